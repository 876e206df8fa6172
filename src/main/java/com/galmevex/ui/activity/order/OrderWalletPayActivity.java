/*
 * Pays an order from the user's wallet balance. start passes the order number, the price as a
 * string and the PayItemType, and initUI reads them back. initData fetches the user's info, and
 * calculateOrder shows the balance, the bill and the balance minus the price. The pay button opens
 * a password dialog, and a non-empty password is sent MD5-hashed with the balance pay type to
 * payByBalance. On success a toast is shown and OrderPayResultActivity opens for the same item
 * type.
 */
package com.galmevex.ui.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.user.UserInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.dialog.InputPassDialog;
import com.galmevex.enumerate.PayItemType;
import com.galmevex.enumerate.PayType;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.CommonUtil;
import com.galmevex.util.MD5Utils;
import com.galmevex.util.StringUtil;

public class OrderWalletPayActivity extends BaseActivity {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.wallet_total_money)
    TextView mWalletTotalMoney;
    @Bind(R.id.bill_money)
    TextView mBillMoney;
    @Bind(R.id.wallet_left_money)
    TextView mWalletLeftMoney;

    /**
     * The price stays a String end to end: it is shown as given and parsed with Double.valueOf in
     * calculateOrder, so it must be a decimal number. The PayItemType travels as a Serializable
     * extra.
     */
    public static void start(Context context, String price, String orderSn, PayItemType itemType) {
        Intent intent = new Intent(context, OrderWalletPayActivity.class);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("price", price);
        intent.putExtra("item_type", itemType);
        context.startActivity(intent);
    }

    private String mOrderSn;
    private String mPrice;
    private PayItemType mPayItemType;

    @Override
    protected void initUI() {
        mOrderSn = getIntent().getStringExtra("order_sn");
        mPrice = getIntent().getStringExtra("price");
        // The enum comes back through getSerializableExtra and is cast, matching how start stored
        // it.
        mPayItemType = (PayItemType) getIntent().getSerializableExtra("item_type");
        mTitle.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                calculateOrder(data);
            }
        });
    }

    private void calculateOrder(UserInfo data) {
        mWalletTotalMoney.setText(String.valueOf(StringUtil.formatProgress(data.getBalance())));
        mBillMoney.setText(mPrice);
        // Example: a balance of 100.0 and a price of "30.5" give 69.5 before formatProgress. A
        // price above the balance gives a negative amount, which is shown as is.
        String leftMoney = String.valueOf(StringUtil.formatProgress(data.getBalance() - Double.valueOf(mPrice)));
        mWalletLeftMoney.setText(leftMoney);
    }

    @OnClick(R.id.wallet_pay_btn)
    public void onViewClicked() {
        if (!CommonUtil.isLeastSingleClick()) return;

        BaseUtils.showInputPassDialog(this, mPrice, new InputPassDialog.onPositionClicked() {
            @Override
            public void onClick(final DialogInterface dialog, String password) {
                // The only check done locally is for an empty entry, which shows an error toast
                // and sends no request.
                if (TextUtils.isEmpty(password)) {
                    showToastError("请验证您的登录密码");
                    return;
                }

                // 密码由服务器验证，错误时提示服务器的消息
                ApiClient.getOrderApi().payByBalance(getToken(), PayType.BALANCE.getValue(), mPayItemType.getValue(), mOrderSn, MD5Utils.md5(password), new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void data) {
                        // Only success is handled in this callback, and the success toast comes
                        // before the result screen is started.
                        showToastSuccess("支付成功");
                        OrderPayResultActivity.start(OrderWalletPayActivity.this, mPayItemType);
                    }
                });

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_pay_activity;
    }
}
