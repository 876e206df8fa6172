/*
 * Shows one product's detail screen. initUI reads the goods id from the intent and builds the
 * pull-to-zoom scroll view from a banner zoom view and an inflated content layout, whose views
 * fill fields here and in the superclass. initData requests the goods info, and showGoodsInfo
 * fills those views, builds the spec popup once and shows the content. Bound header and footer
 * buttons go to onViewClicked, runtime-inflated content views go to onClick, and the spec popup
 * calls back onClickAddCart or onClickAddOrder. mGoodsInfo stays null until the request succeeds,
 * and scrolling past 200 fades a second, opaque header in or out.
 */
package com.galmevex.ui.activity.goods;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jaeger.library.StatusBarUtil;
import com.galmevex.R;
import com.galmevex.bean.base.Result;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.SpecPriceModel;
import com.galmevex.bean.goods.SpecPriceModelList;
import com.galmevex.bean.shop.SimpleShopInfo;
import com.galmevex.chat.EmMessageNotify;
import com.galmevex.chat.EmUtils;
import com.galmevex.customctrls.flowlayout.FlowLayout;
import com.galmevex.customctrls.popupwindow.OptionPopupWindows;
import com.galmevex.customctrls.pulltozoomview.PullToZoomScrollViewEx;
import com.galmevex.event.UIEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.listenter.JsImgInterface;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.order.OrderConfirmActivity;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.PopUtil;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 通过继承BaseGoodsDetailActivity毁掉 类似模板设计模式
 */
public class GoodsDetailActivity extends BaseGoodsDetailActivity implements PullToZoomScrollViewEx.OnScrollListener, View.OnClickListener, OptionPopupWindows.OnOptionPopListener, UMShareListener {


    /**
     * The first header set sits over the zoom image.
     */
    @Bind(R.id.header_container)
    RelativeLayout mHeaderContainer;
    @Bind(R.id.header1)
    RelativeLayout mHeaderAlphaRl;
    @Bind(R.id.head_left_text)
    TextView mHeadLeftText;
    @Bind(R.id.head_right_text)
    TextView mHeadRightText;
    @Bind(R.id.show_message_layout)
    RelativeLayout mShowMsgLayout;
    @Bind(R.id.red_point)
    ImageView mHeadRedpoint;

    /**
     * The second header set is the only one onScroll fades in and out. Its buttons reach the same
     * click cases as the first set.
     */
    @Bind(R.id.header)
    RelativeLayout mHeaderUnAlphaRl;
    @Bind(R.id.head_left_text1)
    TextView mHeadLeftText1;
    @Bind(R.id.head_right_text1)
    TextView mHeadRightText1;
    @Bind(R.id.show_message_layout1)
    RelativeLayout mShowMsgLayout1;
    @Bind(R.id.red_point1)
    ImageView mHeadRedpoint1;
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(com.teldenex.R.id.scroll_view)
    PullToZoomScrollViewEx mPullToZoomScrollViewEx;
    /**
     * Records whether the fade-in has been started, so onScroll starts each fade once per crossing
     * of the threshold instead of on every scroll event.
     */
    private boolean isUnAlphaShow = false;
    /**
     * Null until initData's request succeeds, and onViewClicked and changeCollectState return
     * early while it is null.
     */
    private GoodsInfo mGoodsInfo;
    private TextView mTvGoodsName;
    private View mGoodsContentView;
    private TextView mTvGoodsPrice;
    private TextView mTvGoodsUnit;
    private TextView mTvShipFee;
    private TextView mTvSales;
    private TextView mTvShipPlace;
    private LinearLayout mLlSelectSku;
    private TextView mTvSkuProp;
    private TextView mTvShopname;
    private TextView mTvShopDesc;
    private TextView mTvShopSendSpeed;
    private TextView mTvShopServerAttitude;
    /**
     * Created lazily by initPopSpec once goods info exists. After that the same instance is reused
     * by buy-now, add-to-cart and the spec row.
     */
    private OptionPopupWindows optionPopupWindows;
    private RadioButton mShareBtn;

