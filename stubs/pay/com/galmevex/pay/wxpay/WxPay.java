/**
 * Stand-in for the app's WeChat payment (it wraps the WeChat SDK, which no registry serves and
 * which is not rebuilt): no payment is made; pay answers the SDK's error code -1 (0 would be paid).
 */
package com.galmevex.pay.wxpay;

import android.app.Activity;

public class WxPay {

    public interface WxCallBack {
        void payResponse(int respCode);
    }

    /** The SDK's code for a failed payment. */
    public static final int ERR_COMM = -1;

    private static WxPay sWxPay;

    public static WxPay getWxPay() {
        if (sWxPay == null) {
            sWxPay = new WxPay();
        }
        return sWxPay;
    }

    /** Answers on the main thread, as the SDK does, that nothing was paid. */
    public void pay(Activity activity, String orderSn, String body, String price, final WxCallBack callBack) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.payResponse(ERR_COMM);
            }
        });
    }
}
