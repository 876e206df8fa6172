/*
 * Retrofit declaration that fetches the coupons of one shop for the token's user. The answer
 * arrives asynchronously through the callback, as a list inside the server's Result wrapper.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Result;
import com.galmevex.bean.coupon.Coupon;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface CouponApi {

    @FormUrlEncoded
    @POST("/api/coupon/getShopCouponList")
    public void getShopCouponList(
            @Field("token") String token,
            @Field("shop_id") int shopId,
            Callback<Result<List<Coupon>>> callback);
}
