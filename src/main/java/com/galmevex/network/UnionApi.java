/*
 * Retrofit declarations for union goods: a paged goods list, one goods item's details, and adding
 * goods. All three send only a caller-built FieldMap, so any token or ids must be put into that
 * map.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.goods.UnionGoods;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface UnionApi {

    @FormUrlEncoded
    @POST("/api/union/getShopGoodsList")
    public void getShopGoodsList(
            @FieldMap Map<String, String> params,
            Callback<Result<Page<UnionGoods>>> callback);

    @FormUrlEncoded
    @POST("/api/union/getGoodsInfo")
    public void getGoodsInfo(
            @FieldMap Map<String, String> params,
            Callback<Result<UnionGoods>> callback);

    @FormUrlEncoded
    @POST("/api/union/addGoods")
    public void addGoods(
            @FieldMap Map<String, String> params,
            Callback<Result<Void>> callback);
}
