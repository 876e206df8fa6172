package com.galmevex.bean.user;

/**
 * 收货地址
 */
public class AddressInfo {
}
