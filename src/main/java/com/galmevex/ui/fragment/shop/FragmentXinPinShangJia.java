/*
 * Shows a shop's goods categories as a two-column grid with a header, fetched by shop id.
 * requestData runs when the host activity is created and on pull-to-refresh. It stops the spinner,
 * marks the footer TheEnd and hands the categories to DataAdapter.addAll. The scroll listener
 * fetches again only when mPage reports a later page; otherwise it sets TheEnd. Tapping a category
 * opens StoreSearchActivity for this shop and that category.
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
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.customctrls.recyclerview.EndlessRecyclerOnScrollListener;
import com.galmevex.customctrls.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.galmevex.customctrls.recyclerview.HeaderSpanSizeLookup;
import com.galmevex.customctrls.recyclerview.RecyclerViewUtils;
import com.galmevex.customctrls.view.LoadingFooter;
import com.galmevex.customctrls.view.SampleDevideHeader;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.goods.StoreSearchActivity;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：新品上架
 */
public class FragmentXinPinShangJia extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Passed to RecyclerViewStateUtils whenever the footer state changes.
     */
    private static final int REQUEST_COUNT = 15;
    private RecyclerView mRecyclerView = null;
    private SwipeRefreshLayout mRefreshLayout;
    private DataAdapter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;

    private Page<GoodsCategory> mPage;
    private int mShopID;
    private boolean mIsMyShop;

    /**
     * shop_id is read back in onCreateView and sent with every request, and is_my defaults to
     * false when absent.
     */
    public static FragmentXinPinShangJia newInstance(int shop_id, boolean is_my) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shop_id);
        bundle.putBoolean("is_my", is_my);
        FragmentXinPinShangJia fragment = new FragmentXinPinShangJia();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mShopID = getArguments().getInt("shop_id");
        mIsMyShop = getArguments().getBoolean("is_my", false);
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.fragmentxinpinshangjia);
    }
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        View view = inflater.inflate(layoutId, container, false);

        mRecyclerView = view.findViewById(com.teldenex.R.id.recycler_view);

        mRefreshLayout = view.findViewById(com.teldenex.R.id.refresh);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(this);

        mDataAdapter = new DataAdapter(getActivity());
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        // The grid has two columns, and the span lookup receives the wrapping adapter and that
        // span count so the header view added below is sized apart from the category cells.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) mRecyclerView.getAdapter(), manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);

        RecyclerViewUtils.setHeaderView(mRecyclerView, new SampleDevideHeader(getActivity()));
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until onActivityCreated, after onCreateView has built the views
        // that the callback touches.
        requestData();
    }
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // A footer already in Loading means a request is pending, so the scroll event is
            // ignored.
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            // More is loaded only while mPage reports a later page, for example current 1 of 3.
            // With mPage null the footer goes straight to TheEnd.
            if (mPage != null && mPage.getCurrent_page() < mPage.getLast_page()) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                requestData();
            } else {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    private void requestData() {
        // The call carries only the shop id with no page value, and every non-null reply sets the
        // footer to TheEnd.
        ApiClient.getShopApi().getShopCategoryList(mShopID, new ApiCallback<List<GoodsCategory>>() {
            @Override
            public void onApiSuccess(List<GoodsCategory> categories) {
                mRefreshLayout.setRefreshing(false);
                // A null reply leaves the current cells and footer unchanged, after the spinner
                // has already been stopped.
                if (categories == null) return;
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                mDataAdapter.addAll(categories);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Clearing mPage makes addAll replace the shown categories instead of adding to them.
        mPage = null;
        requestData();
    }

    private class DataAdapter extends RecyclerView.Adapter {

        private List<GoodsCategory> mDataList = new ArrayList<>();
        private LayoutInflater mLayoutInflater;

        public DataAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * While mPage is null or on page 1, the list is cleared before the new items go in, so
         * repeated loads do not duplicate cells. The second notify runs only when the incoming
         * list was non-empty.
         */
        private void addAll(List<GoodsCategory> list) {
            if (mPage == null || mPage.getCurrent_page() == 1) {
                mDataList.clear();
                notifyDataSetChanged();
            }
            if (mDataList.addAll(list)) {
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.sample_item_cat, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The data index comes from RecyclerViewUtils.getAdapterPosition rather than the
            // position argument, since this adapter sits inside HeaderAndFooterRecyclerViewAdapter
            // with a header in front.
            final GoodsCategory goodsCategory = mDataList.get(RecyclerViewUtils.getAdapterPosition(mRecyclerView, holder));
            BaseUtils.glideGoodsImg(goodsCategory.getPic(),viewHolder.goodsImg);

            viewHolder.goodsName.setText(goodsCategory.getName());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this fragment's shop id together with the tapped category's id.
                    StoreSearchActivity.start(_mActivity, mShopID, goodsCategory.getId());
                }
            });

        }
        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            ImageView goodsImg;
            TextView goodsName;
            TextView goodsPrice;
            TextView goodsUnit;
            TextView shopName;
            TextView saleCount;


            public ViewHolder(View itemView) {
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
