/*
 * Shows an order's price, lets the user pick one of four payment options, and dispatches the
 * chosen one. start() packs the order number, price, name and item type into Intent extras, and
 * initUI() reads them back into fields; initData() then fetches a contract whose pay tip fills
 * pay_tip. A tap on an option row clears all four boxes and checks one. A tap on pay_layout routes
 * to Alipay, WeChat Pay or the wallet screen, and the two SDK callbacks open
 * OrderPayResultActivity on success, passing the item type on.
 */
package com.galmevex.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.shop.ShopContract;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.enumerate.PayItemType;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.pay.alipay.AliPay;
import com.galmevex.pay.wxpay.WxPay;

/**
 * Payment-method screen for one order. The user picks one option, then taps pay_layout. The
 * title's left text and the back key both go through confirmExit() rather than closing directly.
 */
public class OrderPayActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.order_amount_total_decimal)
    TextView mOrderAmountTotalDecimal;
    @Bind(R.id.cb_wallet)
    CheckBox mCbWallet;
    @Bind(R.id.cb_zhifu)
    CheckBox mCbZhifu;
    @Bind(R.id.cb_weixin)
    CheckBox mCbWeixin;
    @Bind(R.id.cb_yinlian)
    CheckBox mCbYinlian;
    @Bind(R.id.total_amount_text)
    TextView mTotalAmountText;
    @Bind(R.id.pay_tip)
    TextView pay_tip;
    /**
     * These four fields are filled once in initUI() and afterwards only read, by the pay methods
     * and by the result-screen launch.
     */
    private String mPrice;
    private String mOrderSn;
    private String mGoodsName;
    private PayItemType mPayItemType;

    /**
     * The extra keys here must match the ones initUI() reads; itemType is stored as a
     * Serializable.
     */
    public static void start(Context context, String price, String orderSn, String name, PayItemType itemType) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("price", price);
        intent.putExtra("name", name);
        intent.putExtra("item_type", itemType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prepare_pay_activity;
    }

    @Override
    protected void initUI() {
        mOrderSn = getIntent().getStringExtra("order_sn");
        mPrice = getIntent().getStringExtra("price");
        mGoodsName = getIntent().getStringExtra("name");
        // A missing extra leaves this null, which then travels unchanged to the result and wallet
        // screens.
        mPayItemType = (PayItemType) getIntent().getSerializableExtra("item_type");

        // Both text views show the price string exactly as passed in, with no formatting.
        mOrderAmountTotalDecimal.setText(mPrice);
        mTotalAmountText.setText(mPrice);

        mTitle.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    @Override
    protected void initData() {
        // Only onApiSuccess is overridden, so pay_tip and showContent() are touched only when the
        // contract request succeeds.
        ApiClient.getShopApi().getContract(new ApiCallback<ShopContract>() {
            @Override
            public void onApiSuccess(ShopContract data) {
                pay_tip.setText(data.getPay_tishi());
                showContent();
            }
        });
    }

    @OnClick({R.id.rl_wallet, R.id.rl_weixin, R.id.rl_yinlian, R.id.rl_zhifubao, R.id.pay_layout})
    public void onViewClicked(View view) {
        // Each option row first clears all four boxes, so after a row tap exactly one is checked;
        // for example, tapping rl_weixin after rl_wallet leaves only mCbWeixin set.
        switch (view.getId()) {
            case R.id.rl_wallet:
                initCheckedState();
                mCbWallet.setChecked(true);
                break;
            case R.id.rl_zhifubao:
                initCheckedState();
                mCbZhifu.setChecked(true);
                break;
            case R.id.rl_weixin:
                initCheckedState();
                mCbWeixin.setChecked(true);
                break;
            case R.id.rl_yinlian:
                initCheckedState();
                mCbYinlian.setChecked(true);
                break;
            case R.id.pay_layout:
                payOrder();
                break;
        }
    }

    private void payOrder() {
        // Nothing is dispatched until some box is checked; the toast asks the user to choose a
        // payment method.
        if (!hasChecked()) {
            showToastError("请选择支付方式！");
            return;
        }
        // The checks run in the order Alipay, WeChat, wallet. The wallet branch also needs
        // mCbYinlian unchecked, and a checked mCbYinlian matches none of the branches, so the tap
        // then does nothing.
        if (mCbZhifu.isChecked()) {
            aliPay();
        } else if (mCbWeixin.isChecked()) {
            wxPay();
        } else if (!mCbYinlian.isChecked() && mCbWallet.isChecked()) {
            balancePay();
        }
    }

    private void wxPay() {
        // WxPay receives the order number, name and price; result code 0 counts as success and
        // opens the result screen, while any other code shows a failure toast and keeps the user
        // here.
        WxPay.getWxPay().pay(this, mOrderSn, mGoodsName, mPrice, new WxPay.WxCallBack() {
            @Override
            public void payResponse(int code) {
                if (code == 0) {
                    showToastSuccess("支付成功");
                    OrderPayResultActivity.start(OrderPayActivity.this, mPayItemType);
                } else {
                    showToastError("支付失败");
                }
            }
        });
    }

    private void aliPay() {
        AliPay alipay = new AliPay(this);
        // payV2 takes price, name and order number in that order, unlike WxPay; only onSuccess
        // leaves this screen.
        alipay.payV2(mPrice, mGoodsName, mOrderSn, new AliPay.AlipayCallBack() {
            @Override
            public void onSuccess() {
                showToastSuccess("支付成功");
                OrderPayResultActivity.start(OrderPayActivity.this, mPayItemType);
            }

            // Pending and cancelled results show nothing and keep the user on this screen.
            @Override
            public void onDeeling() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailure(String error) {
                showToastError("支付失败");
            }
        });
    }

    /**
     * Wallet payment continues on OrderWalletPayActivity, which gets the price, order number and
     * item type but not the goods name.
     */
    private void balancePay() {
        OrderWalletPayActivity.start(this, mPrice, mOrderSn, mPayItemType);
    }

    private boolean hasChecked() {
        // True when any of the four boxes is checked; payOrder() uses it as its guard.
        return mCbYinlian.isChecked() || mCbWallet.isChecked() || mCbWeixin.isChecked() || mCbZhifu.isChecked();
    }

    /**
     * Resets all four boxes so that the caller can then check a single one.
     */
    private void initCheckedState() {
        mCbWallet.setChecked(false);
        mCbWeixin.setChecked(false);
        mCbZhifu.setChecked(false);
        mCbYinlian.setChecked(false);
    }

    /**
     * Returning true stops the default back handling, so the screen closes only when confirmExit()
     * calls finish().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks whether to give up paying: the cancel text keeps the screen open, and the destructive
     * item finishes it.
     */
    private void confirmExit() {
        AlertView alert = new AlertView.Builder()
                .setContext(this)
                .setTitle("温馨提示")
                .setMessage("您确定要放弃支付吗？")
                .setStyle(AlertView.Style.Alert)
                .setCancelText("点错了")
                .setDestructive("暂时放弃")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object obj, int position) {
                        // AlertView reports the cancel button as position -1, so only the
                        // destructive item reaches finish().
                        if (position == -1) {
                            return;
                        }

                        finish();
                    }
                })
                .build();
        alert.show();
    }
}
