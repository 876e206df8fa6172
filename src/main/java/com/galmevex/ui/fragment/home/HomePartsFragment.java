/*
 * Shows one goods category's home tab: a header with an ad image and a grid of subcategories above
 * a pull-to-refresh list of recommended shops. Loading starts from loadData, pull-to-refresh,
 * load-more or a UIEvent with flag 273, and each path goes through initData. initData resolves the
 * city id if needed, then sends three separate requests: recommended shops, the category ad and
 * the subcategory list. Their callbacks write into fields that initView and initHeaderView create:
 * mPageIndicator and its adapter, mHeaderIv, and mChilds. homeView shows the page state, which
 * changes on lazy init, on request errors and on EventBus events received between onStart and
 * onStop.
 */
package com.galmevex.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.AreaId;
import com.galmevex.bean.BannerInfo;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.bean.shop.SimpleShopInfo;
import com.galmevex.customctrls.HomeView;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.enumerate.AdType;
import com.galmevex.enumerate.BannerLinkType;
import com.galmevex.event.UIEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.listenter.OnPageEventListener;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.WebPageActivity;
import com.galmevex.ui.activity.goods.CarLifeActivity;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.ui.adapter.HomeRecomShopGoodsAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Load-more from HomeLoadMoreListView arrives through onLoadMore, which reloads through initData
 * like every other trigger.
 */
public class HomePartsFragment extends BaseFragment implements OnPageEventListener, HomeLoadMoreListView.HomeLoadMoreListener {

    /**
     * Container from fragment_home_content whose displayed state this fragment switches; it
     * requests the values 0, 2, 4 and 546.
     */
    private HomeView homeView;

    /**
     * Holds the recommended shop list and the pull-refresh flag; its list is what
     * mRecomShopGoodsAdapter displays, so clear and add on it change the list view's content.
     */
    private PageIndicator<SimpleShopInfo> mPageIndicator = new PageIndicator<>(2);
    private HomeRecomShopGoodsAdapter mRecomShopGoodsAdapter;
    private PtrFrameLayout mRefreshLayout;
    private HomeLoadMoreListView mLoadMoreListView;
    private ImageView mHeaderIv;
    private View mContentView;
    private View mHeadView;
    private GridView mHeaderGv;
    private GoodsCategory mGoodsCategory;
    /**
     * The same list object is given to GoodsCategoryAdapter, so getChilds refills it in place;
     * assigning a new list here would leave the grid showing the old one.
     */
    private List<GoodsCategory> mChilds = new ArrayList<>();
    private GoodsCategoryAdapter mGoodsCategoryAdapter;
    private int position;

    /**
     * The category travels as a Serializable under "data" and the index under "position"; onCreate
     * reads both keys back, and the arguments survive the fragment being recreated.
     */
    public static HomePartsFragment newInstance(GoodsCategory goodsCategory, int position) {
        Bundle args = new Bundle();
        args.putSerializable("data", goodsCategory);
        args.putInt("position", position);
        HomePartsFragment fragment = new HomePartsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; a fragment built without them has null
        // arguments and fails here.
        mGoodsCategory = (GoodsCategory) getArguments().getSerializable("data");
        position = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the HomeView shell is inflated here; the list and header content are built
        // separately in initView.
        View contentView = inflater.inflate(R.layout.fragment_home_content, null);
        initIcon(contentView);
        return contentView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // State 0 is requested once, when the fragment first becomes visible.
        homeView.showViewByState(0);
    }

    /**
     * Fetches the subcategories of mGoodsCategory and replaces the grid's items; only success is
     * handled here, so after a failure the grid keeps its previous items.
     */
    private void getChilds() {
        ApiClient.getGoodsApi().getCategoryList(mGoodsCategory.getId(), new ApiCallback<List<GoodsCategory>>() {
            @Override
            public void onApiSuccess(List<GoodsCategory> goodsCategories) {
                mChilds.clear();
                mChilds.addAll(goodsCategories);
                mGoodsCategoryAdapter.notifyDataSetChanged();
            }
        });
    }

    protected void initIcon(View rootView) {
        homeView = rootView.findViewById(R.id.home_view);
        homeView.setOnPageEventListener(this);

    }

