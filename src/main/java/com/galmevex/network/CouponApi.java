package com.galmevex.network;


public interface CouponApi {
}
