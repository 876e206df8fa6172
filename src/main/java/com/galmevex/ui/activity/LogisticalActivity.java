/*
 * Shows a paged, pull-to-refresh list of logistics entries, either the whole list or the entries
 * matching a start and end place the user typed. Pull-to-refresh, load-more and the search button
 * all end in one of two request methods. Both methods send the page number held by mPageIndicator
 * and, on success, put the returned page into that indicator. The list adapter reads the
 * indicator's collection. mChufa is the shared flag that decides which request a load-more
 * repeats. Tapping a row opens that entry's details, and the floating button opens the apply
 * screen.
 */
package com.galmevex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.LogicsicalInfo;
import com.galmevex.bean.base.Page;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.FloatingActionButtonController;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class LogisticalActivity extends BaseActivity implements View.OnClickListener {

    @Bind(com.galmevex.R.id.title)
    CommonTitleBar mToolbar;

    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;

    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    @Bind(R.id.fab)
    LinearLayout fab;

    /**
     * Holds the loaded rows and the current page number, and its pull-refresh flag is set before
     * every request. The adapter and both request callbacks share it.
     */
    private PageIndicator<LogicsicalInfo> mPageIndicator = new PageIndicator<>();

    /**
     * Keeps the controller built from the fab layout, so the floating button is managed for the
     * life of the activity.
     */
    private FloatingActionButtonController mFloatingActionButtonController;

    /**
     * Stored as a field so the request callbacks can call notifyDataSetChanged after they change
     * the indicator's data.
     */
    private BaseAdapter adapter;

    /** The line searched for, whose pages a load-more goes on with; null: the whole list. */
    private String mChufa, mMudi;

    /**
     * Opens the screen with no extras, because all data is fetched after the UI is set up.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LogisticalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.activity_logistical_list;
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        mToolbar.setTitleText("物流信息");

        mFloatingActionButtonController = new FloatingActionButtonController(LogisticalActivity.this, fab);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Marks the request as a refresh; a load-more sets the same flag to false.
                mPageIndicator.setPullRefresh(true);
                // Clearing mChufa makes both this refresh and later load-mores use the unfiltered
                // list. mMudi is left as it was, but it is only read when mChufa is non-null.
                mChufa = null;
                getLogisticalList();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                // A non-null mChufa means the last request came from the search button, so the
                // next page is fetched with the same two places.
                if (mChufa != null) {
                    searchLogistical(mChufa, mMudi);
                } else {
                    getLogisticalList();
                }
            }
        });
        // Gives focus to the list so that neither EditText holds it when the screen opens.
        mListView.requestFocus();
        final EditText logistics_start = findViewById(com.galmevex.R.id.logistics_start);
        final EditText logistics_end = findViewById(com.galmevex.R.id.logistics_end);
        TextView searchBtn = findViewById(com.galmevex.R.id.search_btn);
        // The cursors are hidden until a field is tapped; each click listener below turns its own
        // field's cursor on.
        logistics_start.setCursorVisible(false);
        logistics_end.setCursorVisible(false);
        logistics_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logistics_start.setCursorVisible(true);
            }
        });
        logistics_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logistics_end.setCursorVisible(true);
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startStr = logistics_start.getText().toString();
                String endStr = logistics_end.getText().toString();
                // Both places are required; the start place is checked first, so with both empty
                // only the start-place message shows.
                if(TextUtils.isEmpty(startStr)){
                    showToastError("请输入出发地");
                    return;
                }
                if(TextUtils.isEmpty(endStr)){
                    showToastError("请输入目的地");
                    return;
                }
                // The terms are stored before the request so that a later load-more repeats this
                // search instead of the full list.
                mChufa = startStr;
                mMudi = endStr;
                mPageIndicator.setPullRefresh(true);
                searchLogistical(startStr,endStr);
            }
        });

        // The adapter is given the indicator's getAll() collection, and each row is filled from
        // one LogicsicalInfo in convert.
        adapter = new CommonListviewAdapter<LogicsicalInfo>(this,mPageIndicator.getAll(), com.galmevex.R.layout.logistical_item) {

            @Override
            public void convert(ViewHolder holder, final LogicsicalInfo logicsicalInfo, int position) {
              BaseUtils.glideGoodsImg(logicsicalInfo.getLogo(),holder.getView(com.galmevex.R.id.logicsical_img));
                holder.setText(com.galmevex.R.id.logicsical_title,logicsicalInfo.getName())
                        .setText(com.galmevex.R.id.logicsical_contact_str,logicsicalInfo.getContacts())
                        .setText(com.galmevex.R.id.logicsical_phone_str,logicsicalInfo.getMobile())
                        .setText(com.galmevex.R.id.logicsical_way_str,logicsicalInfo.getLine_start()+"-"+logicsicalInfo.getLine_end());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // The numeric id is turned into a String by appending "" because the detail
                       // screen is started with a String id.
                       LogisticalDetailActivity.Companion.start(LogisticalActivity.this,logicsicalInfo.getId()+"");
                    }
                });
            }
        };
        // Connects the list and the adapter through the indicator, which is then the one source of
        // rows for the list.
        mPageIndicator.bindAdapter(mListView,adapter);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogisticalApplyActivity.Companion.start(LogisticalActivity.this);
            }
        });
    }

    private void searchLogistical(String startStr, String endStr) {
        // Sends the keys chufa, mudi and page; page is the indicator's current page number turned
        // into a string.
        ApiClient.getGuanjianApi().logisticalSearch(ApiClient.toMap(new String[][]{{"chufa",startStr},{"mudi",endStr},
                {"page", mPageIndicator.getPageNum() + ""}}), new ApiCallback<Page<LogicsicalInfo>>() {
            @Override
            public void onApiSuccess(Page<LogicsicalInfo> data) {
                // The pull-to-refresh header is closed first, so it stops on both the empty and
                // the filled branch.
                mPtrFrameLayout.refreshComplete();
                // clear() runs on every success, before the empty check, so a null result or a
                // zero total reaches showErrorView with the indicator already cleared.
                mPageIndicator.clear();
                if (data == null || data.getTotal() == 0) {
                    showErrorView("");
                    return;
                }
                //保存数据
                mPageIndicator.add(data.getData());

                // Compares the server total with the number of rows now held: with a total of 25,
                // holding 25 rows ends paging, and holding 20 lets the list load more.
                if (data.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // The first load is always the unfiltered list, because mChufa starts as null.
        getLogisticalList();
    }

    private void getLogisticalList(){
        // Same flow as searchLogistical, except that only the page number is sent.
        ApiClient.getGuanjianApi().logisticalList(ApiClient.toMap(new String[][]{{"page", mPageIndicator.getPageNum() + ""}}), new ApiCallback<Page<LogicsicalInfo>>() {
            @Override
            public void onApiSuccess(Page<LogicsicalInfo> data) {
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                if (data == null || data.getTotal() == 0) {
                    showErrorView("");
                    return;
                }
                //保存数据
                mPageIndicator.add(data.getData());

                if (data.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
