/*
 * Shows a paged bill history that is filtered by year, month, pay type and a search keyword. The
 * filters live in fields, and every reload joins year and month into one "year-month" string and
 * calls `getHistoryList` with the current page. Picker choices, searches and pull-to-refresh reset
 * the page to 1, and those results replace the list. Load-more raises the page, and its results
 * are appended. One shared `OptionsPickerView` serves three filters, and `selectStep` tells its
 * listener which list the chosen index belongs to. Tapping an unpaid arrear bill's pay-type view
 * offers to mark it paid.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jock.pickerview.view.OptionsPickerView;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.dialog.CommonAlertWithoutTitleDialog;
import com.galmevex.enumerate.PayType;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiClient;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.jinxiaocun.bean.HistoryBean;
import com.galmevex.ui.adapter.BillHistoryAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The activity is its own listener for load-more, pull-to-refresh, the keyboard search action and
 * item child clicks. This routes every list reload through `getHistoryList`.
 */
public class BillHistoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.vip_common_title_bar)
    CommonTitleBar vip_common_title_bar;
    @Bind(R.id.activity_main_input_edittext)
    SearchEditText edt_search;
    @Bind(R.id.id_recyclerview)
    RecyclerView id_recyclerview;

    @Bind(R.id.year)
    TextView year;
    @Bind(R.id.mouth)
    TextView mouth;
    @Bind(R.id.zhifu_style)
    TextView zhifu_style;
    @Bind(com.teldenex.R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    // 年月的列表
    protected ArrayList<String> mYearDatas;
    /**
     * Holds month strings "01" to "12". The picker returns an index into this list, and that index
     * is read back here.
     */
    protected ArrayList<String> mMonthDatas;
    /**
     * Always two digits, so that it matches an entry of `mMonthDatas`.
     */
    protected String mCurrentMonth;//当前月
    protected String mCurrentYear;//当前年
    /**
     * An empty string means all pay types. It matches payTypeValues.get(0).
     */
    protected String mCurrentStyle = "";//当前支付方式

    /**
     * Created lazily on first use and reused afterwards. Its select listener is replaced on every
     * `showView` call.
     */
    private OptionsPickerView pickView;

    //当前选择了哪个控件
    private int selectStep = 1;

    /**
     * These are display labels. payTypeValues holds the value sent to the server at the same index,
     * so both lists must keep the same order and length.
     */
    private ArrayList<String> payTypeList;
    private ArrayList<String> payTypeValues;

    /**
     * Owns the displayed rows. `getHistoryList` either replaces or appends them, depending on
     * `currentPage`.
     */
    private BillHistoryAdapter mAdapter;
    /**
     * Stays null until the first search, and is sent to the server as it stands.
     */
    private String keyWord;//搜索关键字
    /**
     * The 1-based page number sent with each request.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_history;
    }

    @Override
    protected void initUI() {
        // `initView` creates the lists and sets the current year and month that `initData` fills
        // and reads. `initUI` therefore has to run before `initData`.
        initView();
        initEvent();
    }

    @Override
    protected void initData() {
        // The upper bound is exclusive, so the picker offers 13 years, 2017 to 2029.
        for (int i = 2017; i < 2030; i++) {
            mYearDatas.add(i + "");
        }
        for (int i = 1; i < 13; i++) {
            // Pads months 1 to 9 to "01" to "09"; 10 to 12 are added as they are.
            if (i <= 9 && i >= 1) {
                mMonthDatas.add("0" + i);
            } else {
                mMonthDatas.add(i + "");
            }
        }

        // Clearing first keeps the two pay-type lists from gaining duplicates if this runs again.
        // Each label is added at the same index as its server value.
        payTypeList.clear();
        payTypeList.add("全部");
        payTypeList.add("支付宝");
        payTypeList.add("微信");
        payTypeList.add("现金");
        payTypeList.add("欠款");
        payTypeValues.clear();
        payTypeValues.add("");
        payTypeValues.add("alipay");
        payTypeValues.add("wxpay");
        payTypeValues.add("cash");
        payTypeValues.add("arrear");




        // The first load uses the current year and month, all pay types, page 1 and no keyword.
        getHistoryList(mCurrentYear + "-" + mCurrentMonth, mCurrentStyle);
        zhifu_style.setText(payTypeList.get(0));
    }

    private void initEvent() {
        vip_common_title_bar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // These three views open the shared picker through `onClick` below.
        year.setOnClickListener(this);
        mouth.setOnClickListener(this);
        zhifu_style.setOnClickListener(this);

        edt_search.setOnEditorActionListener(this);
    }

    private void initView() {


        mYearDatas = new ArrayList<>();
        mMonthDatas = new ArrayList<>();
        payTypeList = new ArrayList<>();
        payTypeValues = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        int cYear = calendar.get(Calendar.YEAR);
        // `Calendar.MONTH` is zero-based, so adding 1 gives 1 to 12. For example, February (1)
        // becomes 2, which is shown as "02".
        int cMonth = calendar.get(Calendar.MONTH) + 1;
        // Two digits, "01" to "12", as the month list that the picker offers.
        mCurrentMonth = (cMonth <= 9 ? "0" : "") + cMonth;
        mCurrentYear = cYear + "";
        mouth.setText(mCurrentMonth);//设置为当前月份
        year.setText(mCurrentYear);


        mAdapter = new BillHistoryAdapter(R.layout.item_history);
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        id_recyclerview.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 4, ContextCompat.getColor(this, R.color.line1)));
        id_recyclerview.setLayoutManager(manager);
        id_recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(this);//item中子类控件的点击事件
        mAdapter.setEnableLoadMore(true);
        // Scrolling to the end of `id_recyclerview` calls `onLoadMoreRequested`.
        mAdapter.setOnLoadMoreListener(this, id_recyclerview);
        mAdapter.disableLoadMoreIfNotFullPage();//隐藏下拉加载控件
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.year:
                // The shared picker listener reads selectStep to decide which list the chosen
                // index belongs to, so it must be set before showView.
                selectStep = 1;
                showView(mYearDatas);
                break;
            case R.id.mouth:
                selectStep = 2;
                showView(mMonthDatas);
                break;
            case R.id.zhifu_style:
                selectStep = 3;
                showView(payTypeList);
                break;
        }

    }

    /**
     * 列表刷新监听事件
     */
    @Override
    public void onRefresh() {
        // Starting again at page 1 makes the response replace the list instead of appending to it.
        // The keyword and all filters are kept.
        currentPage = 1;
        getHistoryList(mCurrentYear + "-" + mCurrentMonth, mCurrentStyle);
    }

    /**
     * 列表加载更多监听事件
     */
    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request is made, so the response handler sees a page above
        // 1 and appends the rows.
        currentPage++;
        getHistoryList(mCurrentYear + "-" + mCurrentMonth, mCurrentStyle);
    }

    /**
     * 获取历史记录
     */
    private void getHistoryList(String date, String style) {
        // Sends the token, the year-month string, the pay-type value, the keyword and
        // `currentPage`. The observer also receives `refreshLayout` and `mAdapter`.
        RetrofitClient.getInstance().createApi()
                .getHistoryList(BaseApp.getToken(), date, style, keyWord, currentPage)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<HistoryBean>(this, refreshLayout, mAdapter) {
                    @Override
                    protected void onHandleSuccess(HistoryBean bean) {
                        // Reads the field at response time, not the page the request was made for.
                        if (currentPage == 1) {
                            mAdapter.setNewData(bean.getData());
                        } else {
                            mAdapter.addData(bean.getData());
                        }
                        // The last page ends and disables load-more. Otherwise the next scroll to
                        // the end asks for one page more. For example, with `current_page` 2 and
                        // `last_page` 3 load-more stays on; at page 3 it is switched off.
                        if (bean.getCurrent_page() == bean.getLast_page()) {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 显示选择器
     *
     * @param list
     */
    private void showView(ArrayList<String> list) {
        if (pickView == null)
            pickView = new OptionsPickerView(BillHistoryActivity.this);
        // `selectStep` is read when the user confirms, not when the listener is set, so it
        // reflects the last view tapped.
        pickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(Integer options1, Integer option2, Integer options3) {
                if (selectStep == 1) {
                    mCurrentYear = mYearDatas.get(options1);
                    year.setText(mCurrentYear);
                } else if (selectStep == 2) {
                    mCurrentMonth = mMonthDatas.get(options1);
                    mouth.setText(mCurrentMonth);
                } else if (selectStep == 3) {
                    // The index comes from `payTypeList`, which was shown, and is looked up in
                    // `payTypeValues` at the same position. For example, index 2 shows "微信" and
                    // sends "wxpay".
                    mCurrentStyle = payTypeValues.get(options1);
                    zhifu_style.setText(payTypeList.get(options1));
                }
                // Any new filter restarts at page 1 and keeps the current keyword.
                currentPage = 1;
                getHistoryList(mCurrentYear + "-" + mCurrentMonth, mCurrentStyle);
            }
        });

        pickView.setPicker(list);//一级选择器
        pickView.setCyclic(false);
        pickView.show();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Both the search key code and the IME search action are accepted as the action id. A
        // search resets the pay type to "all" but keeps the year and month. Returning true
        // consumes the event.
        if ((actionId == KeyEvent.KEYCODE_SEARCH) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
            keyWord = edt_search.getText().toString();
            currentPage = 1;
            mCurrentStyle = payTypeValues.get(0);
            zhifu_style.setText(payTypeList.get(0));
            getHistoryList(mCurrentYear + "-" + mCurrentMonth, mCurrentStyle);
            return true;
        }
        // Other editor actions are left to the default handling.
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_layout:
                // Opens the bill detail screen with the row's id and a title.
                LibrarySuccessActivity.start(this, mAdapter.getItem(position).getId(), "账单详情");
                break;
            case R.id.item_pay_type:
                HistoryBean.DataBean dataBean = mAdapter.getItem(position);
                // Only arrear bills whose `is_pay` is 0 get the dialog; taps on any other row do
                // nothing.
                if (dataBean.getPay_type().equals(PayType.ARREAR.getValue())
                        && dataBean.getIs_pay() == 0) {
                    new CommonAlertWithoutTitleDialog
                            .Builder(this)
                            .setContent("设置该账单已还款")
                            .setNegativeButton(null)
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Sends the token and the order id as a map of form fields.
                                    RetrofitClient.getInstance().createApi()
                                            .setOrderPay(ApiClient.toMap(new String[][]{
                                                    {"token", getToken()},
                                                    {"order_id", dataBean.getId() + ""}
                                            }))
                                            .compose(RxUtils.io_main())
                                            .subscribe(new BaseObjObserver<Void>(BillHistoryActivity.this) {
                                                @Override
                                                protected void onHandleSuccess(Void bean) {
                                                    // Updates the row locally and redraws only that
                                                    // position. Once `is_pay` is 1, a later tap no
                                                    // longer opens the dialog.
                                                    dataBean.setIs_pay(1);
                                                    mAdapter.notifyItemChanged(position);
                                                }
                                            });
                                }
                            })
                            .create()
                            .show();
                }
                break;
        }
    }
}
