/*
 * Shows one shop goods item, loaded by its id, and lets the seller toggle its listing status or
 * open the spec chooser. start passes the goods id as an extra, and initUI reads it. initData
 * requests the goods info with the token; on success it stores the result in mGoodsInfo, and
 * showGoodsInfo fills the banner, text, status button, popup and web content from it. A status
 * change calls initData again, so the whole screen is redrawn from fresh info.
 */
package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.popupwindow.OptionPopupWindows;
import com.galmevex.enumerate.ShopGoodsStatus;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.VideoPlayerActivity;
import com.galmevex.ui.activity.topic.MyUtils;
import com.galmevex.ui.holderview.HolderView;
import com.galmevex.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopGoodsDetailActivity extends BaseActivity {

    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.convenient_banner)
    ConvenientBanner mConvenientBanner;
    @Bind(R.id.goods_name)
    TextView mGoodsName;
    @Bind(R.id.goods_price)
    TextView mGoodsPrice;
    @Bind(R.id.goods_area)
    TextView mGoodsArea;
    @Bind(R.id.goods_format)
    TextView mGoodsFormat;
    @Bind(R.id.goods_car_style)
    TextView mGoodsCarStyle;
    @Bind(R.id.goods_status)
    Button mGoodsStatus;
    @Bind(R.id.webview)
    WebView webview;
    /**
     * Read once in initUI; it is 0 if the extra is absent.
     */
    private int mGoodsId;
    /**
     * Null until the first successful load and replaced by each reload; onViewClicked ignores taps
     * while it is null.
     */
    private GoodsInfo mGoodsInfo;
    /**
     * Built once, from the goods info of the first load, and then kept; later reloads reuse it and
     * do not build a new one.
     */
    private OptionPopupWindows optionPopupWindows;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ShopGoodsDetailActivity.class).putExtra("goods_id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_goods_detial_activity;
    }

    @Override
    protected void initUI() {
        mGoodsId = getIntent().getIntExtra("goods_id", 0);
        mToolbar.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        // The id becomes a string by concatenation with an empty string, so 42 is sent as "42".
        Map<String, String> map = ApiClient.toMap(new String[][]{{"goods_id", "" + mGoodsId},
                {"token", getToken()}});
        ApiClient.getGoodsApi().getGoodsInfo(map, new ApiCallback<GoodsInfo>() {
            @Override
            public void onApiSuccess(GoodsInfo data) {

                mGoodsInfo = data;
                showGoodsInfo();
            }
        });
    }

    private void showGoodsInfo() {
        BaseUtils.setViewHeightRatio(this, mConvenientBanner, BaseUtils.getGoodsPicRatio());
        final List<String> imgUrl = new ArrayList<>();
        // imgUrl holds only gallery images and feeds the image browser. bannerUrls is the
        // banner list and may get the video thumbnail in front.
        final List<String> bannerUrls = new ArrayList<>();
        for (int i = 0; i < mGoodsInfo.getGallery().size(); i++) {
            imgUrl.add(mGoodsInfo.getGallery().get(i).goods_img);
        }
        bannerUrls.addAll(imgUrl);
        // with a video, its thumbnail is shown as the first banner page
        if (!TextUtils.isEmpty(mGoodsInfo.getVideo_url()))
            bannerUrls.add(0, mGoodsInfo.getVideo_thumbnail());

        // setPages returns the banner itself, so the indicator icons, the centered alignment, the
        // click listener and auto-turning every 3000 ms are all chained onto one object.
        mConvenientBanner.setPages(new CBViewHolderCreator<HolderView>() {
            @Override
            public HolderView createHolder() {
                return new HolderView();
            }
        }, bannerUrls).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Example with a video and three gallery images: bannerUrls has four
                        // pages, page 0 plays the video, and page 2 opens the browser at imgUrl
                        // index 1.
                        if (!TextUtils.isEmpty(mGoodsInfo.getVideo_url())) {
                            if (position == 0) {
                                VideoPlayerActivity.start(ShopGoodsDetailActivity.this, mGoodsInfo.getVideo_thumbnail(), mGoodsInfo.getVideo_url());
                            } else {
                                MyUtils.imageBrowser(ShopGoodsDetailActivity.this, position - 1, imgUrl);
                            }

                        } else {
                            MyUtils.imageBrowser(ShopGoodsDetailActivity.this, position, imgUrl);
                        }

                    }
                })
                .startTurning(3000);
        mGoodsName.setText(mGoodsInfo.getGoods_name());
        mGoodsPrice.setText(mGoodsInfo.getPrice());
        // getSellArea gives either the nationwide label or the city names joined together.
        mGoodsArea.setText(String.format("售卖区域：%s", getSellArea()));
        // The car style text from getGoodsCarStyle starts with a newline when styles exist, so the
        // list begins under its label; the same text also fills mGoodsCarStyle.
        String format = "产品编码：" + mGoodsInfo.getId() + "\n购买单位：" + mGoodsInfo.getUnit() + "\n产品品牌："
                + mGoodsInfo.getBrand_name() + "\n适配车系：" + getGoodsCarStyle(mGoodsInfo.getCarstyles_arr());
        mGoodsFormat.setText(format);
        mGoodsCarStyle.setText(getGoodsCarStyle(mGoodsInfo.getCarstyles_arr()));

        // Only the listed and unlisted states leave the button enabled. The pending-review and
        // rejected states show their enum name and disable the button. A status that matches none
        // of the four leaves the text and enabled state as they were.
        if (mGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.PUTAWAY.getValue())) {
            mGoodsStatus.setText("已上架，点击下架");
            mGoodsStatus.setEnabled(true);
        } else if (mGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.SOLDOUT.getValue())) {
            mGoodsStatus.setText("已下架，点击重新上架");
            mGoodsStatus.setEnabled(true);
        } else if (mGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.PASSING.getValue())) {
            mGoodsStatus.setText(ShopGoodsStatus.PASSING.getName());
            mGoodsStatus.setEnabled(false);
        } else if (mGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.NOPASS.getValue())) {
            mGoodsStatus.setText(ShopGoodsStatus.NOPASS.getName());
            mGoodsStatus.setEnabled(false);
        }
        // Creates the popup only on the first load; later calls keep the existing one.
        initPopSpec();
        showWebViewData(webview, mGoodsInfo.getGoods_content());
    }

    private void initPopSpec() {
        // This guard lets reloads after a status change reuse the popup, so a second dismiss
        // listener is never added.
        if (optionPopupWindows == null) {
            optionPopupWindows = new OptionPopupWindows(this, mGoodsInfo, true);
            optionPopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the lightoff call made when onViewClicked shows the popup.
                    lighton();
                }
            });
        }

    }


    /**
     * Returns the general label for a null or empty list. Otherwise it returns a leading newline
     * followed by one brand-series-style line per entry, where an empty series or style becomes
     * its "all" label. Example: brand A with empty series and style gives "\nA-全部车系-全部年款\n".
     */
    protected String getGoodsCarStyle(List<GoodsInfo.CarstylesArr> carstyles_arr) {
        if (carstyles_arr == null || carstyles_arr.size() == 0)
            return "通用";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        for (int i = 0; i < carstyles_arr.size(); i++) {
            GoodsInfo.CarstylesArr info = carstyles_arr.get(i);
            stringBuilder.append(info.carbrand_name)
                    .append("-")
                    .append(TextUtils.isEmpty(info.carseries_name) ? "全部车系" : info.carseries_name)
                    .append("-").append(TextUtils.isEmpty(info.carstyle_name) ? "全部年款" : info.carstyle_name)
                    .append("\n");
        }
        return stringBuilder.toString();
    }


    /**
     * Joins city names with "、", with no separator after the last name. Example: cities X and Y
     * give "X、Y". Any entry with city_id 1 returns the nationwide label at once and drops the
     * names already added, and an empty list gives "".
     */
    private String getSellArea() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mGoodsInfo.getCity_infos().size(); i++) {
            GoodsInfo.CityInfos info = mGoodsInfo.getCity_infos().get(i);
            // city id 1 stands for the whole country
            if (info.city_id == 1)
                return "全国";
            stringBuilder.append(info.city_name);
            if (i != mGoodsInfo.getCity_infos().size() - 1)
                stringBuilder.append("、");

        }
        return stringBuilder.toString();
    }


    @OnClick({R.id.goods_status, R.id.select_sku_layout})
    public void onViewClicked(View view) {
        // Both read the goods info: taps before it has loaded do nothing.
        if (mGoodsInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.goods_status:

                showProgress();
                // The new status is 2 when the goods is listed and 1 otherwise. The id is sent as
                // a one-element array, and on success initData reloads the screen.
                ApiClient.getGoodsApi().setGoodsStatus(getToken(), new int[]{mGoodsId}, mGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.PUTAWAY.getValue()) ? 2 : 1, new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void data) {
                        initData();
                    }
                });
                break;
            case R.id.select_sku_layout:

                // Builds the popup if needed; the null check above ensures mGoodsInfo is available
                // for building it.
                initPopSpec();
                optionPopupWindows.setAnimationStyle(R.style.ListphotoSelect);
                // The popup is shown at the bottom of the view with id container, centered
                // horizontally and with no offset.
                optionPopupWindows.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                lightoff();
                break;
        }
    }
}
