/*
 * Shows one shop's goods as a two-column grid that loads page by page from the goods list API. It
 * supports pull-to-refresh, a sort popup, a sales-count sort and a filter tab. Every query value
 * lives in the shared mParams map; the sort and brand handlers rewrite keys, set mPage to null and
 * page to "1", then call requestData. requestData stores the reply in mPage and passes its items
 * to DataAdapter.addAll, which clears the list when mPage is null or on page 1 and appends
 * otherwise. Tapping an item either posts it as a RongImSendGoodsEvent and finishes the activity,
 * or previews its image.
 */
package com.galmevex.ui.fragment.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.customctrls.recyclerview.EndlessRecyclerOnScrollListener;
import com.galmevex.customctrls.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.galmevex.customctrls.recyclerview.HeaderSpanSizeLookup;
import com.galmevex.customctrls.recyclerview.RecyclerViewUtils;
import com.galmevex.customctrls.view.LoadingFooter;
import com.galmevex.customctrls.view.SampleDevideHeader;
import com.galmevex.event.RongImSendGoodsEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.listenter.OnRightPopListener;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.PhotoPreviewActivity;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.PopUtil;
import com.galmevex.util.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：全部商品
 */
public class FragmentQuanBuShangPin extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, PopUtil.OnPopSortClick {


    /**
     * Passed to RecyclerViewStateUtils each time the footer state is set.
     */
    private static final int REQUEST_COUNT = 15;
    private RecyclerView mRecyclerView = null;
    private SwipeRefreshLayout mRefreshLayout;
    private DataAdapter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Last page returned by the API, or null after a reset; it decides both the next page number
     * and whether addAll clears or appends.
     */
    private Page<SimpleGoodsInfo> mPage;


    private LinearLayout comprehensive_sort_layout;// 综合
    private LinearLayout sift_container;//筛选
    private RelativeLayout sale_amount_layout;//销量

    private OnRightPopListener listener;

    private int mShopID;
    private boolean mIsMyShop;
    private boolean isSelect;
    /**
     * Held by the fragment rather than the view, so sort, page and brand values outlive
     * onDestroyView; handlers overwrite single keys and never remove any.
     */
    private Map<String, String> mParams = new HashMap<>();

