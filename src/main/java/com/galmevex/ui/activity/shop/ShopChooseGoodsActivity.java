/*
 * Lets the user pick one goods item in PUTAWAY status from the shop's paged list and hands it back
 * to the activity that opened this screen. initData loads the first page. Pull-to-refresh and
 * load-more both reload through getShopGoodsList, which shares its paging state in a
 * PageIndicator. Tapping a row fetches that item's full GoodsInfo. Goods with spec entries go
 * through SetUnionSpecPriceActivity first, and its result returns in onActivityResult; other goods
 * are returned at once. Both paths end in setResult, which puts the goods under "data" and
 * finishes this screen.
 */
package com.galmevex.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.enumerate.ShopGoodsStatus;
import com.galmevex.global.BaseApp;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.mine.newgoods.UpLoadGoods2Activity;
import com.galmevex.ui.adapter.shop.ShopChooseGoodsForAddUnionAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 选择产品
 */
public class ShopChooseGoodsActivity extends BaseActivity {

    /**
     * The caller's onActivityResult gets REQUEST_CODE_SELECT_GOODS with RESULT_OK and the chosen
     * GoodsInfo in the "data" extra.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ShopChooseGoodsActivity.class);
        activity.startActivityForResult(intent, ParamKey.REQUEST_CODE_SELECT_GOODS);
    }

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Holds the loaded SimpleGoodsInfo rows and the paging state. The adapter is built with its
     * getAll() list and bound to the list view through it.
     */
    private PageIndicator<SimpleGoodsInfo> mPageIndicator = new PageIndicator<>();
    private ShopChooseGoodsForAddUnionAdapter mAdapter;
    /**
     * Set by the item-detail request and replaced by the spec-price screen's result before it is
     * returned.
     */
    private GoodsInfo mGoodsInfo;

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.common_pull_to_refresh_activity_divider_1;
    }

    @Override
    protected void initUI() {
        mToolbar.setTitleText("选择产品");
        mToolbar.setLeftTextClickListener(this);
        mToolbar.setRefreshText(" ");
        mToolbar.findViewById(com.galmevex.R.id.msg_layout).setVisibility(View.GONE);
        mToolbar.setRefreshTextColor(ContextCompat.getColor(this, com.galmevex.R.color.blue));
        // A click anywhere on the title bar opens the goods upload screen.
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpLoadGoods2Activity.start(ShopChooseGoodsActivity.this);
            }
        });
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Flags this fetch as a pull refresh before calling the shared loader. Load-more
                // clears the flag instead.
                mPageIndicator.setPullRefresh(true);
                getShopGoodsList();
            }
        });

        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getShopGoodsList();
            }
        });

        mAdapter = new ShopChooseGoodsForAddUnionAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // the footer of the load-more list is not a goods item
                if (position >= mPageIndicator.getAll().size()) {
                    return;
                }

                showProgress();

                // The token is sent only when the user is logged in; otherwise it is an empty
                // string.
                ApiClient.getGoodsApi().getGoodsInfo(ApiClient.toMap(
                        new String[][]{
                                {"goods_id", "" + mPageIndicator.get(position).getId()},
                                {"token", BaseApp.isLogin() ? getToken() : ""}
                        }
                ), new ApiCallback<GoodsInfo>() {
                    @Override
                    public void onApiSuccess(final GoodsInfo data) {
                        mGoodsInfo = data;

                        // Example: is_spec 1 with two spec entries opens the spec-price screen.
                        // is_spec 1 with a null or empty spec list, or any other is_spec value,
                        // returns the goods directly.
                        if (mGoodsInfo.getIs_spec() == 1 && mGoodsInfo.getSpec_info() != null && mGoodsInfo.getSpec_info().size() > 0) {
                            SetUnionSpecPriceActivity.start(ShopChooseGoodsActivity.this, data, null);
                        } else {
                            setResult();
                        }
                    }
                });
            }
        });

    }

    /**
     * Shared exit for both paths: returns mGoodsInfo under "data" with RESULT_OK and closes this
     * screen.
     */
    private void setResult(){
        Intent intent = new Intent();
        intent.putExtra("data", mGoodsInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        getShopGoodsList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void getShopGoodsList() {
        // Requests only PUTAWAY goods at the indicator's current page number, with an empty string
        // as the fourth argument.
        ApiClient.getGoodsApi().getShopGoodsList(getToken(), ShopGoodsStatus.PUTAWAY.getValue(), mPageIndicator.getPageNum(), "", new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                // Stops the pull-to-refresh animation however the fetch was started.
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();

                // A null page or a total of zero shows the empty-state message instead of the
                // list.
                if (data == null || data.getTotal() == 0) {
                    showErrorView("暂无符合的企业");
                } else {
                    mPageIndicator.add(data.getData());
                    // When the number of loaded rows equals the server total, for example total 8
                    // with 8 rows held, the footer is told there is no more data. Otherwise it is
                    // reset for the next load-more.
                    if (data.getTotal() == mPageIndicator.getAll().size()) {
                        mListView.hasNoMoreDatas();
                    } else {
                        mListView.loadComplete();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the spec-price screen is handled. Its "data" extra
        // replaces mGoodsInfo, which setResult then passes on to this screen's caller.
        if (resultCode == RESULT_OK && requestCode == ParamKey.REQUEST_SET_UNION_SPEC_PRICE) {
            mGoodsInfo = (GoodsInfo) data.getSerializableExtra("data");
            setResult();
        }
    }
}
