/*
 * Asks for a top-up amount, creates a recharge order on the server, then opens
 * WalletRechargeActivity to pay it. The amount field is watched by StringUtil.DecimalTextWatcher
 * set up with 2. The pay_sn returned by the recharge call is passed on together with the typed
 * amount. When the payment screen reports RESULT_OK, this screen finishes too.
 */
package com.galmevex.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.user.Recharge;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.util.StringUtil;

public class WalletTopupActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title)
    CommonTitleBar mTitleBar;
    @Bind(R.id.input_money_text)
    EditText mInputMoneyText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletTopupActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_top_up_activity;
    }

    @Override
    protected void initUI() {
        mTitleBar.setLeftTextClickListener(this);
        mInputMoneyText.addTextChangedListener(new StringUtil.DecimalTextWatcher(mInputMoneyText, 2));
    }

    @OnClick(R.id.next)
    public void onViewClicked(View view) {
        // Only emptiness is checked here; the amount is sent to the server as typed, and it is
        // final so the callback can pass it on.
        final String amount = mInputMoneyText.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToastError("请输入充值金额");
            return;
        }
        ApiClient.getUserApi().recharge(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"money", amount}
        }), new ApiCallback<Recharge>() {
            @Override
            public void onApiSuccess(Recharge data) {
                String pay_sn = data.getPay_sn();
                WalletRechargeActivity.start(WalletTopupActivity.this, pay_sn, amount);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result closes this screen, whatever its request code, so a completed payment
        // returns past it.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
