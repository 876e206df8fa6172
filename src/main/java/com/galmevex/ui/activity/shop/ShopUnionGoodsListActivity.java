/*
 * Lists union goods with pull-to-refresh and load-more, and opens the add screen in one of two
 * ways: empty from btn_next, or with a goods record fetched when a row is tapped. Every load,
 * whether from initData, either gesture or onRestart, goes through getUnionGoodsList, which sends
 * the page number from mPageIndicator along with the token. Its callback fills the indicator's
 * list, which the adapter shares, and updates the load-more state. The pull-refresh flag must be
 * set before each call so the indicator knows whether the load is a refresh or the next page.
 */
package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.shop.ShopUnionGoodsAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopUnionGoodsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(com.galmevex.R.id.title)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private ShopUnionGoodsAdapter mShopUnionGoodsAdapter;
    private PageIndicator<UnionGoods> mPageIndicator = new PageIndicator<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopUnionGoodsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getUnionGoodsList();
            }
        });

        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getUnionGoodsList();
            }
        });

        mShopUnionGoodsAdapter = new ShopUnionGoodsAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mShopUnionGoodsAdapter);
        // Keeps sideways drags from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getUnionGoodsList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Coming back to this screen after it was stopped, for example from the add screen it
        // started, reloads as a refresh so that changes made there appear.
        mPageIndicator.setPullRefresh(true);
        getUnionGoodsList();
    }

    private void getUnionGoodsList() {
        ApiClient.getUnionApi().getShopGoodsList(ApiClient.toMap(
                new String[][]{
                        {"page", mPageIndicator.getPageNum() + ""},
                        {"token", getToken() + ""}
                }),
                new ApiCallback<Page<UnionGoods>>() {
                    @Override
                    public void onApiSuccess(Page<UnionGoods> page) {
                        mPtrFrameLayout.refreshComplete();
                        mPageIndicator.clear();
                        // A null page or a total of zero shows the empty message and skips add and
                        // notifyDataSetChanged.
                        if (page == null || page.getTotal() == 0) {
                            showErrorView("暂无符合的产品");
                            return;
                        }

                        mPageIndicator.add(page.getData());
                        // Paging ends when the loaded count reaches the server total: with a total
                        // of 12, 12 loaded items lead to hasNoMoreDatas, and 10 lead to
                        // loadComplete.
                        if (page.getTotal() == mPageIndicator.getAll().size()) {
                            mListView.hasNoMoreDatas();
                        } else {
                            mListView.loadComplete();
                        }
                        mShopUnionGoodsAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.my_shop_union_goods_activity;
    }

    @OnClick(com.galmevex.R.id.btn_next)
    public void onViewClick(View view) {
        ShopAddUnionGoodsActivity.start(ShopUnionGoodsListActivity.this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows at or past the size of the loaded data are ignored, so the get(position) below
        // stays in range.
        if (position >= mPageIndicator.getAll().size()) {
            return;
        }

        showProgress();
        UnionGoods unionGoods = mPageIndicator.getAll().get(position);
        // Fetches the full goods record by its id before opening the add screen with it; the token
        // is sent only when the user is logged in.
        ApiClient.getUnionApi().getGoodsInfo(ApiClient.toMap(
                new String[][]{
                        {"goods_id", "" + unionGoods.getId()},
                        {"token", BaseApp.isLogin() ? getToken() : ""}
                }),
                new ApiCallback<UnionGoods>() {
                    @Override
                    public void onApiSuccess(UnionGoods goodsInfo) {
                        // If the activity is finishing when the reply arrives, or no record came
                        // back, nothing is started.
                        if (isFinishing() || goodsInfo == null) {
                            return;
                        }

                        ShopAddUnionGoodsActivity.start(ShopUnionGoodsListActivity.this, goodsInfo);
                    }
                });
    }
}
