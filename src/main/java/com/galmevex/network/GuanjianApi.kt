/*
 * Declares the Retrofit endpoints for goods deletion, categories, knowledge articles, logistics
 * listings and applications, shops and public settings. Each method posts to a fixed path. Because
 * each takes a Callback as its last parameter, it runs asynchronously and returns nothing, and the
 * parsed Result arrives in that callback. Form-encoded methods send their map or fields as the
 * request body.
 */
package com.galmevex.network

import com.galmevex.bean.AboutUs
import com.galmevex.bean.GuanjianBanner
import com.galmevex.bean.GuanjianKnowledge
import com.galmevex.bean.LogicsicalInfo
import com.galmevex.bean.LogisticalApplyIntro
import com.galmevex.bean.ServiceConfig
import com.galmevex.bean.base.Page
import com.galmevex.bean.base.Result
import com.galmevex.bean.goods.GoodsCategory
import com.galmevex.bean.shop.SimpleShopInfo

import retrofit.Callback
import retrofit.http.Field
import retrofit.http.FieldMap
import retrofit.http.FormUrlEncoded
import retrofit.http.POST

interface GuanjianApi {


    /**
     * Retrofit sends the goods_ids[] field once per array element, so ids 3 and 7 go out as two
     * fields with the same name.
     */
    @FormUrlEncoded
    @POST("/api/goods/deleteGoods")
    fun deleteGoods(@Field("token") token: String, @Field("goods_ids[]") id: Array<Int>, cb: Callback<Result<Void>>)


    //获取分类列表

    @FormUrlEncoded
    @POST("/api/Category/getcatelist")
    fun getcatelist(@FieldMap map: Map<String, String>,cb: Callback<Result<Page<GoodsCategory>>?>)

    //  获取所有分类
    @POST("/api/Category/getAllcate")
    fun allCat(cb: Callback<Result<List<GoodsCategory>?>?>)





    /**
     * Without FormUrlEncoded and with no parameter but the callback, this POST carries no form
     * fields; the same holds for allCat, logisticalApplyIntro, aboutus and getConfig.
     */
    @POST("/api/Pipeknowledge/slide")
    fun knowledgeSlide(cb: Callback<Result<List<GuanjianBanner>>?>)

    /**
     * Each map entry becomes one form field, with the key as the field name.
     */
    @FormUrlEncoded
    @POST("/api/Pipeknowledge/knowledgelist")
    fun knowledgelist(@FieldMap map: Map<String, String>, cb: Callback<Result<Page<GuanjianKnowledge>>?>)


    @FormUrlEncoded
    @POST("/api/Wuliu/index")
    fun logisticalList(@FieldMap map: Map<String, String>,cb: Callback<Result<Page<LogicsicalInfo>>?>)


    /**
     * Unlike the list calls, the detail calls decode one object rather than a Page.
     */
    @FormUrlEncoded
    @POST("/api/Pipeknowledge/knowledgedetails")
    fun knowledgedetails(@FieldMap map: Map<String, String>,cb: Callback<Result<GuanjianKnowledge>>)

    @FormUrlEncoded
    @POST("/api/Wuliu/details")
    fun logisticalDetail(@FieldMap map: Map<String, String>,cb: Callback<Result<LogicsicalInfo>>)



    // -----------------------------------搜索页面接口--------------------------------

    @FormUrlEncoded
    @POST("/api/Wuliu/search")
    fun logisticalSearch(@FieldMap map: Map<String, String>,cb: Callback<Result<Page<LogicsicalInfo>>?>)
    // ----------------------------------------------------------------------------------

//      获取商铺推荐
    @FormUrlEncoded
    @POST("/api/shop/getRecommendShop")
    fun getHomeRecommendShop(@FieldMap map: Map<String, String>,cb: Callback<Result<Page<SimpleShopInfo>?>?>)

    //  获取商铺列表
    @FormUrlEncoded
    @POST("/api/shop/getshoplist")
    fun getShopList(@FieldMap map: Map<String, String>,cb: Callback<Result<Page<SimpleShopInfo>?>?>)


    @POST("/api/Wuliu/ruliujieshao")
    fun logisticalApplyIntro(cb: Callback<Result<LogisticalApplyIntro>>)

    /**
     * The result type is Void, so only the Result wrapper is read.
     */
    @FormUrlEncoded
    @POST("/api/Wuliu/wuliuruzhu")
    fun logisticalApply(@FieldMap map:  Map<String, String>,cb: Callback<Result<Void>?>)


    @FormUrlEncoded
    @POST("/api/Pipeknowledge/search")
    fun searchknowledge (@FieldMap map:  Map<String, String>,cb: Callback<Result<List<GuanjianKnowledge>?>?>)



    @POST("/api/public/aboutus")
    fun aboutus(cb: Callback<Result<AboutUs?>?>)

    @POST("/api/public/getConfig")
    fun getConfig(cb: Callback<Result<ServiceConfig>>)
}
