/*
 * Shows the amount for the chosen topic membership item, lets the user pick one of four payment
 * methods, creates an order on the server and then pays it. onCreate reads payItem and price from
 * the intent and titles the screen. Each check-box tap sets payType and leaves only that box
 * checked, and the pay button then sends payType and payItem to createPayLog. The returned pay_sn
 * drives either a balance payment behind a password dialog or an Alipay or WeChat Pay call. Each
 * success path sets RESULT_OK and finishes, which lets the membership chooser close itself.
 */
package com.galmevex.ui.activity.topic;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.CommonBean;
import com.galmevex.bean.MemberPayBean;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.dialog.InputPassDialog;
import com.galmevex.global.BaseApp;
import com.galmevex.pay.alipay.AliPay;
import com.galmevex.pay.wxpay.WxPay;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.MD5Utils;

import java.util.ArrayList;
import java.util.List;

//支付方式
public class MemberPayActivity extends BaseActivity {
    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar toolbar;
    @Bind(R.id.tv_pay_money1)
    TextView tvPayMoney1;
    @Bind(R.id.cb_pay_blance)
    CheckBox cbPayBlance;
    @Bind(R.id.cb_pay_alipay)
    CheckBox cbPayAlipay;
    @Bind(R.id.cb_pay_wxpay)
    CheckBox cbPayWxpay;
    @Bind(R.id.cb_pay_unionpay)
    CheckBox cbPayUnionpay;
    @Bind(R.id.tv_pay_money2)
    TextView tvPayMoney2;
    @Bind(R.id.tv_pay)
    TextView tvPay;

    /**
     * Holds the check boxes in the order balance, Alipay, WeChat Pay, UnionPay; changeUI's pos
     * indexes this order, so it must match the indices passed in onViewClicked.
     */
    private List<CheckBox> cbList;
    /**
     * Null until a payment method is tapped; the pay button does nothing while it is empty.
     */
    private String payType;
    private String payItem; //支付项目：once话题单次    month话题月会员   season话题季会员

    /**
     * Amount string from the intent, shown in both labels and passed to the password dialog and
     * the Alipay and WeChat Pay calls; it is not sent with the order request.
     */
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechare);
        ButterKnife.bind(this);

        // Filled after ButterKnife.bind so the list holds the bound views rather than nulls.
        cbList = new ArrayList<>();
        cbList.add(cbPayBlance);
        cbList.add(cbPayAlipay);
        cbList.add(cbPayWxpay);
        cbList.add(cbPayUnionpay);

        payItem = getIntent().getStringExtra("payItem");
        price = getIntent().getStringExtra("price");

        Log.e("gy", "payItem：" + payItem);
        Log.e("gy", "price：" + price);

        setData();

        toolbar.setLeftTextClickListener(this);
    }


    @OnClick({R.id.cb_pay_blance, R.id.cb_pay_alipay, R.id.cb_pay_wxpay, R.id.cb_pay_unionpay, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_pay_blance:
                payType = "balance";
                changeUI(0);
                break;
            case R.id.cb_pay_alipay:
                payType = "alipay";
                changeUI(1);
                break;
            case R.id.cb_pay_wxpay:
                payType = "wxpay";
                changeUI(2);
                break;
            case R.id.cb_pay_unionpay:
                payType = "bankpay";
                changeUI(3);
                break;
            case R.id.tv_pay://http请求
                // Without a chosen method no order request is sent.
                if (TextUtils.isEmpty(payType)) return;
                createPayLog();
                break;
        }
    }

    private void setData() {
        // With no payItem, both the title and the amount labels are left as laid out.
        if (TextUtils.isEmpty(payItem)) return;

        // An unrecognised payItem keeps the default title but still shows the price below.
        if (payItem.equals("once")) {//话题单次支付
            toolbar.setTitleText("话题单次支付");
        } else if (payItem.equals("month")) {//话题月会员支付
            toolbar.setTitleText("话题月会员支付");
        } else if (payItem.equals("season")) {//话题季会员支付
            toolbar.setTitleText("话题季会员支付");
        }


        tvPayMoney1.setText("¥ " + price);
        tvPayMoney2.setText("合计：¥ " + price);
    }


    //创建订单
    private void createPayLog() {
        RetrofitClient client = RetrofitClient.getInstance();
        client.createApi()
                .createPayLog(BaseApp.getToken(), payType, payItem)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<MemberPayBean>(this, "请稍后") {
                    // Example: with payType "balance", the returned pay_sn goes to payByBalance
                    // with item type "topic"; with "alipay" or "wxpay", the same pay_sn is passed
                    // twice to the payment wrapper along with price.
                    @Override
                    protected void onHandleSuccess(MemberPayBean bean) {
                        //通过下单返回的订单号进行支付
                        if (payType.equals("balance")) {
                            payByBalance("topic", bean.getPay_sn());

                        } else if (payType.equals("alipay")) {
                            AliPay alipay = new AliPay(MemberPayActivity.this);
                            // Only onSuccess acts: it reports success, sets RESULT_OK and finishes
                            // so the caller can close too.
                            alipay.payV2(price, bean.getPay_sn(), bean.getPay_sn(), new AliPay.AlipayCallBack() { //支付宝支付
                                @Override
                                public void onSuccess() {
                                    showToastSuccess("购买成功");
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onDeeling() {

                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onFailure(String TaskErrorMsg) {

                                }
                            });

                        } else if (payType.equals("wxpay")) {
                            WxPay wxPay = WxPay.getWxPay();
                            wxPay.pay(MemberPayActivity.this, bean.getPay_sn(), bean.getPay_sn(), price, new WxPay.WxCallBack() {
                                @Override
                                public void payResponse(int respCode) {
                                    // A response code of 1 counts as paid; any other code leaves
                                    // this screen open.
                                    if (respCode == 1) {
                                        showToastInfo("购买成功");
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            });

                        } else if (payType.equals("bankpay")) {
                            //银联
                        }

                    }
                });

    }


    //购买会员-余额支付
    private void payByBalance(String itemType, String sn) {
        BaseUtils.showInputPassDialog(this, price, new InputPassDialog.onPositionClicked() {
            @Override
            public void onClick(DialogInterface dialog, String input) {
                // An empty password shows an error and sends nothing; tapping pay again sends a
                // new order request.
                if (TextUtils.isEmpty(input)) {
                    showToastError("请验证您的登录密码");
                    return;
                }
                //密码随请求发给服务器验证
                RetrofitClient client = RetrofitClient.getInstance();
                // The password goes to the server as its MD5 digest, together with the order's
                // pay_sn and the fixed method "balance".
                client.createApi()
                        .payByBalance(BaseApp.getToken(), "balance", itemType, sn, MD5Utils.md5(input))
                        .compose(RxUtils.io_main())
                        .subscribe(new BaseObjObserver<CommonBean>(MemberPayActivity.this, "支付中") {
                            @Override
                            protected void onHandleSuccess(CommonBean bean) {
                                showToastInfo("购买成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }
        });
    }


    private void changeUI(int pos) {
        // Any method choice turns the pay button price_red, and nothing here sets it back.
        tvPay.setBackgroundColor(getResources().getColor(R.color.price_red));
        for (int i = 0; i < cbList.size(); i++) {
            // Example: pos 2 checks cbPayWxpay and unchecks the other three, and a tap on an
            // already checked box leaves it checked rather than clearing it.
            if (pos == i) {
                cbList.get(i).setChecked(true);
            } else {
                cbList.get(i).setChecked(false);
            }
        }
    }

}
