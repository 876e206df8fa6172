/*
 * Retrofit declarations for shops: finding one, the user's own shop, following shops, the
 * contract, categories, and updates to brands and shop info. Each runs asynchronously and answers
 * through a callback inside the server's Result wrapper. Some calls send the token as its own
 * field, while others send only a caller-built FieldMap.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.bean.shop.ShopCollect;
import com.galmevex.bean.shop.ShopContract;
import com.galmevex.bean.shop.ShopId;
import com.galmevex.bean.shop.ShopInfo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ShopApi {

    @FormUrlEncoded
    @POST("/api/shop/getShopId")
    public void getShopId(
            @FieldMap Map<String, String> params,
            Callback<Result<ShopId>> callback);

    @FormUrlEncoded
    @POST("/api/shop/getShopInfo")
    public void getShopInfo(
            @FieldMap Map<String, String> params,
            Callback<Result<ShopInfo>> callback);

    @FormUrlEncoded
    @POST("/api/shop/getMyShop")
    public void getMyShop(
            @Field("token") String token,
            Callback<Result<ShopInfo>> callback);

    @FormUrlEncoded
    @POST("/api/shop/collect")
    public void collect(
            @Field("token") String token,
            @Field("shop_id") int shopId,
            Callback<Result<Void>> callback);

    /**
     * The path has its own spelling; editing it changes the URL that is requested.
     */
    @FormUrlEncoded
    @POST("/api/shop/getCollcetList")
    public void getCollcetList(
            @Field("token") String token,
            @Field("page") int page,
            Callback<Result<Page<ShopCollect>>> callback);

    /**
     * Sends no form fields, not even a token.
     */
    @POST("/api/shop/getContract")
    public void getContract(
            Callback<Result<ShopContract>> callback);

    /**
     * Needs only shop_id, with no token.
     */
    @FormUrlEncoded
    @POST("/api/shop/getShopCategoryList")
    public void getShopCategoryList(
            @Field("shop_id") int shopId,
            Callback<Result<List<GoodsCategory>>> callback);

    /**
     * brand_ids[] sends one form field per array element, so an empty array sends no brand field
     * at all.
     */
    @FormUrlEncoded
    @POST("/api/shop/updateShopBrands")
    public void updateShopBrands(
            @Field("token") String token,
            @Field("brand_ids[]") String[] brandIds,
            Callback<Result<Void>> callback);

    /**
     * Two overloads post to this path. This one sends the token plus a map of shop fields, while
     * the other sends the category_ids[] array.
     */
    @FormUrlEncoded
    @POST("/api/shop/updateShopInfo")
    public void updateShopInfo(
            @Field("token") String token,
            @FieldMap Map<String, String> params,
            Callback<Result<Void>> callback);

    /**
     * Java picks between the two updateShopInfo overloads by the second argument's type: a Map or
     * a String[].
     */
    @FormUrlEncoded
    @POST("/api/shop/updateShopInfo")
    public void updateShopInfo(
            @Field("token") String token,
            @Field("category_ids[]") String[] categoryIds,
            Callback<Result<Void>> callback);

    /**
     * The answer carries no data, so only the Result's success or error matters.
     */
    @FormUrlEncoded
    @POST("/api/shop/checkShopName")
    public void checkShopName(
            @FieldMap Map<String, String> params,
            Callback<Result<Void>> callback);
}