    /**
     * onCreateView reads these arguments back, and is_select and is_my default to false there when
     * absent.
     */
    public static FragmentQuanBuShangPin newInstance(int shop_id, boolean isSelect,boolean is_my) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shop_id);
        bundle.putBoolean("is_my",  is_my);
        bundle.putBoolean("is_select",  isSelect);
        FragmentQuanBuShangPin fragment = new FragmentQuanBuShangPin();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mShopID = getArguments().getInt("shop_id");
        mIsMyShop = getArguments().getBoolean("is_my",false);
        isSelect = getArguments().getBoolean("is_select",false);
        initRequestParams();
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.fragmentquanbushangpin);
    }

    /**
     * Sets the default query: the first page when mPage is null, else one past mPage's current
     * page, sorted by add_time ascending. city_id is added only when the shop is not the user's
     * own. This runs on every onCreateView, so a recreated view goes back to add_time ascending,
     * while brand_id and cid from onSelectBrandId stay in the map.
     */
    private void initRequestParams() {
        mParams.put("shop_id", mShopID + "");
        mParams.put("page", mPage == null ? "1" : (mPage.getCurrent_page() + 1) + "");
        mParams.put("order_field", "add_time");
        mParams.put("order_sort", "asc");
        if (!mIsMyShop) {
            mParams.put("city_id", BaseApp.getCityId());
        }
    }
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        View view = inflater.inflate(layoutId, container, false);

        mRecyclerView = view.findViewById(com.teldenex.R.id.recycler_view);

        mRefreshLayout = view.findViewById(com.teldenex.R.id.refresh);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(this);

        comprehensive_sort_layout = view.findViewById(R.id.comprehensive_sort_layout);
        comprehensive_sort_layout.setOnClickListener(this);
        sift_container = view.findViewById(R.id.sift_container);
        sift_container.setOnClickListener(this);
        sale_amount_layout = view.findViewById(R.id.sale_amount_layout);
        sale_amount_layout.setOnClickListener(this);


        // These four views are used by initSortTextColor and the select*Status methods, which
        // therefore depend on this method having run.
        mCommonIndicator = view.findViewById(R.id.comprehensive_sort_triangle);
        mCommonSortText = view.findViewById(R.id.comprehensive_sort_text);
        mSaleSortText = view.findViewById(R.id.sale_amount_text);
        mFilterText = view.findViewById(R.id.sift_text);
        mDataAdapter = new DataAdapter(getActivity());
        mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);

        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

        // The grid has two spans per row, and the span lookup receives the wrapping adapter and
        // that count so the header can be sized apart from goods cells.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) mRecyclerView.getAdapter(), manager.getSpanCount()));
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.addOnScrollListener(mOnScrollListener);

        RecyclerViewUtils.setHeaderView(mRecyclerView, new SampleDevideHeader(getActivity()));

        return view;
    }
    public void setOnRightListener(OnRightPopListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comprehensive_sort_layout://综合
                // The popup calls back onClickCommon, onClickPriceAsc or onClickPriceDesc on this
                // fragment.
                PopUtil.showPopupSort(_mActivity, comprehensive_sort_layout, this);
                break;
            case R.id.sale_amount_layout://销量
                selectSaleCountStatus();
                // The tab is highlighted first, then the list switches to sales-descending order
                // and reloads from page 1.
                initSaleFirstParam();
                break;
            case R.id.sift_container://筛选
                selectFilterStatus();
                // listener must have been set through setOnRightListener before this tab is
                // tapped, because it is used here without a null check.
                listener.showRightPop();
                break;
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First load, using the page that initRequestParams chose.
        requestData();
    }
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            // While the footer shows Loading a request is pending, so scroll events are dropped
            // rather than asking for the same page twice.
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            // For example, current_page 2 with last_page 5 sets page to "3" and fetches it. At
            // current_page 5, or with mPage still null before any reply, the footer shows TheEnd
            // instead.
            if (mPage != null && mPage.getCurrent_page() < mPage.getLast_page()) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
                mParams.put("page", mPage == null ? "1" : (mPage.getCurrent_page() + 1) + "");
                requestData();
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
            }
        }
    };
    @Override
    public void onRefresh() {
        // Clearing mPage makes the next addAll replace the list instead of appending to it.
        mPage = null;
        mParams.put("page", "1");
        requestData();
    }

    private void initSaleFirstParam() {
        mPage = null;
        mParams.put("order_sort", "desc");
        mParams.put("order_field", "sell_count");
        mParams.put("page", "1");
        requestData();
    }

    private class DataAdapter extends RecyclerView.Adapter {

        private List<SimpleGoodsInfo> mDataList = new ArrayList<>();
        private LayoutInflater mLayoutInflater;

        public DataAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * Called after the reply is already stored in mPage, so a first page or a null page
         * empties the list before the new items go in; later pages append. The second notify fires
         * only when the incoming list was non-empty.
         */
        private void addAll(List<SimpleGoodsInfo> list) {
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
            return new ViewHolder(mLayoutInflater.inflate(R.layout.sample_item_card, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The index into mDataList comes from RecyclerViewUtils.getAdapterPosition rather than
            // the position argument. This adapter sits inside HeaderAndFooterRecyclerViewAdapter,
            // with a header view added in front of it.
            final SimpleGoodsInfo simpleGoodsInfo = mDataList.get(RecyclerViewUtils.getAdapterPosition(mRecyclerView, holder));
            BaseUtils.glideGoodsImg(simpleGoodsInfo.getGoods_img(), viewHolder.goodsImg);
            viewHolder.goodsName.setText(simpleGoodsInfo.getGoods_name());
            viewHolder.goodsPrice.setText(simpleGoodsInfo.getPrice());
            viewHolder.goodsUnit.setText("/" + simpleGoodsInfo.getUnit());
            viewHolder.saleCount.setText(BaseUtils.getSalesOrViewString(simpleGoodsInfo.getSell_count(), simpleGoodsInfo.getView_num(), simpleGoodsInfo.getUnit()));
            viewHolder.shopName.setText(simpleGoodsInfo.getShop_name());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In select mode the tapped goods go out on EventBus and the host activity
                    // closes. Otherwise the goods' single image opens in PhotoPreviewActivity at
                    // index 0.
                    if (isSelect) {
                        EventBus.getDefault().post(new RongImSendGoodsEvent(simpleGoodsInfo));
                        _mActivity.finish();
                    } else {
                        ArrayList<String> images = new ArrayList<>();
                        images.add(simpleGoodsInfo.getGoods_img());
                        PhotoPreviewActivity.start(_mActivity, images, 0, false);
                    }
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


    /**
     * Assigned in inflateAndSetupView; the status methods below recolour and relabel them.
     */
    TextView mSaleSortText;
     TextView mCommonSortText;
     TextView mFilterText;
     ImageView mCommonIndicator;
    /**
     * Returns to add_time ascending, which is also the order initRequestParams starts with, and
     * labels the popup tab with the chosen option.
     */
    @Override
    public void onClickCommon() {
        selectCommonStatus("综合排序");
        mPage = null;
        mParams.put("order_sort", "asc");
        mParams.put("order_field", "add_time");
        mParams.put("page", "1");
        requestData();
    }

    @Override
    public void onClickPriceAsc() {
        selectCommonStatus("价格从低到高");
        mPage = null;
        mParams.put("order_sort", "asc");
        mParams.put("order_field", "price");
        mParams.put("page", "1");
        requestData();

    }

    @Override
    public void onClickPriceDesc() {
        selectCommonStatus("价格从高到低");
        mPage = null;
        mParams.put("order_sort", "desc");
        mParams.put("order_field", "price");
        mParams.put("page", "1");
        requestData();
    }

    /**
     * Brand and category filters are stored next to the current sort and stay through later sort
     * changes, since no handler removes them.
     */
    public void onSelectBrandId(String brandId, String cid) {
        mPage = null;
        mParams.put("brand_id", brandId);
        mParams.put("cid", cid);
        mParams.put("page", "1");
        requestData();
    }

    /**
     * Resets paging so the next view starts at page 1, while the sort and filter keys in mParams
     * are kept.
     */
    @Override
    public void onDestroyView() {
        mPage = null;
        if (mParams != null){
            mParams.put("page", "1");

        }
        super.onDestroyView();
    }

    /**
     * Puts every tab back to black_2 with the normal triangle, so each select method leaves
     * exactly one tab in red_1.
     */
    private void initSortTextColor() {
        mCommonSortText.setTextColor(ContextCompat.getColor(mContext, R.color.black_2));
        mSaleSortText.setTextColor(ContextCompat.getColor(mContext, R.color.black_2));
        mFilterText.setTextColor(ContextCompat.getColor(mContext, R.color.black_2));
        mCommonIndicator.setImageResource(R.drawable.ico_triangle_xia_normal);
    }
    private void selectFilterStatus() {
        initSortTextColor();
        mFilterText.setTextColor(ContextCompat.getColor(mContext, R.color.red_1));
    }
    private void selectCommonStatus(String statusText) {
        initSortTextColor();
        mCommonIndicator.setImageResource(R.drawable.ico_triangle_xia_hl);
        mCommonSortText.setText(statusText);
        mCommonSortText.setTextColor(ContextCompat.getColor(mContext, R.color.red_1));
    }

    private void selectSaleCountStatus() {
        initSortTextColor();
        mSaleSortText.setTextColor(ContextCompat.getColor(mContext, R.color.red_1));
    }


    public void requestData() {
        // Sends the whole mParams map, so each request uses whatever sort, filter and page were
        // last written.
        ApiClient.getGoodsApi().getGoodsList(mParams, new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> datas) {
                // The spinner stops before the null check, so it also ends on an empty reply.
                mRefreshLayout.setRefreshing(false);
                // mPage is replaced even with null, which makes the next scroll show TheEnd and
                // the next addAll clear the list. It has to be set before addAll, because addAll
                // reads it.
                mPage = datas;
                if (datas == null) return;
                // On the last page, for example 5 of 5, the footer shows TheEnd; otherwise it
                // shows Normal, which lets onLoadNextPage ask for more.
                if (mPage.getCurrent_page() == mPage.getLast_page()) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Normal, null);
                }
                mDataAdapter.addAll(datas.getData());
            }
        });
    }
}
