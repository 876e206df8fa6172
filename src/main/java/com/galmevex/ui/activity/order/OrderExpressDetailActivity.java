/*
 * Shows the tracking details for one order. start puts the order id in the intent extras, initUI
 * reads it back and wires the toolbar, and initData sends the token and id to the order logistics
 * endpoint. On success the callback fills the tracking number, carrier and status label, then
 * builds one row per tracking entry through ExpressDetailAdapter and appends it to the linear
 * layout. A null result or an API error shows the same error view instead.
 */
package com.galmevex.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.order.LogisticsStatus;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.order.ExpressDetailAdapter;

/**
 * 物流详情
 */
public class OrderExpressDetailActivity extends BaseActivity {

    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.express_img)
    ImageView mExpressImg;
    @Bind(R.id.express_status)
    TextView mExpressStatus;
    @Bind(R.id.tv_express)
    TextView mTvExpress;
    @Bind(R.id.express_id)
    TextView mExpressId;
    @Bind(R.id.express_status_list)
    LinearLayout mExpressList;
    private int mOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.order_express_detial_activity;
    }

    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, OrderExpressDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        // A missing extra yields 0, which initData then sends as the order id "0".
        mOrderId = getIntent().getIntExtra("order_id", 0);
        mToolbar.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        ApiClient.getOrderApi().getOrderLogistics(ApiClient.toMap(new String[][]{
                        {"token", getToken()},
                        {"order_id", mOrderId + ""}
                }),
                new ApiCallback<LogisticsStatus>() {
                    @Override
                    public void onApiSuccess(LogisticsStatus data) {
                        // The reply can arrive after the user has left, so a finishing activity
                        // skips every view update.
                        if (isFinishing()) return;
                        if (data == null) {
                            showErrorView("暂无物流信息");
                            return;
                        }
                        // An empty tracking number leaves whatever text the layout gives the view.
                        if (!TextUtils.isEmpty(data.getNumber()))
                            mExpressId.setText(data.getNumber());
                        mTvExpress.setText(data.getLogistics());
                        String statusText = "";
                        // The delivery status code picks the label: "1" is in transit, "2" is out
                        // for delivery and "3" is signed for. Any other value, null included,
                        // leaves the label empty.
                        if ("1".equals(data.getDeliverystatus())) {
                            statusText = "运输中";
                        } else if ("2".equals(data.getDeliverystatus())) {
                            statusText = "派送中";
                        } else if ("3".equals(data.getDeliverystatus())) {
                            statusText = "已签收";
                        }
                        mExpressStatus.setText(statusText);

                        //循环添加物流信息

                        ExpressDetailAdapter adapter = new ExpressDetailAdapter(OrderExpressDetailActivity.this, data.getList());

                        // The adapter serves only as a row factory: getView, called with no
                        // recycled view and no parent, builds each row, and the rows are appended
                        // after any children the layout already holds.
                        for (int i = 0; i < data.getList().size(); i++) {
                            View expressView = adapter.getView(i, null, null);
                            mExpressList.addView(expressView);
                        }
                    }

                    @Override
                    public void onApiError(Result error) {
                        showErrorView("暂无物流信息");
                    }
                });
    }
}
