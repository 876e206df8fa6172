/*
 * Shows one shop. It reads a shop id and an is-my flag from the launching intent, builds four tab
 * fragments for that shop, and wires the header, search, chat and collapsing app bar. It then
 * loads the shop's info from the shop API. When that info arrives, showShopInfo picks the tabs,
 * fills the banner from a comma-separated picture list, and shows the VIP icon, chat entry and
 * collect state. Click handlers that need the loaded info check mShopInfo first, collecting also
 * needs a login, and a successful collect call flips is_collect locally and redraws it.
 */
package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.chat.EmUtils;
import com.galmevex.customctrls.popupwindow.RightPopupWindows;
import com.galmevex.global.BaseApp;
import com.galmevex.listenter.AppBarStateChangeListener;
import com.galmevex.listenter.OnRightPopListener;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.goods.StoreSearchActivity;
import com.galmevex.ui.activity.topic.MyUtils;
import com.galmevex.ui.fragment.shop.FragmentDianpuShouye;
import com.galmevex.ui.fragment.shop.FragmentQuanBuShangPin;
import com.galmevex.ui.fragment.shop.FragmentXinPinShangJia;
import com.galmevex.ui.fragment.shop.FragmentYiJianFenXiang;
import com.galmevex.ui.holderview.HolderView;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 店铺详情
 */
public class ShopDetailActivity extends BaseActivity implements OnRightPopListener {

    private ViewPager viewpager;
    private TabLayout tabLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout app_bar_layout;
    private Toolbar toolbar;
    private CoordinatorLayout vip_store_activity;
    private LinearLayout vip_common_title_bar;
    private ConvenientBanner mConvenientBanner;
    /**
     * All four are created in initUI for every shop, though showShopInfo adds only two of them to
     * the pager when shop_level is 0 or less.
     */
    private FragmentDianpuShouye mFragmentDianpuShouye;
    private FragmentQuanBuShangPin mFragmentQuanBuShangPin;
    private FragmentXinPinShangJia mFragmentXinPinShangJia;
    private FragmentYiJianFenXiang mFragmentYiJianFenXiang;
    /**
     * These are parallel lists: entry i of mFragments is shown under the string resource at entry
     * i of mTitles.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Integer> mTitles = new ArrayList<>();
    /**
     * This is the chat entry in the header, hidden until showShopInfo finds a shop_level above 0.
     */
    private View chatLayout;
    private RightPopupWindows rightPopupWindows;