    @Override
    public View initView() {
        initHeaderView();
        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homelist_content, null, false);
        mRefreshLayout = mContentView.findViewById(R.id.mSrlRefresh);
        mLoadMoreListView = mContentView.findViewById(R.id.mlistview);
        mLoadMoreListView.setLoadMoreListener(this);
        // The header is added before any adapter is bound, which happens later inside
        // getRecomShopGoods.
        mLoadMoreListView.addHeaderView(mHeadView);

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Marks this load as a pull refresh before reloading; onLoadMore sets the same
                // flag to false.
                mPageIndicator.setPullRefresh(true);
                initData();
            }
        });
        // Keeps the pull gesture from starting during horizontal drags, so swiping between the
        // container's pages is not taken by the refresh layout.
        mRefreshLayout.disableWhenHorizontalMove(true);
        return mContentView;
    }

    private void initHeaderView() {
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.home_car_head_view, null, false);
        mHeaderIv = mHeadView.findViewById(R.id.iv_car_header);
        // The header image height follows the banner ratio relative to its width.
        BaseUtils.setViewHeightRatio(mContext, mHeaderIv, BaseUtils.getBannerRatio());
        mHeaderGv = mHeadView.findViewById(R.id.grid_view);
        // The adapter is kept in mGoodsCategoryAdapter so that getChilds can notify it after
        // refilling mChilds.
        mHeaderGv.setAdapter(mGoodsCategoryAdapter = new GoodsCategoryAdapter(mContext, mChilds, getItemLayoutId()));
        mHeaderGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped grid index with the parent category; the ad fallback in
                // getCategoryAd passes 0 instead.
                CarLifeActivity.start(mContext, mGoodsCategory, position);
            }
        });
    }

    /**
     * Binds each subcategory's name and picture into a home_category_item cell.
     */
    private class GoodsCategoryAdapter extends CommonListviewAdapter<GoodsCategory> {
        public GoodsCategoryAdapter(Context context, List<GoodsCategory> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, GoodsCategory item, int position) {
            helper.setText(R.id.tv_c_name, item.getName());
            BaseUtils.glide(item.getPic(), helper.getView(R.id.iv_c_pic));
        }
    }

    @Override
    public void loadData() {
        initData();
    }

    /**
     * 获取首页数据
     */
    private void initData() {
        // Every request below needs a city id. If only the city name is known, the id is looked up
        // first. If neither is set, nothing is loaded and a pull-to-refresh is ended.
        if (TextUtils.isEmpty(BaseApp.getCityId())) {
            if (TextUtils.isEmpty(BaseApp.getCity())) {
                mRefreshLayout.refreshComplete();
                return;
            }
            // The looked-up id is saved, so later loads take the else branch and skip this lookup.
            // On error the page switches to state 2 and any pull-refresh ends.
            ApiClient.getPublicApi().getAreaId(BaseApp.getCity(), new ApiCallback<AreaId>() {
                @Override
                public void onApiSuccess(AreaId areaId) {
                    BaseApp.saveCityId(areaId.getArea_id());
                    getRecomShopGoods();
                    //首页类目广告(同时也是类目下的广告）
                    getCategoryAd();
                    getChilds();
                }

                @Override
                public void onApiError(Result result) {
                    super.onApiError(result);
                    homeView.showViewByState(2);
                    mRefreshLayout.refreshComplete();
                }
            });

        } else {
            getRecomShopGoods();
            //首页类目广告(同时也是类目下的广告）
            getCategoryAd();
            getChilds();
        }

    }

    /**
     * 获取推荐门店以及推荐商品
     */
    private void getRecomShopGoods() {
        // Requests the page given by mPageIndicator for the current city and this category.
        ApiClient.getGuanjianApi().getHomeRecommendShop(
                ApiClient.toMap(new String[][]{
                        {"city_id", BaseApp.getCityId()},
                        {"category_id", "" + mGoodsCategory.getId()},
                        {"page", "" + mPageIndicator.getPageNum()},
                }),
                new ApiCallback<Page<SimpleShopInfo>>() {
                    @Override
                    public void onApiSuccess(Page<SimpleShopInfo> simpleShopInfoPage) {
                        // Ends the pull indicator first, whatever the page contains.
                        mRefreshLayout.refreshComplete();
                        // On a null page the adapter is still created and bound the first time, so
                        // the list exists with its current items, and load-more is closed.
                        if (simpleShopInfoPage == null) {
                            if (mRecomShopGoodsAdapter == null) {
                                mRecomShopGoodsAdapter = new HomeRecomShopGoodsAdapter(mContext, mPageIndicator.getAll());
                                mPageIndicator.bindAdapter(mLoadMoreListView, mRecomShopGoodsAdapter);
                            }
                            mLoadMoreListView.hasNoMoreDatas();
                            return;
                        }
                        // Clear then add: each response replaces the shown shops instead of being
                        // appended to them.
                        mPageIndicator.clear();
                        mPageIndicator.add(simpleShopInfoPage.getData());
                        if (mRecomShopGoodsAdapter == null) {
                            mRecomShopGoodsAdapter = new HomeRecomShopGoodsAdapter(mContext, mPageIndicator.getAll());
                            mPageIndicator.bindAdapter(mLoadMoreListView, mRecomShopGoodsAdapter);
                        } else {
                            mRecomShopGoodsAdapter.notifyDataSetChanged();
                        }
                        // Called on every successful response, so load-more is ended after each
                        // page.
                        mLoadMoreListView.hasNoMoreDatas();
                    }

                    @Override
                    public void onApiError(Result result) {
                        super.onApiError(result);
                        // State 2 is shown on failure, and the pull indicator is stopped as well.
                        homeView.showViewByState(2);
                        mRefreshLayout.refreshComplete();
                    }
                }
        );
    }

    /**
     * 获取首页类目广告,同时也是类目下的广告
     */
    private void getCategoryAd() {
        // The position id comes from AdType.CATEGORY, so the same request also serves as the ad
        // shown inside this category.
        ApiClient.getHomeApi().getAdList(
                ApiClient.toMap(new String[][]{
                        {"city", BaseApp.getCityId()},
                        {"position_id", "" + AdType.CATEGORY.getType()},
                        {"category_id", "" + mGoodsCategory.getId()},
                }),
                new ApiCallback<List<BannerInfo>>() {
                    @Override
                    public void onApiSuccess(final List<BannerInfo> data) {
                        // With no ads, the category's own picture is shown instead, and a tap
                        // opens CarLifeActivity at index 0.
                        if (data == null || data.size() < 1) {
                            BaseUtils.glideAdImage(mGoodsCategory.getPic(), mHeaderIv);
                            mHeaderIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CarLifeActivity.start(mContext, mGoodsCategory, 0);
                                }
                            });
                            return;
                        }
                        // Only the first banner is used. On tap, GOODS and SHOP links are parsed
                        // as integer ids, so a non-numeric link throws NumberFormatException;
                        // OTHER opens the link as a web page titled with the banner name; any
                        // other type does nothing.
                        BaseUtils.glideAdImage(data.get(0).getPic(), mHeaderIv);
                        mHeaderIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String type = data.get(0).getLink_type();
                                String link = data.get(0).getLink();
                                if (BannerLinkType.GOODS.getValue().equals(type)) {
                                    GoodsDetailActivity.start(mContext, Integer.parseInt(link));
                                } else if (BannerLinkType.SHOP.getValue().equals(type)) {
                                    ShopDetailActivity.start(mContext, Integer.parseInt(link));
                                } else if (BannerLinkType.OTHER.getValue().equals(type)) {
                                    WebPageActivity.start(mContext, link, data.get(0).getName());
                                }
                            }
                        });
                    }
                }
        );
    }

    @Override
    public void onLoadMore() {
        // Clears the pull-refresh flag and then runs the full initData, which resends the ad and
        // subcategory requests along with the shop list.
        mPageIndicator.setPullRefresh(false);
        initData();
    }

    /**
     * Sticky, so the last posted UIEvent is delivered again at every register in onStart. It runs
     * on the main thread, where the view calls below must happen.
     */
    @Subscribe(
            sticky = true,
            priority = 1,
            threadMode = ThreadMode.MAIN
    )
    public void onMessageUIEvent(UIEvent uiEvent) {
        // Flag 819 shows state 4, flag 546 is passed on unchanged as the state, and flag 273 shows
        // state 0 and reloads as a pull refresh. Any other flag is ignored.
        if (uiEvent.flag == 819) {
            homeView.showViewByState(4);
        } else if (uiEvent.flag == 546) {
            homeView.showViewByState(546);
        } else if (uiEvent.flag == 273) {
            homeView.showViewByState(0);
            mPageIndicator.setPullRefresh(true);
            initData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, paired with the unregister in onStop; each onStart
        // redelivers the sticky event and can trigger a reload again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private int getItemLayoutId() {
        return R.layout.home_category_item;
    }

}