    /**
     * The goods id travels under the "id" extra and is read back in initUI.
     */
    public static void start(Context context, int goodsId) {
        Intent starter = new Intent(context, GoodsDetailActivity.class);
        starter.putExtra("id", goodsId);
        context.startActivity(starter);
    }

    @Override
    protected void initUI() {
        // A missing extra yields 0, which initData then sends as goods_id.
        mGoodsId = getIntent().getIntExtra("id", 0);
        initView();
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent, with mHeaderContainer as the view the library offsets,
        // so the zoom image can show under the bar. onScroll reapplies this when the opaque header
        // fades out.
        StatusBarUtil.setTransparentForImageView(this, mHeaderContainer);
    }

    private void initView() {
        mPullToZoomScrollViewEx.setOnScrollListener(this);
        // Inflated without a parent; it is attached later by setZoomView.
        View zoomView = LayoutInflater.from(this).inflate(R.layout.goods_detail_zoom_view, null, false);
        mConvenientBanner = zoomView.findViewById(R.id.convenient_banner);
        // Sizes the banner to the goods picture ratio so gallery images keep their aspect.
        BaseUtils.setViewHeightRatio(this, mConvenientBanner, BaseUtils.getGoodsPicRatio());
        //content
        mGoodsContentView = LayoutInflater.from(this).inflate(R.layout.goods_detail_content_layout, null, false);
        mTvGoodsName = mGoodsContentView.findViewById(R.id.goods_name);
        mShareBtn = mGoodsContentView.findViewById(R.id.share_btn);
        mTvGoodsPrice = mGoodsContentView.findViewById(R.id.goods_price);
        mTvGoodsUnit = mGoodsContentView.findViewById(R.id.goods_unit);
        mTvShipFee = mGoodsContentView.findViewById(R.id.ship_fee_text);
        mTvSales = mGoodsContentView.findViewById(R.id.product_sale_amount);
        mTvShipPlace = mGoodsContentView.findViewById(R.id.send_place_view);
        mLlSelectSku = mGoodsContentView.findViewById(R.id.select_sku_layout);
        mTvSkuProp = mGoodsContentView.findViewById(R.id.sku_prop_text);
        mTvShopname = mGoodsContentView.findViewById(R.id.store_name);
        mTvShopDesc = mGoodsContentView.findViewById(R.id.store_desc_mark);
        mTvShopSendSpeed = mGoodsContentView.findViewById(R.id.send_speed_mark);
        mTvShopServerAttitude = mGoodsContentView.findViewById(R.id.service_attitude_mark);
        // The fields assigned from here to the WebView are inherited, not declared in this class.
        // The superclass fills them with reviews, parameters and the description.
        mLeftContainer = mGoodsContentView.findViewById(R.id.left_container);
        mLeftDivider = mGoodsContentView.findViewById(R.id.left_divider);
        mLeftText = mGoodsContentView.findViewById(R.id.left_text);
        mRightContainer = mGoodsContentView.findViewById(R.id.right_container);
        mRightText = mGoodsContentView.findViewById(R.id.right_text);
        mRightDivider = mGoodsContentView.findViewById(R.id.right_divider);
        mLlGoodsParamsDetail = mGoodsContentView.findViewById(R.id.goods_detail_view);
        mTvGoodsParams = mGoodsContentView.findViewById(R.id.goods_format);
        mGoodsMarkLayout = mGoodsContentView.findViewById(R.id.goods_mark_layout);
        mGoodsEvaFlowContainer = mGoodsContentView.findViewById(R.id.eva_flow_container);
        mTvGoodsEvaNum = mGoodsContentView.findViewById(R.id.eva_num_tip);
        mGoodsEvaFlow = mGoodsContentView.findViewById(R.id.flow_container);
        mGoodsEvaItemContainer = mGoodsContentView.findViewById(R.id.goods_eva_container);
        mTvAllEvaBtn = mGoodsContentView.findViewById(R.id.all_eva_btn);
        mTvNoEvaTip = mGoodsContentView.findViewById(R.id.no_evaluate_tips);
        mWebview = mGoodsContentView.findViewById(R.id.webview);
        // JavaScript is enabled so page scripts can call JsImgInterface, which is exposed under
        // the exact name "imagelistner".
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.addJavascriptInterface(new JsImgInterface(this), "imagelistner");
        mWebview.setWebViewClient(new MyWebViewClient());

        mGoodsMarkLayout.setVisibility(View.GONE);

        // These views come from a runtime-inflated layout outside ButterKnife's binding, so their
        // clicks go to onClick instead of onViewClicked.
        mShareBtn.setOnClickListener(this);
        mLlSelectSku.setOnClickListener(this);
        mLeftContainer.setOnClickListener(this);
        mRightContainer.setOnClickListener(this);
        mTvAllEvaBtn.setOnClickListener(this);
        // Zoom and content views are handed over only after every lookup above, since the lookups
        // search mGoodsContentView directly.
        mPullToZoomScrollViewEx.setZoomView(zoomView);
        mPullToZoomScrollViewEx.setScrollContentView(mGoodsContentView);

        //将消息提醒view添加进去
        EmMessageNotify.getInstance().addView(mHeadRedpoint);
        // Both red points are registered so unread state shows in whichever header is visible;
        // onDestroy removes both.
        EmMessageNotify.getInstance().addView(mHeadRedpoint1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_detail_activity;
    }

    @Override
    protected void initData() {
        // Sends the empty string as the token when not logged in, and always sends is_view "1".
        ApiClient.getGoodsApi().getGoodsInfo(ApiClient.toMap(new String[][]{
                {"goods_id", mGoodsId + ""},
                {"token", BaseApp.isLogin() ? getToken() : ""},
                { "is_view","1"},
        }), new ApiCallback<GoodsInfo>() {
            @Override
            public void onApiSuccess(GoodsInfo goodsInfo) {
                // Stored before rendering because showGoodsInfo and every click handler read the
                // field.
                mGoodsInfo = goodsInfo;
                showGoodsInfo();
            }

            @Override
            public void onApiError(Result result) {
                // After the base handling, codes 500 and 301 close the screen. Any other error
                // leaves it open with content never shown.
                super.onApiError(result);
                if (result.getCode()==500) finish();
                else if (result.getCode()==301) finish();
            }
        });
        // Called after the goods request is enqueued, so the superclass's loading starts in
        // parallel with it.
        super.initData();
    }


    private void showGoodsInfo() {
        List<String> picList = new ArrayList<>();
        // Collects one image URL per gallery entry; an empty gallery gives an empty list passed to
        // the banner.
        for (int i = 0; i < mGoodsInfo.getGallery().size(); i++) {
            picList.add(mGoodsInfo.getGallery().get(i).goods_img);
        }
        showGoodsGallery(mGoodsInfo.getVideo_url(), mGoodsInfo.getVideo_thumbnail(), picList);
        mTvGoodsName.setText(mGoodsInfo.getGoods_name());
        mTvGoodsPrice.setText(mGoodsInfo.getPrice());
        // Shown as a per-unit suffix next to the price, for example unit "box" becomes "/box".
        mTvGoodsUnit.setText("/" + mGoodsInfo.getUnit());
        mTvShipFee.setText("运费：" + mGoodsInfo.getFreight());
        mTvSales.setText(BaseUtils.getSalesOrViewString(mGoodsInfo.getSell_count(), mGoodsInfo.getView_num(), mGoodsInfo.getUnit()));
        mTvShipPlace.setText("发货地：" + mGoodsInfo.getShop_city());
        mTvSkuProp.setText("请选择");
        mTvShopname.setText(mGoodsInfo.getShop_name());
        // Each of the three shop scores is formatted together with the same shop review count.
        mTvShopDesc.setText(BaseUtils.getEvaNum(mGoodsInfo.getDesc_score(), mGoodsInfo.getShop_dp_count()));
        mTvShopSendSpeed.setText(BaseUtils.getEvaNum(mGoodsInfo.getLogistics_score(), mGoodsInfo.getShop_dp_count()));
        mTvShopServerAttitude.setText(BaseUtils.getEvaNum(mGoodsInfo.getService_score(), mGoodsInfo.getShop_dp_count()));
        // Builds four lines of parameter text; the car-series line is formatted by the inherited
        // getGoodsCarStyle.
        String params = "产品编码：" + mGoodsInfo.getId() + "\n"
                + "购买单位：" + mGoodsInfo.getUnit() + "\n"
                + "产品品牌：" + mGoodsInfo.getBrand_name() + "\n"
                + "适配车系：" + getGoodsCarStyle(mGoodsInfo.getCarstyles_arr());
        mTvGoodsParams.setText(params);

        showWebViewData(mWebview, mGoodsInfo.getGoods_content());
        // Creates the popup only on the first response; later calls keep the popup built from the
        // first GoodsInfo.
        initPopSpec();

        showCollectState(mGoodsInfo.getIs_collect() == 1);

        //记录商家信息，便于创建聊天会话
        EmUtils.saveEaseUser(mGoodsInfo.getIm_account(), mGoodsInfo.getShop_name());
        showContent();
    }

    /**
     * The dismiss listener calls lighton, which undoes the lightoff each opener calls when showing
     * the popup.
     */
    private void initPopSpec() {
        if (optionPopupWindows == null) {
            optionPopupWindows = new OptionPopupWindows(this, mGoodsInfo);
            optionPopupWindows.setOnOptionPopListener(this);
            optionPopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
        }
    }


    @OnClick({R.id.collection_btn,
            R.id.add_cart_btn, R.id.buy_now_btn, R.id.customer_service,
            R.id.enter_store_btn, R.id.head_left_text, R.id.head_right_text, R.id.show_message_layout,
            R.id.head_left_text1, R.id.head_right_text1, R.id.show_message_layout1})
    public void onViewClicked(View view) {
        // Ignores all these buttons until goods info has loaded, including the back buttons.
        if (mGoodsInfo == null) return;
        switch (view.getId()) {
            case R.id.collection_btn:
                if (!BaseApp.isLogin()) LoginActivity.start(this);
                else {
                    changeCollectState();
                }
                break;
            case R.id.show_message_layout:
            case R.id.show_message_layout1:
                // Both message buttons anchor the popup at mShowMsgLayout1, whichever header was
                // tapped.
                PopUtil.showPopupMsg(GoodsDetailActivity.this, mShowMsgLayout1);
                break;
            case R.id.head_right_text:
            case R.id.head_right_text1:
                if (!BaseApp.isLogin()) LoginActivity.start(this);
                else CartActivity.start(this);
                break;
            case R.id.head_left_text:
            case R.id.head_left_text1:
                // Both back buttons close through the superclass's onTaskActivityFinish.
                onTaskActivityFinish();
                break;
            case R.id.buy_now_btn:
                // Builds the popup if needed, sets mode 0 for buy-now (add-to-cart uses 1), and
                // shows it at the bottom of the container with the screen dimmed.
                initPopSpec();
                optionPopupWindows.setType(0);
                optionPopupWindows.setAnimationStyle(R.style.ListphotoSelect);
                optionPopupWindows.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                lightoff();
                break;
            case R.id.add_cart_btn:
                initPopSpec();
                optionPopupWindows.setType(1);
                optionPopupWindows.setAnimationStyle(R.style.ListphotoSelect);
                optionPopupWindows.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                lightoff();
                break;
            case R.id.customer_service:
                if (!BaseApp.isLogin()) LoginActivity.start(this);
                else {
                    EmUtils.startChat(this, mGoodsInfo.getIm_account(), mGoodsInfo, mGoodsInfo.getShop_name());
                }
                break;
            case R.id.enter_store_btn:
                // Opening the shop needs no login, unlike collect, cart and chat.
                ShopDetailActivity.start(this, mGoodsInfo.getShop_id());
                break;
        }
    }

    /**
     * Toggles the favourite state on the server. Only when the result is ok does it flip the local
     * flag, for example is_collect 0 becomes 1 and the button shows as collected. A network
     * failure changes nothing and shows nothing.
     */
    private void changeCollectState() {
        if (mGoodsInfo == null) return;
        ApiClient.getGoodsApi().collect(getToken(), mGoodsId, new Callback<Result<Void>>() {
            @Override
            public void success(Result<Void> result, Response response) {
                if (result.isOk()) {
                    mGoodsInfo.setIs_collect(mGoodsInfo.getIs_collect() == 0 ? 1 : 0);
                    showCollectState(mGoodsInfo.getIs_collect() == 1);
                }
                // The server's message is shown whether or not the result was ok.
                showToastSuccess(result.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The superclass handles the click first; this class only adds the spec-row case.
        super.onClick(v);
        if (v.getId() == R.id.select_sku_layout) {
            optionPopupWindows.setAnimationStyle(R.style.ListphotoSelect);
            optionPopupWindows.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            lightoff();
        }
    }

    @Override
    public void onClickAddCart(List<SpecPriceModel> list) {
        // Sends the chosen specs as a JSON array. On success it shows a toast and posts a sticky
        // UIEvent 1092, so a subscriber that registers later still gets it.
        ApiClient.getCartApi().addShopCart(getToken(), mGoodsInfo.getId(), ApiClient.toJsonArray(list), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void aVoid) {
                showToastSuccess("添加成功");
                EventBus.getDefault().postSticky(new UIEvent(1092));
            }
        });
    }

    @Override
    public void onClickAddOrder(List<SpecPriceModel> list) {
        // Makes no request here: it packages the shop id and name, the selected specs and the
        // freight, then hands them to the order confirmation screen.
        SimpleShopInfo shopInfo = new SimpleShopInfo();
        shopInfo.setId(mGoodsInfo.getShop_id());
        shopInfo.setShop_name(mGoodsInfo.getShop_name());
        SpecPriceModelList specPriceModelList = new SpecPriceModelList(shopInfo, list);
        specPriceModelList.setShippingFee(mGoodsInfo.getFreight());
        OrderConfirmActivity.start(this, specPriceModelList);

    }


    @Override
    public void onScroll(int scrollY) {
        // With the opaque header hidden, scrollY 250 sets its alpha to 0, fades it to 1 over 500
        // ms, makes it visible at the start and applies the superclass status bar. With it shown,
        // scrollY 150 fades it to 0, hides it at the end and reapplies this class's transparent
        // bar. scrollY of exactly 200 or 0 matches neither branch, so the header stays as it is.
        if (scrollY > 200) {
            if (!isUnAlphaShow) {
                mHeaderUnAlphaRl.setAlpha(0f);
                mHeaderUnAlphaRl.animate().alpha(1f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Skips touching views when the animation callback fires while the
                        // activity is closing.
                        if (isFinishing()) return;
                        mHeaderUnAlphaRl.setVisibility(View.VISIBLE);
                        GoodsDetailActivity.super.setStatusBar();
                    }
                }).start();
                // The flag is set as soon as the fade starts, not when it ends, so further scroll
                // events do not restart it.
                isUnAlphaShow = true;
            }
        } else if (scrollY < 200 && scrollY > 0) {
            if (isUnAlphaShow) {
                mHeaderUnAlphaRl.setAlpha(1f);
                mHeaderUnAlphaRl.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isFinishing()) return;
                        mHeaderUnAlphaRl.setVisibility(View.GONE);
                        GoodsDetailActivity.this.setStatusBar();
                    }
                }).start();
                isUnAlphaShow = false;
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁时取消订阅消息数变化
        EmMessageNotify.getInstance().removeView(mHeadRedpoint);
        EmMessageNotify.getInstance().removeView(mHeadRedpoint1);
    }


}
