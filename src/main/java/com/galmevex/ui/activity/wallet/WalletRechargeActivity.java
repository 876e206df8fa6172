/*
 * Pays a wallet top-up order through a chosen payment channel. start passes the order's pay_sn and
 * amount and launches the screen for a result with request code 15. The three channel rows act as
 * a single-choice group, and the confirm button hands the selection to commitRequest. A successful
 * Alipay or WeChat payment sets RESULT_OK and finishes, so the caller can react to the completed
 * payment.
 */
package com.galmevex.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.enumerate.PayType;
import com.galmevex.pay.alipay.AliPay;
import com.galmevex.pay.wxpay.WxPay;

public class WalletRechargeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.money_text)
    TextView money_text;
    @Bind(R.id.cb_yinlian)
    CheckBox mCbYinlian;
    @Bind(R.id.cb_zhifu)
    CheckBox mCbZhifu;
    @Bind(R.id.cb_weixin)
    CheckBox mCbWeixin;
    private String amount;
    private String pay_sn;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_recharge_activity_layout;
    }

    /**
     * Takes an Activity because the result comes back to that activity's onActivityResult.
     */
    public static void start(Activity activity, String pay_sn, String money) {
        Intent intent = new Intent(activity, WalletRechargeActivity.class);
        intent.putExtra("pay_sn", pay_sn);
        intent.putExtra("amount", money);
        activity.startActivityForResult(intent, 15);
    }

    @Override
    protected void initUI() {
        pay_sn = getIntent().getStringExtra("pay_sn");
        amount = getIntent().getStringExtra("amount");
        mTitle.setLeftTextClickListener(this);
        // The amount is shown as given with a yuan sign: "50" displays as ￥50.
        money_text.setText(String.format("￥%s", amount));
    }

    @Override
    protected void initData() {
        showContent();
    }

    @OnClick({R.id.rl_weixin, R.id.rl_zhifubao, R.id.rl_yinlian, R.id.confirm_btn})
    public void onViewClicked(View view) {
        // Each row first clears all three boxes through initCheckedState, so at most one channel
        // is checked at a time.
        switch (view.getId()) {
            case R.id.rl_weixin:
                initCheckedState();
                mCbWeixin.setChecked(true);
                break;
            case R.id.rl_zhifubao:
                initCheckedState();
                mCbZhifu.setChecked(true);
                break;
            case R.id.rl_yinlian:
                initCheckedState();
                mCbYinlian.setChecked(true);
                break;
            case R.id.confirm_btn:
                // Confirm is refused with a toast until one of the three boxes is checked.
                if (!hasChecked()) {
                    showToastError("请选择支持方式");
                    return;
                }
                commitRequest();
                break;
        }
    }

    private void commitRequest() {
        // The checked box picks the channel, and Alipay is tested before WeChat.
        if (mCbZhifu.isChecked()) {
            aliPay();
        }else if (mCbWeixin.isChecked()){
            wxPay();
        }else {
            mCbYinlian.isChecked();
        }
    }

    private void wxPay() {
        // pay_sn identifies the order, and the fixed subject text labels it as a wallet top-up. An
        // errCode of 0 counts as success and any other value as failure.
        WxPay.getWxPay().pay(this, pay_sn, "钱包充值", amount, new WxPay.WxCallBack() {
            @Override
            public void payResponse(int errCode) {
                if (errCode == 0) {
                    showToastSuccess("支付成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToastError("支付失败");
                }
            }
        });
    }

    private void aliPay() {
        // On success the result is set before finish, so the launching activity sees RESULT_OK; a
        // failure only shows a toast and keeps the screen open.
        new AliPay(this).payV2(amount, "钱包充值", pay_sn, new AliPay.AlipayCallBack() {
            @Override
            public void onSuccess() {
                showToastSuccess("支付成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onDeeling() {

            }

            @Override
            public void onFailure(String result) {
                showToastError("支付失败");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private String getWithDrawType() {
        if (mCbWeixin.isChecked()) {
            return PayType.WXPAY.getValue();
        }
        if (mCbZhifu.isChecked()) {
            return PayType.ALIPAY.getValue();
        }
        return null;
    }

    private boolean hasChecked() {
        return mCbYinlian.isChecked() || mCbWeixin.isChecked() || mCbZhifu.isChecked();
    }

    private void initCheckedState() {
        mCbWeixin.setChecked(false);
        mCbZhifu.setChecked(false);
        mCbYinlian.setChecked(false);
    }
}
