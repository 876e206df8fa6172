/**
 * Stand-in for the app's Alipay payment (it wraps the Alipay SDK, which no registry serves and
 * which is not rebuilt): no payment is made; payV2 answers that the payment failed.
 */
package com.galmevex.pay.alipay;

import android.app.Activity;

public class AliPay {

    public interface AlipayCallBack {
        void onSuccess();

        void onDeeling();

        void onCancel();

        void onFailure(String error);
    }

    private final Activity activity;

    public AliPay(Activity activity) {
        this.activity = activity;
    }

    /** Answers on the main thread, as the SDK does, that nothing was paid. */
    public void payV2(String price, String subject, String orderSn, final AlipayCallBack callBack) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure("支付宝支付不可用，未完成支付");
            }
        });
    }
}
