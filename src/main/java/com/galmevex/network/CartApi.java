/*
 * Retrofit declarations for the shopping cart. Each is void with a Callback last, so Retrofit runs
 * it asynchronously and answers with the server's Result wrapper; every call sends the user's
 * token as a form field.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Result;
import com.galmevex.bean.cart.CartItem;
import com.galmevex.bean.cart.CartNum;

import java.util.List;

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

    /**
     * goods_arr[] sends each array element as its own form field under that key, alongside the
     * single goods_id.
     */
    @FormUrlEncoded
    @POST("/api/cart/addShopCart")
    public void addShopCart(
            @Field("token") String token,
            @Field("goods_id") int goodsId,
            @Field("goods_arr[]") String[] goodsArr,
            Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/cart/getShopCartList")
    public void getShopCartList(
            @Field("token") String token,
            Callback<Result<List<CartItem>>> callback);

    @FormUrlEncoded
    @POST("/api/cart/editShopCart")
    public void editShopCart(
            @Field("token") String token,
            @Field("id") int id,
            @Field("num") int num,
            Callback<Result<Void>> callback);

    /**
     * cart_ids goes as one string field, not an array, so several ids have to be packed into one
     * value before the call.
     */
    @FormUrlEncoded
    @POST("/api/cart/deleteShopCart")
    public void deleteShopCart(
            @Field("token") String token,
            @Field("cart_ids") String cartIds,
            Callback<Result<Void>> callback);
}
