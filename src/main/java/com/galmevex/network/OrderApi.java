/*
 * Retrofit declarations for orders: listing, refunds, logistics, status changes, statistics,
 * balance payment and creation. Most take a FieldMap that the caller fills. Each answers
 * asynchronously through its callback inside the server's Result wrapper.
 */
package com.galmevex.network;

import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.order.Logistics;
import com.galmevex.bean.order.LogisticsStatus;
import com.galmevex.bean.order.Order;
import com.galmevex.bean.order.OrderStatistical;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface OrderApi {

    @FormUrlEncoded
    @POST("/api/order/getOrderList")
    public void getOrderList(
            @FieldMap Map<String, String> params,
            Callback<Result<Page<Order>>> callback);

    /**
     * The path has its own spelling, which differs from the method name; editing it changes the
     * URL that is requested.
     */
    @FormUrlEncoded
    @POST("/api/order/getReundingOrder")
    public void getRefundingOrder(
            @FieldMap Map<String, String> params,
            Callback<Result<Page<Order>>> callback);

    @FormUrlEncoded
    @POST("/api/order/getOrderLogistics")
    public void getOrderLogistics(
            @FieldMap Map<String, String> params,
            Callback<Result<LogisticsStatus>> callback);

    /**
     * Sends no form fields, not even a token.
     */
    @POST("/api/order/getLogisticsList")
    public void getLogisticsList(
            Callback<Result<List<Logistics>>> callback);

    @FormUrlEncoded
    @POST("/api/order/updateOrderStatus")
    public void updateOrderStatus(
            @FieldMap Map<String, String> params,
            Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/order/returnLogistic")
    public void returnLogistic(
            @FieldMap Map<String, String> params,
            Callback<Result<Void>> callback);

    /**
     * is_shop is an int; for such yes/no fields, the Type enum's codes give 1 or 0.
     */
    @FormUrlEncoded
    @POST("/api/order/getOrderStatistical")
    public void getOrderStatistical(
            @Field("token") String token,
            @Field("is_shop") int isShop,
            Callback<Result<List<OrderStatistical>>> callback);

    /**
     * Posts under /api/pay rather than /api/order. pay_type is a string, and PayType.getValue
     * gives codes such as "balance" for it.
     */
    @FormUrlEncoded
    @POST("/api/pay/payByBalance")
    public void payByBalance(
            @Field("token") String token,
            @Field("pay_type") String payType,
            @Field("item_type") String itemType,
            @Field("pay_sn") String paySn,
            @Field("password") String password,
            Callback<Result<Void>> callback);

    /**
     * Mixes a FieldMap with the repeated shop_arr[] field. Each array element becomes its own form
     * field under that key, next to the map's fields.
     */
    @FormUrlEncoded
    @POST("/api/order/createOrder")
    public void createOrder(
            @FieldMap Map<String, String> params,
            @Field("shop_arr[]") String[] shopArr,
            Callback<Result<Order>> callback);
}
