/*
 * Shows the details of one finished order. start() puts the order id and an optional title into
 * the intent, and onCreate reads them, binds the views and calls getLibraryList. getLibraryList
 * fetches the order from the API, fills the goods list and fills the summary texts. The fetched
 * order is kept in mLibraryInfoBean. Both the title bar's refresh button and the print button turn
 * it into JSON with Gson and pass that string to a print screen. The print button does nothing
 * until a request has succeeded and set that field.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.NoScrollListView;
import com.galmevex.enumerate.PayType;
import com.galmevex.global.BaseApp;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.jinxiaocun.bean.LibraryInfoBean;
import com.galmevex.ui.activity.jinxiaocun.bluetootch.PrintPreviewActivity;
import com.galmevex.ui.activity.jinxiaocun.bluetootch.PrinterSettingActivity;
import com.galmevex.ui.adapter.LibraryinfoAdapter;
import com.galmevex.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class LibrarySuccessActivity extends BaseActivity {

    @Bind(R.id.vip_common_title_bar)
    CommonTitleBar vipCommonTitleBar;
    @Bind(R.id.my_listview)
    NoScrollListView myListview;
    @Bind(R.id.select_goods)
    TextView selectGoods;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_moling)
    TextView tvMoling;
    @Bind(R.id.tv_no)
    TextView tvNo;
    @Bind(R.id.tv_library_sell)
    TextView tvLibrarySell;
    private LibraryinfoAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. The list is cleared and refilled in place and the adapter
     * is then notified, so the adapter must keep using this same instance.
     */
    private List<LibraryInfoBean.GoodsListBean> mList;
    /**
     * Order id taken from the intent. It is 0 when the extra is missing, and it is sent to the API
     * as a string.
     */
    private int id;
    /**
     * Last order returned by the server, used for printing. It is null until the first successful
     * load.
     */
    private LibraryInfoBean mLibraryInfoBean;
    @Bind(R.id.tv_order_pay_type)
    TextView tv_order_pay_type;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_note)
    TextView tv_note;

    /**
     * Builds the "id" and "title" extras under the same keys that onCreate reads back.
     */
    public static void start(Context context, int id, String title) {
        Intent starter = new Intent(context, LibrarySuccessActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_success);
        // Must come after setContentView so the @Bind fields resolve against the inflated layout.
        // Every later use of the title bar and the list depends on it.
        ButterKnife.bind(this);
        vipCommonTitleBar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vipCommonTitleBar.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String json = new Gson().toJson(mLibraryInfoBean);
                PrintPreviewActivity.start(LibrarySuccessActivity.this, json);
            }
        });
        // The list and adapter exist before the request starts, so the success callback always has
        // an adapter to fill.
        mList = new ArrayList<>();
        mAdapter = new LibraryinfoAdapter(this, mList);
        myListview.setAdapter(mAdapter);

        id = getIntent().getIntExtra("id", 0);
        String title = getIntent().getStringExtra("title");

        // A null or empty title keeps the title bar's own text.
        if (!TextUtils.isEmpty(title)) {
            vipCommonTitleBar.setTitleText(title);
        }
        getLibraryList();

    }

    @OnClick(R.id.btn_print_bill)
    public void onViewClicked() {
        if (mLibraryInfoBean == null) {
            return;
        }
        String json = new Gson().toJson(mLibraryInfoBean);
        PrinterSettingActivity.start(this, json);
    }

    private void getLibraryList() {
        // `id + ""` turns the numeric id into the string the API call takes. The result arrives in
        // onHandleSuccess.
        RetrofitClient.getInstance().createApi().getOrderinfo(BaseApp.getToken(), id + "")
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<LibraryInfoBean>(this, "获取中") {
                    @Override
                    protected void onHandleSuccess(LibraryInfoBean bean) {
                        mLibraryInfoBean = bean;
                        // With no goods, only the adapter is notified. The customer, price, order
                        // number, pay type, time and note texts then keep whatever the layout gave
                        // them.
                        if (mLibraryInfoBean.getGoods_list() == null || bean.getGoods_list().size() == 0) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Clearing first makes a repeated load replace the rows instead of
                            // appending duplicates.
                            mList.clear();
                            mList.addAll(bean.getGoods_list());
                            mAdapter.notifyDataSetChanged();
                            tvGoodsName.setText(bean.getCustomer_name());
                            tvPrice.setText("¥ " + bean.getAmount());
                            // The rounding-off shown is goods total minus amount paid. For
                            // example, goods_amount 120.00 and amount 118.50 give 1.50, which is
                            // shown as "¥ 1.50".
                            String moling = String.format("%.2f", Double.valueOf(bean.getGoods_amount()) -
                                    Double.valueOf(bean.getAmount()));
                            tvMoling.setText("¥ " + moling);
                            tvNo.setText(bean.getOrder_sn() + "");
                            tv_order_pay_type.setText(PayType.getNameById(bean.getPay_type()));
                            // Multiplying by 1000L makes the product a long, so a value such as
                            // 1,700,000,000 does not overflow int when scaled by 1000.
                            tv_time.setText(TimeUtil.transformLongTimeFormat(bean.getAdd_time() * 1000L,
                                    "yyyy-MM-dd HH:mm:ss"));
                            tv_note.setText(bean.getNote());
                        }
                    }
                });
    }


}
