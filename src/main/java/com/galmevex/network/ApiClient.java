/*
 * Hands out Retrofit service implementations for each API area, all created through
 * AppContext.createRequestApi. It also offers helpers that turn call arguments into request
 * parameters: maps for @FieldMap methods, one JSON string per list item, and comma-joined lists.
 */
package com.galmevex.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galmevex.core.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiClient {

    public static GoodsApi getGoodsApi() {
        return AppContext.createRequestApi(GoodsApi.class);
    }

    public static PublicApi getPublicApi() {
        return AppContext.createRequestApi(PublicApi.class);
    }

    public static HomeApi getHomeApi() {
        return AppContext.createRequestApi(HomeApi.class);
    }

    public static UserApi getUserApi() {
        return AppContext.createRequestApi(UserApi.class);
    }

    public static ShopApi getShopApi() {
        return AppContext.createRequestApi(ShopApi.class);
    }

    public static IntegralApi getIntegralApi() {
        return AppContext.createRequestApi(IntegralApi.class);
    }

    public static TopicApi getTopicApi() {
        return AppContext.createRequestApi(TopicApi.class);
    }

    public static EvaluateApi getEvaluateApi() {
        return AppContext.createRequestApi(EvaluateApi.class);
    }

    public static OrderApi getOrderApi() {
        return AppContext.createRequestApi(OrderApi.class);
    }

    public static CartApi getCartApi() {
        return AppContext.createRequestApi(CartApi.class);
    }

    public static FinanceApi getFinanceApi() {
        return AppContext.createRequestApi(FinanceApi.class);
    }

    public static MessageApi getMessageApi() {
        return AppContext.createRequestApi(MessageApi.class);
    }

    public static UnionApi getUnionApi() {
        return AppContext.createRequestApi(UnionApi.class);
    }

    public static CouponApi getCouponApi() {
        return AppContext.createRequestApi(CouponApi.class);
    }

    public static GuanjianApi getGuanjianApi() {
        return AppContext.createRequestApi(GuanjianApi.class);
    }

    /**
     * Each array is a key/value pair. Pairs whose value is null or empty are left out, so callers
     * can pass optional fields unconditionally, and a repeated key keeps its last value. An array
     * shorter than two elements throws ArrayIndexOutOfBoundsException.
     */
    public static Map<String, String> toMap(String[]... params) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        for (String[] param : params) {
            if (!TextUtils.isEmpty(param[1])) {
                paramsMap.put(param[0], param[1]);
            }
        }
        return paramsMap;
    }

    /**
     * Unlike the String version, null values are kept, and each first element must be a String or
     * the cast throws ClassCastException.
     */
    public static Map<String, Object> toMap(Object[][] params) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        for (Object[] param : params) {
            paramsMap.put((String) param[0], param[1]);
        }
        return paramsMap;
    }

    /**
     * Serializes each element separately with Gson, so three objects give three JSON strings in
     * list order, ready for an array field.
     */
    public static <T> String[] toJsonArray(List<T> objs) {
        String[] result = new String[objs.size()];
        for (int i = 0; i < objs.size(); i++) {
            result[i] = new Gson().toJson(objs.get(i));
        }
        return result;
    }

    /**
     * Joins with commas and no spaces, so [a, b, c] gives "a,b,c"; a null or empty list gives an
     * empty string.
     */
    public static String formatListParams(List<String> list){
        if(list != null && list.size() > 0){
            StringBuilder sb = new StringBuilder();
            for(int i = 0 ; i < list.size() ; i ++){
                sb.append(list.get(i));
                if(i != list.size() -1){
                    sb.append(",");
                }
            }
            return sb.toString();
        }
        return "";
    }
}
