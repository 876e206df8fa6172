/*
 * Retrofit declarations for money records: the finance list, withdrawal applications, a new
 * application and order money. The first three send only a caller-built FieldMap, so their keys
 * must be filled in before the call.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.finance.FinanceResult;
import com.galmevex.bean.finance.OrderMoney;
import com.galmevex.bean.user.WithdrawList;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface FinanceApi {

    @FormUrlEncoded
    @POST("/api/finance/getList")
    public void getList(
            @FieldMap Map<String, String> params,
            Callback<Result<Page<FinanceResult>>> callback);

    @FormUrlEncoded
    @POST("/api/finance/getApplyList")
    public void getApplyList(
            @FieldMap Map<String, String> params,
            Callback<Result<Page<WithdrawList>>> callback);

    @FormUrlEncoded
    @POST("/api/finance/addApply")
    public void addApply(
            @FieldMap Map<String, String> params,
            Callback<Result<Void>> callback);

    /**
     * Unlike the other three calls, this one takes the token as its own field.
     */
    @FormUrlEncoded
    @POST("/api/finance/orderMoney")
    public void orderMoney(
            @Field("token") String token,
            Callback<Result<OrderMoney>> callback);
}
