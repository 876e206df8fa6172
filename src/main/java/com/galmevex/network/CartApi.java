package com.galmevex.network;

import com.galmevex.bean.base.Result;
import com.galmevex.bean.cart.CartNum;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface CartApi {

    @FormUrlEncoded
    @POST("/api/cart/getShopCartNum")
    public void getShopCartNum(
            @Field("token") String token,
            Callback<Result<CartNum>> callback);

    @FormUrlEncoded
    @POST("/api/cart/addShopCart")
    public void addShopCart(
            @Field("token") String token,
            @Field("goods_id") int goodsId,
            @Field("goods_arr[]") String[] goodsArr,
            Callback<Result<Void>> callback);
}
