/*
 * Declares the server endpoints of the app's stock, ordering, customer, topic, membership and
 * balance-payment features as Retrofit calls. Every method is a form-encoded POST whose reply is
 * parsed into an HttpResult wrapping the named bean, and is handed back as an RxJava Observable.
 * Most calls send the session "token" as an explicit field. The calls that take a @FieldMap send
 * exactly the keys the caller puts in the map, so any token for those must be added to the map by
 * the caller. Paging is passed as a "page" field, which is an int everywhere except getTopicList,
 * where it is a String.
 */
package com.galmevex.retrofit;

import com.galmevex.bean.CommonBean;
import com.galmevex.bean.MemberBuyBean;
import com.galmevex.bean.MemberPayBean;
import com.galmevex.bean.TopicListBean;
import com.galmevex.ui.activity.jinxiaocun.bean.CoolctionTopicBean;
import com.galmevex.ui.activity.jinxiaocun.bean.CustomerInfoBean;
import com.galmevex.ui.activity.jinxiaocun.bean.CustomerListBean;
import com.galmevex.ui.activity.jinxiaocun.bean.HistoryBean;
import com.galmevex.ui.activity.jinxiaocun.bean.LibraryResultBean;
import com.galmevex.ui.activity.jinxiaocun.bean.LibraryInfoBean;
import com.galmevex.ui.activity.jinxiaocun.bean.StatisticalBean;
import com.galmevex.ui.activity.jinxiaocun.bean.StockListBean;
import com.galmevex.ui.activity.topic.bean.GoodsUnitBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {


    /**
     * 工作台
     */
    //获取仓管信息
    @FormUrlEncoded
    @POST("/api/inventorygoods/getStatistical")
    io.reactivex.Observable<HttpResult<StatisticalBean>> getStatistical(@Field("token") String token);

    //无销售库存列表
    @FormUrlEncoded
    @POST("/api/inventorygoods/noSalelist")
    io.reactivex.Observable<HttpResult<StockListBean>> noSalelist(@Field("token") String token,
                                                                  @Field("month") int month,
                                                                  @Field("order_field") String order_field,
                                                                  @Field("order_sort") String order_sort,
                                                                  @Field("page") int page);

    //库存预警列表
    @FormUrlEncoded
    @POST("/api/inventorygoods/warningStock")
    io.reactivex.Observable<HttpResult<StockListBean>> warningStock(@Field("token") String token,
                                                                    @Field("keyword") String keyword,
                                                                    @Field("order_field") String orderField,
                                                                    @Field("order_sort") String orderSort,
                                                                    @Field("page") int page);

    //历史开单列表
    @FormUrlEncoded
    @POST("/api/inventoryorder/getList")
    io.reactivex.Observable<HttpResult<HistoryBean>> getHistoryList(@Field("token") String token,
                                                                    @Field("month") String month,
                                                                    @Field("pay_type") String paytype,
                                                                    @Field("keyword") String keyword,
                                                                    @Field("page") int page);

    //下单药品列表单位
    @FormUrlEncoded
    @POST("/api/public/getGoodsUnit")
    io.reactivex.Observable<HttpResult<GoodsUnitBean>> goodsUnit(
            @Field("token") String token);

    //下单
    @FormUrlEncoded
    @POST("/api/inventoryorder/addOrder")
    io.reactivex.Observable<HttpResult<LibraryResultBean>> addOrder(
            @FieldMap Map<String, Object> params,
            @Field("goods_arr[]") String[] arr);

    //开单
    @FormUrlEncoded
    @POST("/api/inventoryorder/setOrderPay")
    io.reactivex.Observable<HttpResult<Void>> setOrderPay(
            @FieldMap Map<String, String> params
    );

    //订单详情
    @FormUrlEncoded
    @POST("/api/inventoryorder/getOrderinfo")
    io.reactivex.Observable<HttpResult<LibraryInfoBean>> getOrderinfo(
            @Field("token") String token,
            @Field("order_id") String order_id);


    /**
     * 商品库存
     */
    //添加商品
    @FormUrlEncoded
    @POST("/api/inventorygoods/addGoods")
    io.reactivex.Observable<HttpResult<CommonBean>> addGoods(
            @FieldMap Map<String, Object> params);

    //获取商品库存列表
    @FormUrlEncoded
    @POST("/api/inventorygoods/getList")
    io.reactivex.Observable<HttpResult<StockListBean>> stockList(
            @Field("token") String token,
            @Field("keyword") String keyword,
            @Field("order_field") String order_field,
            @Field("order_sort") String order_sort,
            @Field("page") int page);

    //删除商品
    @FormUrlEncoded
    @POST("/api/inventorygoods/deleteGoods")
    io.reactivex.Observable<HttpResult<CommonBean>> deleteGoods(
            @Field("token") String token,
            @Field("id") int id);

    //获取商品信息
    @FormUrlEncoded
    @POST("/api/inventorygoods/getGoodsInfo")
    io.reactivex.Observable<HttpResult<StockListBean>> getGoodsInfo(
            @Field("token") String token,
            @Field("id") String id);

    //保存商品信息
    @FormUrlEncoded
    @POST("/api/inventorygoods/saveGoodsInfo")
    io.reactivex.Observable<HttpResult<CommonBean>> saveGoodsInfo(
            @FieldMap Map<String, Object> params);

    /**
     * 客户管理
     */
    //添加客户
    @FormUrlEncoded
    @POST("/api/customer/addCustomer")
    io.reactivex.Observable<HttpResult<CommonBean>> addCustomer(
            @FieldMap Map<String, Object> params);

    //批量添加客户
    @FormUrlEncoded
    @POST("/api/customer/batchAddCustomer")
    io.reactivex.Observable<HttpResult<CommonBean>> batchAddCustomer(
            @Field("token") String token,
            @Field("customers[]") String[] customers);

    //获取所有客户列表
    @FormUrlEncoded
    @POST("/api/customer/getlist")
    io.reactivex.Observable<HttpResult<CustomerListBean>> getCustomerList(
            @Field("token") String token,
            @Field("type") String type,
            @Field("keyword") String keyword,
            @Field("page") int page);

    //编辑客户
    @FormUrlEncoded
    @POST("/api/customer/editCustomer")
    io.reactivex.Observable<HttpResult<CommonBean>> editCustomer(
            @FieldMap Map<String, Object> params);

    //客户详情信息页面
    @FormUrlEncoded
    @POST("/api/customer/getCustomerInfo")
    io.reactivex.Observable<HttpResult<CustomerInfoBean>> getCustomerInfo(
            @Field("token") String token,
            @Field("id") String id);

    //删除客户
    @FormUrlEncoded
    @POST("/api/customer/delCustomer")
    io.reactivex.Observable<HttpResult<CommonBean>> delCustomer(
            @Field("token") String token,
            @Field("id") int id);


    /**
     * 商学院
     */
    //用户创建话题
    @FormUrlEncoded
    @POST("/api/topic/addTopic")
    io.reactivex.Observable<HttpResult> makeTopic(
            @FieldMap Map<String, Object> params);

    //话题列表   根据类型
    @FormUrlEncoded
    @POST("/api/topic/getList")
    Observable<HttpResult<TopicListBean>> getTopicList(@Field("token") String token,
                                                       @Field("cid") String cid,
                                                       @Field("type") String type,
                                                       @Field("page") String page);
    //话题收藏列表
    @FormUrlEncoded
    @POST("/api/topic/getCollcetList")
    io.reactivex.Observable<HttpResult<CoolctionTopicBean>> getCollcetList(@Field("token") String token,
                                                                           @Field("page") int page);
    //用户话题列表
    @FormUrlEncoded
    @POST("/api/topic/getUserTopic")
    io.reactivex.Observable<HttpResult<TopicListBean>> getUserTopic(@Field("token") String token,
                                                                    @Field("page") int page);
    //删除话题
    @FormUrlEncoded
    @POST("/api/topic/delTopic")
    io.reactivex.Observable<HttpResult<CommonBean>> delTopic(@Field("token") String token,
                                                             @Field("id") int id);


    /**
     * 会员u卡
     */
    //创建充值日志
    @FormUrlEncoded
    @POST("/api/topic/createPayLog")
    io.reactivex.Observable<HttpResult<MemberPayBean>> createPayLog(
            @Field("token") String token,
            @Field("pay_type") String paytype,
            @Field("pay_item") String pay_item
    );

    //获取会员信息
    @FormUrlEncoded
    @POST("/api/topic/getPayitem")
    io.reactivex.Observable<HttpResult<MemberBuyBean>> getMemberInfo(
            @Field("token") String token);


    /**
     * 余额支付
     */

    @FormUrlEncoded
    @POST("/api/pay/payByBalance")
    io.reactivex.Observable<HttpResult<CommonBean>> payByBalance(
            @Field("token") String token,
            @Field("pay_type") String paytype,
            @Field("item_type") String item_type, //订单类型
            @Field("pay_sn") String pay_sn,      //订单号
            @Field("password") String password  //登录密码的MD5，由服务器验证
    );
}
