/*
 * Shows a paged list of newly listed goods for the date given in the arguments and the current
 * city, with swipe-to-refresh and load-more on scroll. mPage holds the last page received. When it
 * is null, the next request asks for page 1 and replaces the list; otherwise it asks for the
 * following page and appends to the list. A refresh resets mPage to null, while load-more and the
 * first visible lazy init call getNewGoods directly. Tapping a row opens that goods item's detail
 * page.
 */
package com.galmevex.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.util.BaseUtils;

/**
 * 新品上架
 */
public class NewGoodsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(com.teldenex.R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(com.teldenex.R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Only its current and last page numbers are read, to pick the next page and to detect the
     * end.
     */
    private Page mPage;
    private View mView;
    private String mDate;
    private View mEmptyView;
    /**
     * Created with the fragment, before any view exists; convert copies image, name, shop name,
     * price text and unit into each row unchanged.
     */
    private BaseQuickAdapter<SimpleGoodsInfo, BaseViewHolder> mNewGoodsAdapter = new BaseQuickAdapter<SimpleGoodsInfo, BaseViewHolder>(R.layout.group_activity_common_item_layout_no_add) {

        @Override
        protected void convert(BaseViewHolder helper, SimpleGoodsInfo item) {
            ImageView item_img= helper.getView(R.id.item_img);
            TextView item_name= helper.getView(R.id.item_name);
            TextView item_store_name= helper.getView(R.id.item_store_name);
            TextView item_price_integer= helper.getView(R.id.item_price_integer);
            TextView item_unit= helper.getView(R.id.item_unit);
            BaseUtils.glide(item.getGoods_img(),item_img);
            item_name.setText(item.getGoods_name());
            item_store_name.setText(item.getShop_name());
            item_price_integer.setText(item.getPrice());
            item_unit.setText(item.getUnit());

        }
    };

    public static NewGoodsFragment newInstance(String date) {
        Bundle args = new Bundle();
        args.putString("date", date);
        NewGoodsFragment fragment = new NewGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.new_goods_fragment, null, false);
        ButterKnife.bind(this, mView);
        // Read before any request, since getNewGoods sends it as the "date" parameter.
        mDate = getArguments().getString("date");
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the fields bound by ButterKnife are already set.
        initUI();
    }

    private void initUI() {
        initEmptyView();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        //设置下拉刷新的监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the paging makes the response replace the list instead of appending to
                // it.
                mPage = null;
                getNewGoods();
            }
        });
        mRecyclerView.setAdapter(mNewGoodsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //加载更多的监听
        mNewGoodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Turns off load-more while the items do not fill the RecyclerView.
        mNewGoodsAdapter.disableLoadMoreIfNotFullPage();
        mNewGoodsAdapter.setEmptyView(mEmptyView);
        mNewGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page for the id of the item at the tapped position.
                GoodsDetailActivity.start(mContext, mNewGoodsAdapter.getItem(position).getId());
            }
        });

    }

    private void initEmptyView() {
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.loading_error, null);
        TextView loading_error_msg_text = mEmptyView.findViewById(R.id.loading_error_msg_text);
        loading_error_msg_text.setText("暂无符合的产品");
    }

    @Override
    public void onLoadMoreRequested() {
        getNewGoods();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load happens when the fragment first becomes visible.
        getNewGoods();
    }

    /**
     * 新品上架
     */
    private void getNewGoods() {
        ApiClient.getGoodsApi().getNewGoodsList(ApiClient.toMap(new String[][]{
                        {"page", mPage == null ? "1" : (mPage.getCurrent_page() + 1) + ""},
                        {"shop_id", ""},
                        {"date", mDate},
                        {"city_id", BaseApp.getCityId()}
                }),
                new ApiCallback<Page<SimpleGoodsInfo>>() {
                    @Override
                    public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // On a null result or a total of 0 the list is emptied and the empty view
                        // is shown.
                        if (data == null || data.getTotal() == 0) {
                            mNewGoodsAdapter.setNewData(null);
                            mEmptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The first page replaces the adapter's data; later pages are appended to
                        // it.
                        if (mPage == null) {
                            mNewGoodsAdapter.setNewData(data.getData());
                        } else {
                            mNewGoodsAdapter.addData(data.getData());
                        }
                        mPage = data;
                        // For example, current_page 3 with last_page 3 ends load-more for good;
                        // any other pair re-arms it for the next scroll.
                        if (data.getCurrent_page() == data.getLast_page()) {
                            mNewGoodsAdapter.loadMoreEnd();
                        } else {
                            mNewGoodsAdapter.loadMoreComplete();
                        }
                    }
                }
        );
    }
}
