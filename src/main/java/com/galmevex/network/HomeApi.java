/*
 * Retrofit declarations for the home screen's icon grid and its ad banners.
 */
package com.galmevex.network;

import com.galmevex.bean.BannerInfo;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.goods.IndexIcon;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface HomeApi {

    /**
     * Carries no form fields, not even a token, so the answer does not depend on who is logged in.
     */
    @POST("/api/index/getIndexIcon")
    public void getIndexIcon(Callback<Result<IndexIcon>> callback);

    @FormUrlEncoded
    @POST("/api/index/getAdList")
    public void getAdList(
            @FieldMap Map<String, String> params,
            Callback<Result<List<BannerInfo>>> callback);
}
