/*
 * Shows, in a pull-to-refresh list, the users who have joined a union goods item. start packs the
 * UnionGoods into the intent under "data", and initUI reads it back. initUI also wires
 * pull-to-refresh and load-more to the same fetch and binds the adapter to the PageIndicator.
 * getUnionUserList sends the goods id and token, then refills the list from the response's user
 * order list. The fetch reads mUnionGoods and the adapter set in initUI, so initUI must have run
 * before any fetch.
 */
package com.galmevex.ui.activity.goods;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.goods.UnionUserListAdapter;
import com.galmevex.util.PageIndicator;

import java.util.Map;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class UnionUserListActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CommonTitleBar mTitleBar;

    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;

    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Holds the loaded users and the pull-refresh flag. The adapter is built from its getAll()
     * list and is notified after each clear and add.
     */
    private PageIndicator<UnionGoods.UnionUser> mPageIndicator = new PageIndicator<>();

    private UnionUserListAdapter mUserListAdapter;

    private UnionGoods mUnionGoods;

    /**
     * The goods travel as a Parcelable extra. initUI reads them back with the same "data" key.
     */
    public static void start(Context context, UnionGoods unionGoods) {
        Intent intent = new Intent(context, UnionUserListActivity.class);
        intent.putExtra("data", unionGoods);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mUnionGoods = getIntent().getParcelableExtra("data");

        mTitleBar.setLeftTextClickListener(this);

        mTitleBar.setTitleText("已加入联盟");

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both listeners call the same fetch and differ only in the pull-refresh flag they
                // set first.
                mPageIndicator.setPullRefresh(true);
                getUnionUserList();
            }
        });

        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getUnionUserList();
            }
        });

        // The layout id comes from com.galmevex.R, while the bound view ids come from
        // com.teldenex.R.
        mUserListAdapter = new UnionUserListAdapter(this, mPageIndicator.getAll(), com.galmevex.R.layout.union_user_list_item);

        mPageIndicator.bindAdapter(mListView, mUserListAdapter);
    }

    @Override
    protected void initData() {
        getUnionUserList();
    }

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.common_pull_to_refresh_activity_divider_1;
    }

    private void getUnionUserList() {
        // When the user is not logged in, an empty token is sent.
        Map<String, String> params = ApiClient.toMap(new String[][]{
                new String[]{"goods_id", String.valueOf(mUnionGoods.getId())},

                new String[]{"token", BaseApp.isLogin() ? getToken() : ""}
        });

        ApiClient.getUnionApi().getGoodsInfo(params, new ApiCallback<UnionGoods>() {
            @Override
            public void onApiSuccess(UnionGoods data) {
                // The refresh ends first; the response is then ignored once the activity is
                // finishing or when the body is null.
                mPtrFrameLayout.refreshComplete();
                if (isFinishing() || data == null) {
                    return;
                }

                // Each response replaces the whole list rather than appending to it.
                // hasNoMoreDatas then stops further load-more, so the result is handled as a
                // single page whether it came from a pull or a load-more.
                mPageIndicator.clear();
                mPageIndicator.add(data.getUser_order_list());
                mListView.hasNoMoreDatas();
                mUserListAdapter.notifyDataSetChanged();
            }
        });
    }
}
