/*
 * Declares the goods-related HTTP endpoints as a Retrofit 1 interface, and ApiClient.getGoodsApi
 * obtains an implementation through AppContext.createRequestApi. Every method posts a form-encoded
 * body to a path under /api/ and returns nothing, delivering the parsed JSON reply or the failure
 * to the Callback passed last. Most replies are wrapped in Result, holding a List or a Page for
 * list data. The car series and car styles calls use their own response classes instead. Methods
 * taking a Map accept maps such as those built by ApiClient.toMap.
 */
package com.galmevex.network;

import com.galmevex.bean.CarSeriesResponse;
import com.galmevex.bean.CarStylesResponse;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.goods.CarBrand;
import com.galmevex.bean.goods.GoodsBrand;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.RecomShopGoods;
import com.galmevex.bean.goods.SimpleGoodsInfo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GoodsApi {

    /**
     * Same endpoint as getcategorylistKeyWord; this variant sends parent_id as an int and sends no
     * keyword.
     */
    @FormUrlEncoded
    @POST("/api/category/getCategoryList")
    public void getCategoryList(
            @Field("parent_id") int parentId,
            Callback<Result<List<GoodsCategory>>> callback);


    @FormUrlEncoded
    @POST("/api/category/getCategoryList")
    public void getcategorylistKeyWord(@Field("parent_id") String parentId, @Field("keyword") String keyWord,
                                       Callback<Result<List<GoodsCategory>>> callback);

    /**
     * Each map entry is sent as its own form field, so any field with an empty value that
     * ApiClient.toMap dropped is simply absent.
     */
    @FormUrlEncoded
    @POST("/api/category/getRecommentShopGoods")
    public void getRecommentShopGoods(
            @FieldMap Map<String, String> params,
            Callback<Result<List<RecomShopGoods>>> callback);

    /**
     * getGoodsList and getNewGoodsList take the same kind of parameter map and both reply with one
     * Page of SimpleGoodsInfo.
     */
    @FormUrlEncoded
    @POST("/api/goods/getGoodsList")
    public void getGoodsList(
            @FieldMap Map<String, String> params,
            Callback<Result<Page<SimpleGoodsInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/goods/getNewGoodsList")
    public void getNewGoodsList(
            @FieldMap Map<String, String> params,
            Callback<Result<Page<SimpleGoodsInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/goods/getShopGoodsList")
    public void getShopGoodsList(
            @Field("token") String token,
            @Field("status") String status,
            @Field("page") int page,
            @Field("keyword") String keyword,
            Callback<Result<Page<SimpleGoodsInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/goods/getGoodsInfo")
    public void getGoodsInfo(
            @FieldMap Map<String, String> params,
            Callback<Result<GoodsInfo>> callback);

    /**
     * Every array argument is sent as one field per element under its [] name, so two gallery
     * entries send goods_gallery[] twice.
     */
    @FormUrlEncoded
    @POST("/api/goods/addGoods")
    public void addGoods(
            @Field("token") String token,
            @Field("goods_id") String goodsId,
            @Field("goods_gallery[]") String[] goodsGallery,
            @Field("goods_name") String goodsName,
            @Field("goods_content") String goodsContent,
            @Field("cid") int cid,
            @Field("brand_id") String brandId,
            @Field("brand_name") String brandName,
            @Field("city[]") String[] city,
            @Field("unit") String unit,
            @Field("packet_num") String packet_num,
            @Field("stock") String stock,
            @Field("packet_unit") String packet_unit,
            @Field("carstyles_arr") String[] carstyles_arr,
            @Field("freight") String freight,
            @Field("price") String price,
            @Field("min_sellnum") String min_sellnum,
            @Field("increase") String increase,
            @Field("goods_spec") String goods_spec,
            @Field("video_url") String video_url,
            @Field("video_thumbnail") String video_thumbnail,
            Callback<Result<Void>> callback);

    /**
     * Posts to the same endpoint as addGoods with only the token, id, gallery, name, category and
     * video fields.
     */
    @FormUrlEncoded
    @POST("/api/goods/addGoods")
    public void addGoods2(
            @Field("token") String token,
            @Field("goods_id") String goodsId,
            @Field("goods_gallery[]") String[] goodsGallery,
            @Field("goods_name") String goodsName,
            @Field("cid") int cid,
            @Field("video_url") String video_url,
            @Field("video_thumbnail") String video_thumbnail,
            Callback<Result<Void>> callback);

    /**
     * goods_ids[] is repeated once per id, and a single status field goes with all of them in one
     * request.
     */
    @FormUrlEncoded
    @POST("/api/goods/setGoodsStatus")
    public void setGoodsStatus(
            @Field("token") String token,
            @Field("goods_ids[]") int[] goods_ids,
            @Field("status") int status,
            Callback<Result<Void>> callback);

    /**
     * collect and deleteGoods send goods_id as an int, while addGoods sends it as a String.
     */
    @FormUrlEncoded
    @POST("/api/goods/collect")
    public void collect(
            @Field("token") String token,
            @Field("goods_id") int goodId,
            Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/goods/deleteGoods")
    public void deleteGoods(
            @Field("token") String token,
            @Field("goods_id") int goodId,
            Callback<Result<Void>> callback);

    /**
     * The brand searches send only a keyword and reply with a plain List, not a Page.
     */
    @FormUrlEncoded
    @POST("/api/goods/getbrands")
    public void getGoodsBrands(@Field("keyword") String keyWord,
                               Callback<Result<List<GoodsBrand>>> callback);

    /**
     * This reply and the getcarseries reply are parsed into their own response classes instead of
     * Result.
     */
    @FormUrlEncoded
    @POST("/api/goods/getcarstyles")
    public void getcarstyles(@Field("token") String token,
                             @Field("serie_id") String serie_id,
                             Callback<CarStylesResponse> callback);

    @FormUrlEncoded
    @POST("/api/goods/getcarseries")
    public void getcarseries(@Field("token") String token,
                             @Field("brand_id") String brand_id,
                             Callback<CarSeriesResponse> callback);

    @FormUrlEncoded
    @POST("/api/goods/getcarbrands")
    public void getCarBrands(@Field("keyword") String keyword,
                               Callback<Result<List<CarBrand>>> callback);

    @FormUrlEncoded
    @POST("/api/goods/getCollcetList")
    public void getCollcetList(@Field("token") String token,
                               @Field("page") int page,
                               Callback<Result<Page<SimpleGoodsInfo>>> callback);
}
