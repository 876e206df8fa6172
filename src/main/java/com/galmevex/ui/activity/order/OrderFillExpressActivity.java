/*
 * Collects a carrier and a tracking number for an order and submits them either as a shipment or
 * as a returned after-sale parcel, depending on the is_send extra. Tapping the carrier row fetches
 * the carrier list into mLogisticses and shows it in a picker. A pick writes the carrier name into
 * mExpressNameTv and its list index into the view's tag, and confirm later reads that tag back to
 * get the carrier id. The number is typed or filled in from a scan result in onActivityResult. A
 * successful shipment posts a sticky UIEvent and finishes; a successful return sets RESULT_OK and
 * finishes.
 */
package com.galmevex.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jock.pickerview.view.OptionsPickerView;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.order.Logistics;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.enumerate.OrderAction;
import com.galmevex.event.UIEvent;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写物流
 */
public class OrderFillExpressActivity extends BaseActivity {

    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.express_name_tv)
    TextView mExpressNameTv;
    @Bind(R.id.express_num_et)
    EditText mExpressNumEt;
    @Bind(R.id.confirm_btn)
    Button mConfirmBtn;
    @Bind(R.id.confirm_btn_02)
    Button confirm_btn_02;


    private int mOrderId;
    private boolean mIsSend;
    /**
     * Null until the first carrier list arrives; the picker index stored in mExpressNameTv's tag
     * points into this list.
     */
    private List<Logistics> mLogisticses;
    private OptionsPickerView mOptionsPickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_order_fill_express_activity;
    }

    public static void start(Activity activity, int orderId, boolean isSend) {
        Intent intent = new Intent(activity, OrderFillExpressActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("is_send", isSend);
        activity.startActivity(intent);
    }

    @Override
    protected void initUI() {
        // Without the extra the screen defaults to the shipment path.
        mIsSend = getIntent().getBooleanExtra("is_send", true);
        mOrderId = getIntent().getIntExtra("order_id", 0);
        mToolbar.setLeftTextClickListener(this);

        mOptionsPickerView = new OptionsPickerView(this);
        mOptionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(Integer options1, Integer option2, Integer option3) {
                // options1 is a position in the list built by getPickData, which follows
                // mLogisticses order, so it indexes this list directly.
                mExpressNameTv.setText(mLogisticses.get(options1).getLogistics());
                // Storing the index as the tag lets the confirm branches look up the carrier id
                // without matching names.
                mExpressNameTv.setTag(options1);
            }
        });
    }

    @OnClick({R.id.express_name_rl, R.id.confirm_btn, R.id.confirm_btn_02, R.id.scan_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_layout:
                // The scan's outcome is handled in onActivityResult, which fills the number field.
                BaseUtils.captureQrCode(this);
                break;
            case R.id.express_name_rl:
                // The list is fetched again on each tap, replacing mLogisticses and the picker
                // data.
                getLogisticsList();
                break;
            case R.id.confirm_btn:
                // Validation checks the carrier first and then the number, and stops with a toast
                // at the first empty one. The carrier text is trimmed only for this check, while
                // the trimmed number is what gets sent.
                if (TextUtils.isEmpty(mExpressNameTv.getText().toString().trim())) {
                    showToastError("请选择物流公司");
                    return;
                }
                String num = mExpressNumEt.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    showToastError("请输入物流单号");
                    return;
                }
                if (mIsSend) {
                    //发货订单发货
                    int id = mLogisticses.get((int) mExpressNameTv.getTag()).getId();
                    // A shipment goes through the order status endpoint with the handle from
                    // OrderAction.SHIPPING, the picked carrier id and the typed number.
                    ApiClient.getOrderApi().updateOrderStatus(ApiClient.toMap(new String[][]{
                                    {"token", getToken()},
                                    {"order_id", mOrderId + ""},
                                    {"handle", OrderAction.SHIPPING.getValue()},
                                    {"logistics_id", id + ""},
                                    {"logistics_no", num}
                            }),
                            new ApiCallback<Void>() {
                                @Override
                                public void onApiSuccess(Void data) {
                                    showToastSuccess("发货成功");
                                    // The event is posted sticky, so a subscriber that registers
                                    // after this screen finishes still receives it.
                                    EventBus.getDefault().postSticky(new UIEvent(2453));
                                    finish();
                                }
                            });
                } else {
                    int id = mLogisticses.get((int) mExpressNameTv.getTag()).getId();
                    // The return request sends the carrier's display name alongside its id, unlike
                    // the shipment request.
                    ApiClient.getOrderApi().returnLogistic(ApiClient.toMap(new String[][]{
                                    {"token", getToken()},
                                    {"order_id", mOrderId + ""},
                                    {"logistics_id", id + ""},
                                    {"logistics_name", mExpressNameTv.getText().toString()},
                                    {"logistics_no", num}
                            }),
                            new ApiCallback<Void>() {
                                @Override
                                public void onApiSuccess(Void data) {
                                    showToastSuccess("发货成功");
                                    // RESULT_OK tells a caller waiting for a result that the
                                    // return was submitted.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                }
                break;
            // This button skips both checks and sends empty logistics_id and logistics_no. On the
            // return path logistics_name is still read from mExpressNameTv, so it holds the picked
            // name or whatever text the view currently shows.
            case R.id.confirm_btn_02:
                if (mIsSend) {
                    showProgress();
                    //发货订单发货
                    ApiClient.getOrderApi().updateOrderStatus(ApiClient.toMap(new String[][]{
                                    {"token", getToken()},
                                    {"order_id", mOrderId + ""},
                                    {"handle", OrderAction.SHIPPING.getValue()},
                                    {"logistics_id", ""},
                                    {"logistics_no", ""}
                            }),
                            new ApiCallback<Void>() {
                                @Override
                                public void onApiSuccess(Void data) {
                                    showToastSuccess("发货成功");
                                    EventBus.getDefault().postSticky(new UIEvent(2453));
                                    finish();
                                }
                            });
                } else {
                    //售后订单发货
                    ApiClient.getOrderApi().returnLogistic(ApiClient.toMap(new String[][]{
                                    {"token", getToken()},
                                    {"order_id", mOrderId + ""},
                                    {"logistics_id", ""},
                                    {"logistics_name", mExpressNameTv.getText().toString()},
                                    {"logistics_no", ""}
                            }),
                            new ApiCallback<Void>() {
                                @Override
                                public void onApiSuccess(Void data) {
                                    showToastSuccess("发货成功");
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                }
                break;
        }
    }

    /**
     * Shows progress while loading. On success it restores the content, stores the list and opens
     * the picker with one entry per carrier.
     */
    private void getLogisticsList() {
        showProgress();
        ApiClient.getOrderApi().getLogisticsList(new ApiCallback<List<Logistics>>() {
            @Override
            public void onApiSuccess(List<Logistics> data) {
                showContent();
                mLogisticses = data;
                mOptionsPickerView.setPicker(getPickData());
                // The picker is non-cyclic, so the wheel stops at the first and last carrier
                // instead of wrapping around.
                mOptionsPickerView.setCyclic(false);
                mOptionsPickerView.show();
            }
        });
    }

    /**
     * Names are added in list order, so each picker position equals the index of its Logistics
     * entry.
     */
    private ArrayList<String> getPickData() {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < mLogisticses.size(); i++) {
            strings.add(mLogisticses.get(i).getLogistics());
        }
        return strings;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if ((resultCode == RESULT_OK) && (requestCode == ParamKey.REQUEST_CAPTCHER_QRCODE)) {
            //获取扫描结果信息
            Bundle bundle = data.getExtras();
            // Only an OK result for the scan request code reaches this point, and a result without
            // extras is ignored.
            if (bundle == null) return;
            // result_type 1 carries the scanned text, which replaces the number field; 2 means the
            // code could not be parsed and shows an error toast; any other type does nothing.
            if (bundle.getInt("result_type") == 1) {
                mExpressNumEt.setText(bundle.getString("result_string"));
            } else if (bundle.getInt("result_type") == 2) {
                showToastError("解析二维码失败");
            }
        }
    }

}
