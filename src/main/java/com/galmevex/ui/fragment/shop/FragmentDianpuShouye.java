/*
 * Shows one shop's goods in a two-column grid, sorted by sales count from high to low and loaded
 * page by page from the goods API. Lazy init and pull-to-refresh request page 1, and a scroll
 * listener requests the next page when the grid can't scroll down any further. mLoading and mPage,
 * shared by the listener and the callbacks, decide whether another page may be requested. A
 * response for page 1 replaces the list and later pages are appended. The isMy argument decides
 * whether a tap opens the owner's goods screen or the public goods detail.
 */
package com.galmevex.ui.fragment.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.ui.activity.shop.ShopGoodsDetailActivity;
import com.galmevex.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺首页：店铺的热销产品（按销量从高到低），分页加载。
 */
public class FragmentDianpuShouye extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mEmptyText;
    private DataAdapter mDataAdapter;
    /**
     * The last page received, which holds the paging numbers. It stays null until the first
     * successful response, so the scroll listener can't page before then.
     */
    private Page<SimpleGoodsInfo> mPage;
    /**
     * Set when a request starts and cleared in both the success and the error callback, so
     * reaching the bottom doesn't start a second request while one is running.
     */
    private boolean mLoading;

    private int mShopID;
    /**
     * Hides the shop-name line of every card.
     */
    private boolean mIsInShop;
    /**
     * Selects the screen a tap opens, and sends an empty city_id instead of the app's city.
     */
    private boolean mIsMyShop;

    /**
     * isInShop: shown as a tab of the shop page (the shop name of each goods is then left out).
     */
    public static FragmentDianpuShouye newInstance(int shopId, boolean isInShop, boolean isMy) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shopId);
        bundle.putBoolean("is_in_shop", isInShop);
        bundle.putBoolean("is_my", isMy);
        FragmentDianpuShouye fragment = new FragmentDianpuShouye();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments come from newInstance, and both flags default to false when they are
        // missing.
        mShopID = getArguments().getInt("shop_id");
        mIsInShop = getArguments().getBoolean("is_in_shop", false);
        mIsMyShop = getArguments().getBoolean("is_my", false);
        View view = inflater.inflate(R.layout.fragment_dianpu_shouye, container, false);
        mEmptyText = view.findViewById(R.id.empty_text);
        mRefreshLayout = view.findViewById(R.id.refresh);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mDataAdapter = new DataAdapter(getActivity());
        mRecyclerView.setAdapter(mDataAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Example: with current_page 2 and last_page 3, reaching the bottom requests page 3.
            // Once page 3 of 3 has arrived, nothing more is requested.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // at the bottom: the next page, if there is one
                if (!recyclerView.canScrollVertically(1) && !mLoading
                        && mPage != null && mPage.getCurrent_page() < mPage.getLast_page()) {
                    requestData(mPage.getCurrent_page() + 1);
                }
            }
        });
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first page is requested here rather than in onCreateView.
        requestData(1);
    }

    @Override
    public void onRefresh() {
        // Reloads page 1. Its response has current_page 1, so it replaces the list instead of
        // appending to it.
        requestData(1);
    }

    /**
     * Sends the shop id, the page, sell_count descending order and a city id: an empty string for
     * one's own shop, otherwise the app's current city.
     */
    private void requestData(final int page) {
        mLoading = true;
        ApiClient.getGoodsApi().getGoodsList(ApiClient.toMap(new String[][]{
                {"shop_id", mShopID + ""},
                {"page", page + ""},
                {"order_field", "sell_count"},
                {"order_sort", "desc"},
                {"city_id", mIsMyShop ? "" : BaseApp.getCityId()}
        }), new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                mLoading = false;
                // Skips all UI work when the views haven't been created.
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.setRefreshing(false);
                // A null result stops the spinner but leaves the list, mPage and the empty text as
                // they were.
                if (data == null) {
                    return;
                }
                mPage = data;
                // current_page of 1 or less clears the old items first. Example: page 1 with 10
                // goods gives 10 items, and page 2 with 10 more gives 20.
                mDataAdapter.addAll(data.getData(), data.getCurrent_page() <= 1);
                // The empty text depends on the adapter's total count, not on the size of this
                // page.
                mEmptyText.setVisibility(mDataAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onApiError(com.galmevex.bean.base.Result result) {
                mLoading = false;
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                // After its own cleanup, the result is passed to ApiCallback's default error
                // handling.
                super.onApiError(result);
            }
        });
    }

    /**
     * Holds every goods item loaded so far, in the order the pages arrived.
     */
    private class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

        private List<SimpleGoodsInfo> mDataList = new ArrayList<>();
        private LayoutInflater mLayoutInflater;

        DataAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * With replace, the old items are dropped even when list is null, which leaves the grid
         * empty. The whole data set is then redrawn.
         */
        void addAll(List<SimpleGoodsInfo> list, boolean replace) {
            if (replace) {
                mDataList.clear();
            }
            if (list != null) {
                mDataList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.sample_item_card, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final SimpleGoodsInfo goods = mDataList.get(position);
            BaseUtils.glideGoodsImg(goods.getGoods_img(), holder.goodsImg);
            holder.goodsName.setText(goods.getGoods_name());
            holder.goodsPrice.setText(goods.getPrice());
            holder.goodsUnit.setText("/" + goods.getUnit());
            // Builds the sold count with the unit, followed by the view count.
            holder.saleCount.setText(BaseUtils.getSalesOrViewString(goods.getSell_count(), goods.getView_num(), goods.getUnit()));
            holder.shopName.setText(goods.getShop_name());
            // Visibility is set on every bind because recycled holders keep the state of their
            // previous item.
            holder.shopName.setVisibility(mIsInShop ? View.GONE : View.VISIBLE);
            // The listener is set again on each bind so that it holds the goods of the current
            // position, not those of a recycled one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the owner manages his own goods; others see the goods detail
                    if (mIsMyShop) {
                        ShopGoodsDetailActivity.start(_mActivity, goods.getId());
                    } else {
                        GoodsDetailActivity.start(_mActivity, goods.getId());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * The card's views, looked up once per holder so binding doesn't search the view tree
         * again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView goodsImg;
            TextView goodsName;
            TextView goodsPrice;
            TextView goodsUnit;
            TextView shopName;
            TextView saleCount;

            ViewHolder(View itemView) {
                super(itemView);
                goodsImg = itemView.findViewById(R.id.item1_img);
                goodsName = itemView.findViewById(R.id.item1_title);
                shopName = itemView.findViewById(R.id.item1_store);
                saleCount = itemView.findViewById(R.id.product_sale_amount1);
                goodsPrice = itemView.findViewById(R.id.item1_price_integer);
                goodsUnit = itemView.findViewById(R.id.item1_unit);
            }
        }
    }
}
