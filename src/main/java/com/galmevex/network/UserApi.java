/*
 * Declares the user-account endpoints for the Retrofit 1 client. Each method sends a form-encoded
 * POST, returns nothing at once, and later hands the parsed Result envelope to its Callback. Calls
 * that need only the session token take it as a single "token" field. The others take a FieldMap
 * built by the caller, so that map must hold the token and every other field the endpoint reads.
 * The Result type argument decides how the reply's JSON is parsed.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.goods.GoodsUnit;
import com.galmevex.bean.user.AddressInfo;
import com.galmevex.bean.user.BankInfo;
import com.galmevex.bean.user.Earning;
import com.galmevex.bean.user.EmUser;
import com.galmevex.bean.user.Recharge;
import com.galmevex.bean.user.ShareInfo;
import com.galmevex.bean.user.UserInfo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface UserApi {

    @FormUrlEncoded
    @POST("/api/user/getEaseUser")
    public void getEaseUser(
            @FieldMap Map<String, String> params,
            Callback<Result<List<EmUser>>> callback);

    @FormUrlEncoded
    @POST("/api/user/getUserInfo")
    public void getUserInfo(
            @Field("token") String token,
            Callback<Result<UserInfo>> callback);

    @FormUrlEncoded
    @POST("/api/user/getEarningList")
    public void getEarningList(
            @FieldMap Map<String, String> params,
            Callback<Result<Earning>> callback);

    /**
     * The reply is parsed as a Page of BankInfo, while the address list below comes back as a bare
     * List.
     */
    @FormUrlEncoded
    @POST("/api/user/getBankList")
    public void getBankList(
            @FieldMap Map<String, String> params,
            Callback<Result<Page<BankInfo>>> callback);

    /**
     * Result<Void> means only the envelope is read, so the caller learns success from the envelope
     * alone and gets no payload.
     */
    @FormUrlEncoded
    @POST("/api/user/addBank")
    public void addBank(
            @FieldMap Map<String, String> params,
            Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/user/recharge")
    public void recharge(
            @FieldMap Map<String, String> params,
            Callback<Result<Recharge>> callback);

    @FormUrlEncoded
    @POST("/api/user/getUserAddressList")
    public void getUserAddressList(
            @Field("token") String token,
            Callback<Result<List<AddressInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/user/addAddress")
    public void addAddress(
            @FieldMap Map<String, String> params,
            Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/user/getShareInfo")
    public void getShareInfo(
            @Field("token") String token,
            Callback<Result<ShareInfo>> callback);

    /**
     * This call sits under /api/public/ rather than /api/user/, yet it still sends the token
     * field.
     */
    @FormUrlEncoded
    @POST("/api/public/getGoodsUnit")
    public void getGoodsUnit(
            @Field("token") String token,
            Callback<Result<GoodsUnit>> callback);

    /**
     * Each argument becomes a form field with the name given, and the ints and doubles are sent as
     * their text. categoryIds goes out as one category_ids[] field per element, so an empty array
     * sends none.
     */
    @FormUrlEncoded
    @POST("/api/user/createshop")
    public void createshop(
            @Field("token") String token,
            @Field("contact") String contact,
            @Field("mobile") String mobile,
            @Field("shop_name") String shopName,
            @Field("province") int province,
            @Field("city") int city,
            @Field("area") int area,
            @Field("address") String address,
            @Field("longitude") double longitude,
            @Field("latitude") double latitude,
            @Field("category_ids[]") String[] categoryIds,
            @Field("main_product") String mainProduct,
            @Field("zizhao_img") String zizhaoImg,
            Callback<Result<Void>> callback);
}
