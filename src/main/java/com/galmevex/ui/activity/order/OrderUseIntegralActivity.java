/*
 * Lets the user pick how many integral points to spend on an order and returns that choice to the
 * caller. The user's point balance is loaded first, and the exchange rule is requested only after
 * that succeeds, so mSignInfo is already set when showRule reads it. showRule limits input to the
 * smaller of the balance and the points the order price is worth. The next button returns the
 * points and their money value, or RESULT_CANCELED when the field is empty.
 */
package com.galmevex.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.user.IntegralRule;
import com.galmevex.bean.user.SignInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.view.FaunaEditText;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.util.CommonUtil;
import com.galmevex.util.StringUtil;

import java.math.BigDecimal;

public class OrderUseIntegralActivity extends BaseActivity {
    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.integral_text)
    TextView mIntegralText;
    @Bind(R.id.rule_text)
    TextView mRuleText;
    @Bind(R.id.shop_text)
    TextView mShopText;
    @Bind(R.id.integral_num)
    FaunaEditText mIntegralNum;

    /**
     * The caller receives the result in onActivityResult under
     * ParamKey.REQUEST_GET_ORDER_INTEGRAL, with extras "num" (int points) and "price" (double
     * money value).
     */
    public static void start(Activity context, String shopName, double maxPrice) {
        Intent intent = new Intent(context, OrderUseIntegralActivity.class);
        intent.putExtra("shop_name", shopName);
        intent.putExtra("price", maxPrice);
        context.startActivityForResult(intent, ParamKey.REQUEST_GET_ORDER_INTEGRAL);
    }

    private IntegralRule mData;
    private SignInfo mSignInfo;
    private String shopName;
    private double orderPrice;

    @Override
    protected void initUI() {
        shopName = getIntent().getStringExtra("shop_name");
        // A missing price extra defaults to 0, which makes the order's worth in points 0 and so
        // limits input to 0 when the user has any points.
        orderPrice = getIntent().getDoubleExtra("price", 0d);

        mToolbar.setLeftTextClickListener(this);
        mToolbar.setSearchLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        ApiClient.getIntegralApi().getMyIntegral(getToken(), new ApiCallback<SignInfo>() {
            @Override
            public void onApiSuccess(SignInfo data) {
                mSignInfo = data;
                showUserIntegral(data);
                ApiClient.getIntegralApi().getRule(getToken(), new ApiCallback<IntegralRule>() {
                    @Override
                    public void onApiSuccess(IntegralRule data) {
                        mData = data;
                        showRule(data);
                    }
                });
            }
        });

    }

    private void showUserIntegral(SignInfo data) {
        mIntegralText.setText(data.getIntegral() + "");
    }

    private void showRule(IntegralRule data) {
        mRuleText.setText(String.format("%s积分 = 1.0元", data.getIntegral_rate()));
        mShopText.setText(String.format("在企业:%s使用积分", shopName));

        //保留两位小数
        BigDecimal orderIntegral = StringUtil.formatProgress(orderPrice, 2).multiply(new BigDecimal(data.getIntegral_rate()));
        // Example: price 12.50 at rate 100 gives 1250.00, so intValue is 1250. A balance of 3000
        // is lowered to 1250, while a balance of 800 stays 800. intValue drops any fractional
        // point.
        int useIntegralNum = mSignInfo.getIntegral();
        //如果拥有的积分，比多能使用的积分要大，则设置可以使用最大为可使用积分的值
        if (useIntegralNum > orderIntegral.intValue()) {
            useIntegralNum = orderIntegral.intValue();
        }

        //设置最大的可以输入的积分
        mIntegralNum.setHint(String.format("最多使用%s积分", useIntegralNum));
        // 限制最大输入：拥有的积分与订单可用积分中较小的一个
        mIntegralNum.addTextChangedListener(new CommonUtil.LimitNumTextWatcher(mIntegralNum, useIntegralNum, 0));
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        String numText = mIntegralNum.getText().toString().trim();
        if (TextUtils.isEmpty(numText)) {
            // An empty field still reaches finish below, so the caller gets RESULT_CANCELED with
            // no data intent.
            setResult(RESULT_CANCELED);
        } else {
            // 积分规则还没有返回时不能换算，等它返回后再点
            if (mData == null) return;
            // Example: 500 points at rate 100 give 500 / 100.0 = 5.0, which is sent as price. The
            // division is done in double because integralRate is a double.
            int integral = Integer.valueOf(numText);
            Intent data = new Intent();
            data.putExtra("num", integral);
            double integralRate = Double.valueOf(mData.getIntegral_rate());//积分比值
            data.putExtra("price", StringUtil.formatProgress(integral / integralRate, 2).doubleValue());
            setResult(RESULT_OK, data);
        }
        // Not reached when text was entered but the rule is still missing; in that case the screen
        // stays open.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_use_integral_activity;
    }
}
