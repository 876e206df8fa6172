/*
 * Retrofit declarations for the points feature: records, lottery, the user's points, rules and
 * sign-in. Each runs asynchronously and answers through a callback with the server's Result
 * wrapper. Calls that take only the token send it as their single form field, while
 * getIntegralList and signList send whatever the caller puts in the FieldMap.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.user.IntegralInfo;
import com.galmevex.bean.user.IntegralLotteryInfo;
import com.galmevex.bean.user.IntegralRule;
import com.galmevex.bean.user.Lottery;
import com.galmevex.bean.user.SignInfo;
import com.galmevex.bean.user.SignResult;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface IntegralApi {

    /**
     * Answers with a Page, so records come a page at a time, unlike getIntegralLottery, which
     * answers with a whole list.
     */
    @FormUrlEncoded
    @POST("/api/integral/getIntegralList")
    public void getIntegralList(
            @FieldMap Map<String, String> params,
            Callback<Result<Page<IntegralInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/integral/getIntegralLottery")
    public void getIntegralLottery(
            @Field("token") String token,
            Callback<Result<List<IntegralLotteryInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/integral/getMyIntegral")
    public void getMyIntegral(
            @Field("token") String token,
            Callback<Result<SignInfo>> callback);

    @FormUrlEncoded
    @POST("/api/integral/getRule")
    public void getRule(
            @Field("token") String token,
            Callback<Result<IntegralRule>> callback);

    @FormUrlEncoded
    @POST("/api/integral/lottery")
    public void lottery(
            @Field("token") String token,
            Callback<Result<Lottery>> callback);

    @FormUrlEncoded
    @POST("/api/integral/signIn")
    public void signIn(
            @Field("token") String token,
            Callback<Result<SignResult>> callback);

    /**
     * Answers with a plain list of strings rather than typed objects.
     */
    @FormUrlEncoded
    @POST("/api/integral/signList")
    public void signList(
            @FieldMap Map<String, String> params,
            Callback<Result<List<String>>> callback);
}