    @Override
    public void showRightPop() {
        // A new popup is built on each call. The dismiss listener undoes setWindowAlpha(true), so
        // any way of closing the popup restores the window.
        rightPopupWindows = new RightPopupWindows(this, mOnNextClickListener);
        rightPopupWindows.showAtLocation(vip_store_activity, Gravity.RIGHT, 0, 0);
        rightPopupWindows.setWindowAlpha(true);
        rightPopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rightPopupWindows.setWindowAlpha(false);
            }
        });
    }

    /**
     * A brand and category picked in the right popup filter the all-goods tab, which is the
     * fragment that opens the popup.
     */
    private RightPopupWindows.OnNextClickListener mOnNextClickListener = new RightPopupWindows.OnNextClickListener() {
        public void onGetBrandId(String brandId, String cid) {
            mFragmentQuanBuShangPin.onSelectBrandId(brandId, cid);
        }
    };

    /**
     * Opens the shop without is_my, so initUI reads false.
     */
    public static void start(Context context, int shopId) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shop_id", shopId);
        context.startActivity(intent);
    }

    /**
     * The isMy flag is passed on to every tab fragment.
     */
    public static void start(Context context, int shopId, boolean isMy) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("is_my", isMy);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, toolbar);
    }

    @Override
    protected void initUI() {
        // A missing shop_id yields 0, and that value is then sent to the API and to the fragments
        // as is.
        mShopId = getIntent().getIntExtra("shop_id", 0);
        mIsMyShop = getIntent().getBooleanExtra("is_my", false);
        mFragmentDianpuShouye = FragmentDianpuShouye.newInstance(mShopId, true, mIsMyShop);
        mFragmentQuanBuShangPin = FragmentQuanBuShangPin.newInstance(mShopId, false, mIsMyShop);
        mFragmentXinPinShangJia = FragmentXinPinShangJia.newInstance(mShopId, mIsMyShop);
        mFragmentYiJianFenXiang = FragmentYiJianFenXiang.newInstance(mShopId, mIsMyShop);
        // initView must run after the fragments exist, because it calls setOnRightListener on
        // mFragmentQuanBuShangPin.
        initView();
    }

    @Override
    protected void initData() {
        // A logged-out user sends an empty token. Both params travel as strings, so shop id 12 is
        // sent as "12". On success the result is stored in mShopInfo before showShopInfo reads it.
        ApiClient.getShopApi().getShopInfo(ApiClient.toMap(
                new String[]{"token", BaseApp.isLogin() ? getToken() : ""},
                new String[]{"shop_id", "" + mShopId}
        ), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(ShopInfo result) {
                mShopInfo = result;
                showShopInfo();
            }
        });
    }

    /**
     * This runs once per successful load. mFragments and mTitles are only appended to, and the
     * adapter count must equal their size. A shop_level above 0 gives 4 tabs, otherwise 2 (home
     * and share).
     */
    private void showShopInfo() {
        // For example, shop_level 2 gives count 4 with home, all goods, new goods and share.
        // shop_level 0 gives count 2 with home and share, titled tab_1 and tab_4.
        int count = mShopInfo.getShop_level() > 0 ? 4 : 2;
        if (mShopInfo.getShop_level() > 0) {
            mFragments.add(mFragmentDianpuShouye);
            mFragments.add(mFragmentQuanBuShangPin);
            mFragments.add(mFragmentXinPinShangJia);
            mFragments.add(mFragmentYiJianFenXiang);
            mTitles.add(R.string.tab_1);
            mTitles.add(R.string.tab_2);
            mTitles.add(R.string.tab_3);
            mTitles.add(R.string.tab_4);
        } else {
            mFragments.add(mFragmentDianpuShouye);
            mFragments.add(mFragmentYiJianFenXiang);
            mTitles.add(R.string.tab_1);
            mTitles.add(R.string.tab_4);
        }
        // The adapter is set before setupWithViewPager so the TabLayout builds one tab per page.
        // getTabAt can then return tabs 0 to count-1, which is why the icon indices follow the
        // same level check.
        viewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), count));
        tabLayout.setupWithViewPager(viewpager);
        if (mShopInfo.getShop_level() > 0) {
            tabLayout.getTabAt(0).setIcon(R.drawable.shop_tab_home_selector);
            tabLayout.getTabAt(1).setIcon(R.drawable.shop_tab_goods_selector);
            tabLayout.getTabAt(2).setIcon(R.drawable.shop_tab_new_selector);
            tabLayout.getTabAt(3).setIcon(R.drawable.shop_tab_share_selector);
        } else {
            tabLayout.getTabAt(0).setIcon(R.drawable.shop_tab_home_selector);
            tabLayout.getTabAt(1).setIcon(R.drawable.shop_tab_share_selector);
        }
        // 店铺顶部图片轮播
        if (!TextUtils.isEmpty(mShopInfo.getPic())) {
            // For example, pic "a.jpg,b.jpg" gives two banner pages, and tapping page 1 opens the
            // image browser at index 1 over the same two URLs. The banner turns pages every 3000
            // ms.
            final String[] split = mShopInfo.getPic().split(",");
            mConvenientBanner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new HolderView();
                        }
                    }, Arrays.asList(split))
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                            R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    MyUtils.imageBrowser(ShopDetailActivity.this, position, Arrays.asList(split));
                }
            }).startTurning(3000);
        }
        mTvShopName.setText(mShopInfo.getShop_name());
        mTvShopName.setVisibility(View.GONE);
        // The VIP icon and the chat entry share this level test, so chat appears only for shops
        // with shop_level above 0.
        if (mShopInfo.getShop_level() > 0) {
            mShopVipIcon.setVisibility(View.VISIBLE);
            mShopVipIcon.setImageResource(R.drawable.icon_shop_vip);
            chatLayout.setVisibility(View.VISIBLE);
        } else {
            mShopVipIcon.setVisibility(View.GONE);
            chatLayout.setVisibility(View.GONE);
        }
        // 收藏状态显示
        showCollectState();
    }

    private void initView() {
        // This activity answers the all-goods fragment's request for the right popup through
        // showRightPop.
        mFragmentQuanBuShangPin.setOnRightListener(this);
        vip_store_activity = findViewById(R.id.vip_store_activity);
        mConvenientBanner = findViewById(R.id.header_bg_img);
        // The banner height is set from its width by the app's banner ratio before any pages load.
        BaseUtils.setViewHeightRatio(this, mConvenientBanner, BaseUtils.getBannerRatio());
        toolbar = findViewById(R.id.vip_toolbar);
        viewpager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        app_bar_layout = findViewById(R.id.app_bar_layout);
        vip_common_title_bar = findViewById(R.id.vip_common_title_bar);
        findViewById(R.id.head_left_text_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back text leaves the screen the same way as the back key in
                // onKeyDown.
                onTaskActivityFinish();
            }
        });
        findViewById(R.id.search_layout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search is limited to this shop by passing mShopId.
                StoreSearchActivity.start(ShopDetailActivity.this, mShopId, 0);
            }
        });
        chatLayout = findViewById(R.id.head_right_layout_search);
        chatLayout.setVisibility(View.GONE);
        // Clicks reach this listener only after showShopInfo has made the layout visible, so
        // mShopInfo is set by then. The shop's username becomes the chat peer, and the shop name
        // is saved as its display name.
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmUtils.saveEaseUser(mShopInfo.getUsername(), mShopInfo.getShop_name());
                EmUtils.startChat(ShopDetailActivity.this, mShopInfo.getUsername(), mShopInfo.getShop_name());
            }
        });
        TextView tvSearch = findViewById(R.id.search_text_search);
        tvSearch.setHint("请输入企业产品名称");
        tvSearch.setBackgroundResource(R.drawable.black10_translution_corners3_bg);
        setSupportActionBar(toolbar);
        collapsingToolbarLayout.setTitle("CollapsingToolbarLayout");
        collapsingToolbarLayout.setExpandedTitleColor(android.graphics.Color.WHITE);
        collapsingToolbarLayout.setCollapsedTitleTextColor(android.graphics.Color.GREEN);

        // The expanded and in-between states keep a transparent title bar over the translucent
        // status bar; only the fully collapsed bar turns white.
        app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    vip_common_title_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    StatusBarUtil.setTranslucentForImageView(ShopDetailActivity.this, toolbar);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    vip_common_title_bar.setBackgroundColor(getResources().getColor(R.color.white_color));

                    // This calls BaseActivity's setStatusBar, not this class's override, so the
                    // image-translucent status bar is left while the bar is collapsed.
                    ShopDetailActivity.super.setStatusBar();
                } else {
                    vip_common_title_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    StatusBarUtil.setTranslucentForImageView(ShopDetailActivity.this, toolbar);
                }
            }
        });
    }

    @OnClick({R.id.tv_shop_call, R.id.tv_shop_collect,
            R.id.goods_classify, R.id.store_description, R.id.collection_store_layout})
    public void onViewClick(View view) {
        // Collect taps from either view take the same path: a logged-out user is sent to login
        // first, and taps before the shop info loads are ignored.
        switch (view.getId()) {
            case R.id.collection_store_layout:
            case R.id.tv_shop_collect:
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(this);
                    return;
                }
                if (mShopInfo == null) {
                    return;
                }
                changeCollectState();
                break;
            case R.id.tv_shop_call:
                if (mShopInfo == null) {
                    return;
                }
                BaseUtils.showCallDialog(this, mShopInfo.getMobile());
                break;
            // Categories and intro need only the shop id, so they work before the info loads.
            case R.id.goods_classify:
                ShopGoodsCategoryActivity.start(this, mShopId);
                break;
            case R.id.store_description:
                ShopIntroActivity.start(this, mShopId);
                break;
        }
    }

    // 收藏/取消收藏 企业
    private void changeCollectState() {
        // The same request is used to collect and to uncollect. On an ok result the local flag
        // flips, 0 to 1 and any other value to 0. The server message is shown whether the result
        // is ok or not.
        ApiClient.getShopApi().collect(getToken(), mShopId, new Callback<Result<Void>>() {
            @Override
            public void success(Result<Void> result, Response response) {
                if (result.isOk()) {
                    mShopInfo.setIs_collect(mShopInfo.getIs_collect() == 0 ? 1 : 0);
                    showCollectState();
                }
                showToastSuccess(result.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private void showCollectState() {
        // Only an is_collect of exactly 1 counts as collected; 0 or any other value shows the
        // uncollected icon and the 收藏企业 text. The header views and tv_shop_collect are updated
        // together from the same flag.
        mCollectedIv.setImageResource(mShopInfo.getIs_collect() == 1 ? R.drawable.collect_white_sel : R.drawable.collect_white_nor);
        mCollectedTv.setText(mShopInfo.getIs_collect() == 1 ? "取消收藏" : "收藏企业");
        tv_shop_collect.setText(mShopInfo.getIs_collect() == 1 ? "取消收藏" : "收藏企业");
        CommonUtil.setDrawableLeft(this, tv_shop_collect, mShopInfo.getIs_collect() == 1 ? R.drawable.collect_white_sel : R.drawable.collect_white_nor);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to onTaskActivityFinish; other keys keep their
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onTaskActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * getItem and getPageTitle index mFragments and mTitles directly, so count must never exceed
     * their sizes.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The count is fixed when the adapter is built, so later changes to the lists do not
         * change the number of pages.
         */
        int count;

        public ViewPagerAdapter(FragmentManager fragmentManager, int count) {
            super(fragmentManager);
            this.count = count;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(mTitles.get(position));
        }
    }

    /**
     * These are filled by ShopDetailActivity$$ViewBinder and set to null again on unbind.
     */
    @Bind(R.id.collection_store_img)
    ImageView mCollectedIv;
    @Bind(R.id.collection_store_text)
    TextView mCollectedTv;
    @Bind(R.id.img_shop_vip)
    ImageView mShopVipIcon;         // VIP会员图标
    @Bind(R.id.tv_shop_name)
    TextView mTvShopName;           // 商铺名字
    @Bind(R.id.tv_shop_call)
    TextView mTvShopCall;           // 商家电话
    @Bind(R.id.tv_shop_collect)
    TextView tv_shop_collect;

    private int mShopId;
    private boolean mIsMyShop;
    /**
     * This stays null until initData's request succeeds. Handlers that read it check for null
     * first, except chat, whose view stays hidden until then.
     */
    private ShopInfo mShopInfo;
}
