/*
 * Lists the goods of one shop so the user can pick one. Pull-to-refresh, load-more and the first
 * initData call all go through getGoodsList. mPageIndicator supplies the page number, holds the
 * loaded rows and backs the adapter. Tapping a row ends the screen with RESULT_OK and that row as
 * "data".
 */
package com.galmevex.ui.activity.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.shop.ShopChooseGoodsForAddUnionAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 选择要发送的产品：企业（extra "shop_id"）的全部产品，点选一项后以 RESULT_OK 返回，"data" 为 SimpleGoodsInfo。
 */
public class ShopAllGoodsActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Read from the "shop_id" extra; 0 when the extra is absent.
     */
    private int mShopId;
    /**
     * Shared by the request's page parameter, the adapter and the click handler. The adapter is
     * built on getAll(), so the rows it shows come from the indicator.
     */
    private PageIndicator<SimpleGoodsInfo> mPageIndicator = new PageIndicator<>();
    private ShopChooseGoodsForAddUnionAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_pull_to_refresh_activity_divider_1;
    }

    @Override
    protected void initUI() {
        mShopId = getIntent().getIntExtra("shop_id", 0);
        mToolbar.setTitleText("选择产品");
        mToolbar.setLeftTextClickListener(this);
        mToolbar.findViewById(R.id.msg_layout).setVisibility(View.GONE);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull marks the next request as a refresh, while load-more below marks it
                // false. Both then fetch through the same method.
                mPageIndicator.setPullRefresh(true);
                getGoodsList();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getGoodsList();
            }
        });
        mAdapter = new ShopChooseGoodsForAddUnionAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the footer of the load-more list is not a goods item
                if (position >= mPageIndicator.getAll().size()) {
                    return;
                }
                Intent intent = new Intent();
                // position indexes the indicator's rows directly; the check above keeps it inside
                // them.
                intent.putExtra("data", mPageIndicator.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getGoodsList();
    }

    private void getGoodsList() {
        ApiClient.getGoodsApi().getGoodsList(ApiClient.toMap(new String[][]{
                {"shop_id", mShopId + ""},
                {"page", mPageIndicator.getPageNum() + ""}
        }), new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> page) {
                // Ends the pull animation whether the request was a refresh or a load-more.
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a total of 0 shows the empty view instead of rows. The held rows
                // were already cleared just above.
                if (page == null || page.getTotal() == 0) {
                    showErrorView("暂无产品");
                    return;
                }
                mPageIndicator.add(page.getData());
                // Compares the server total with the rows held. For example, a total of 25 with 25
                // rows held ends paging, while 20 held keeps the list ready for another load.
                if (page.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
