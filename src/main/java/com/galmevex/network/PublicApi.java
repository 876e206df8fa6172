/*
 * Retrofit declarations for public account and location calls: login, registration, password
 * reset, code login, verification codes, area lookup and Qiniu upload info. The account calls
 * answer with LoginResponse directly rather than with a Result, so an ApiCallback, being a
 * Callback of Result, cannot be passed to them.
 */
package com.galmevex.network;

import com.galmevex.bean.AreaId;
import com.galmevex.bean.LoginResponse;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.file.QiniuUplodaInfo;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface PublicApi {

    @FormUrlEncoded
    @POST("/api/public/login")
    public void getlogin(
            @Field("username") String username,
            @Field("password") String password,
            Callback<LoginResponse> callback);

    @FormUrlEncoded
    @POST("/api/public/register")
    public void getRegister(
            @Field("username") String username,
            @Field("password") String password,
            @Field("code") String code,
            Callback<LoginResponse> callback);

    @FormUrlEncoded
    @POST("/api/public/forgetpwd")
    public void forgetpwd(
            @Field("username") String username,
            @Field("password") String password,
            @Field("code") String code,
            Callback<LoginResponse> callback);

    /**
     * Unlike the other calls, code comes before username here. Form fields are matched by name, so
     * the order only matters to callers passing arguments by position.
     */
    @FormUrlEncoded
    @POST("/api/public/verifylogin")
    public void verifylogin(
            @Field("code") String code,
            @Field("username") String username,
            Callback<LoginResponse> callback);

    /**
     * type is a free string; nothing in this declaration limits its values.
     */
    @FormUrlEncoded
    @POST("/api/public/getVerify")
    public void getVerify(
            @Field("type") String type,
            @Field("username") String username,
            Callback<LoginResponse> callback);

    @FormUrlEncoded
    @POST("/api/public/getAreaId")
    public void getAreaId(
            @Field("city") String city,
            Callback<Result<AreaId>> callback);

    /**
     * Fetches the info for a Qiniu upload. UploadFileApi.uploadVideoQiniu takes a token for that
     * service, together with a key from randomKey.
     */
    @FormUrlEncoded
    @POST("/api/public/getQiniuUploadInfo")
    public void getQiniuUploadInfo(
            @Field("token") String token,
            Callback<Result<QiniuUplodaInfo>> callback);
}
