/*
 * Shared base for goods detail screens. The subclass assigns the protected views and calls the
 * show methods. This class drives the banner, the collect icon and label, the tab switch and the
 * share-result toasts. showGoodsGallery fills the banner and sends taps to the video player or the
 * picture browser. onClick passes each click to the parent first and then switches tabs for the
 * two tab containers.
 */
package com.galmevex.ui.activity.goods;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.customctrls.flowlayout.FlowLayout;
import com.galmevex.ui.activity.VideoPlayerActivity;
import com.galmevex.ui.activity.topic.MyUtils;
import com.galmevex.ui.holderview.PhotoViewHolderView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods detail template: the subclass finds the views and loads the goods; this class shows the
 * gallery, the collect state, the 产品详情 / 规格参数 switch and the share results.
 */
public abstract class BaseGoodsDetailActivity extends BaseActivity implements UMShareListener {

    /**
     * These are filled by the generated binder, so they are null until binding runs and again
     * after unbind.
     */
    @Bind(R.id.collection_img)
    ImageView mIvCollect;
    @Bind(R.id.collection_text)
    TextView mTvCollect;

    /**
     * None of the protected views below is assigned in this class. Any method that touches one
     * needs the subclass to have set it first, or it throws a NullPointerException.
     */
    protected int mGoodsId;
    protected ConvenientBanner mConvenientBanner;
    protected RelativeLayout mLeftContainer;
    protected View mLeftDivider;
    protected TextView mLeftText;
    protected RelativeLayout mRightContainer;
    protected TextView mRightText;
    protected View mRightDivider;
    protected LinearLayout mLlGoodsParamsDetail;
    protected TextView mTvGoodsParams;
    protected RelativeLayout mGoodsMarkLayout;
    protected LinearLayout mGoodsEvaFlowContainer;
    protected TextView mTvGoodsEvaNum;
    protected FlowLayout mGoodsEvaFlow;
    protected LinearLayout mGoodsEvaItemContainer;
    protected TextView mTvAllEvaBtn;
    protected TextView mTvNoEvaTip;
    protected WebView mWebview;

    /**
     * Banner pages: the video thumbnail first when there is a video, then the pictures. A tap
     * plays the video or opens the pictures from the tapped one.
     */
    protected void showGoodsGallery(final String videoUrl, final String videoThumb, final List<String> pics) {
        // A null or empty videoUrl means there is no video, and the thumbnail is then left out.
        final boolean hasVideo = !TextUtils.isEmpty(videoUrl);
        // Copying pics means inserting the thumbnail does not change the caller's list; pics
        // itself must not be null.
        List<String> pages = new ArrayList<>(pics);
        if (hasVideo) {
            pages.add(0, videoThumb);
        }
        mConvenientBanner.setPages(new CBViewHolderCreator<PhotoViewHolderView>() {
            @Override
            public PhotoViewHolderView createHolder() {
                return new PhotoViewHolderView();
            }
        }, pages).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // With a video, banner position 0 is the thumbnail and the pictures shift
                        // by one. For example, with pics [a, b] the pages are [thumb, a, b], and a
                        // tap at position 2 opens the browser at index 1, which is picture b.
                        if (hasVideo && position == 0) {
                            VideoPlayerActivity.start(BaseGoodsDetailActivity.this, videoThumb, videoUrl);
                        } else {
                            MyUtils.imageBrowser(BaseGoodsDetailActivity.this, hasVideo ? position - 1 : position, pics);
                        }
                    }
                })
                .startTurning(3000);
    }

    /**
     * "通用" for none; otherwise one "brand-series-style" line each, blanks as 全部车系 / 全部年款.
     */
    protected String getGoodsCarStyle(List<GoodsInfo.CarstylesArr> carstyles_arr) {
        if (carstyles_arr == null || carstyles_arr.size() == 0)
            return "通用";
        StringBuilder stringBuilder = new StringBuilder();
        // The text starts with a line break and ends each entry with one. For example, one entry
        // with brand A, no series and style B gives "\nA-全部车系-B\n".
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

    protected void showCollectState(boolean collected) {
        mIvCollect.setImageResource(collected ? R.drawable.ico_shoucang_hl : R.drawable.ico_shoucang);
        mTvCollect.setText(collected ? "已收藏" : "收藏");
    }

    @Override
    public void onClick(View v) {
        // The parent's handler runs first for every click; ids other than the two tab containers
        // are left to it alone.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_container:
                showDetailTab(true);
                break;
            case R.id.right_container:
                showDetailTab(false);
                break;
        }
    }

    /**
     * 产品详情 (the HTML description) or 规格参数 (the parameter lines).
     */
    private void showDetailTab(boolean detail) {
        mWebview.setVisibility(detail ? View.VISIBLE : View.GONE);
        mLlGoodsParamsDetail.setVisibility(detail ? View.GONE : View.VISIBLE);
        // Dividers switch to INVISIBLE rather than GONE, so they keep their space and the tab row
        // does not change height.
        mLeftDivider.setVisibility(detail ? View.VISIBLE : View.INVISIBLE);
        mRightDivider.setVisibility(detail ? View.INVISIBLE : View.VISIBLE);
        // The active tab's text uses red_1 and the other tab's uses black_2.
        mLeftText.setTextColor(getResources().getColor(detail ? R.color.red_1 : R.color.black_2));
        mRightText.setTextColor(getResources().getColor(detail ? R.color.black_2 : R.color.red_1));
    }

    /**
     * Once the description is loaded, a tap on one of its pictures goes to the page's
     * "imagelistner" interface with that picture's address.
     */
    protected class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script runs after each finished page load because it can attach handlers only to
            // img elements already in the document; images added later get none. It relies on the
            // page exposing an imagelistner object with an openImage method.
            view.loadUrl("javascript:(function(){var objs=document.getElementsByTagName(\"img\");"
                    + "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){window.imagelistner.openImage(this.src);}}})()");
        }
    }

    /**
     * Nothing is shown when a share starts; only the three outcome callbacks below give feedback.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        showToastSuccess("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        showToastError("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        showToastInfo("分享取消");
    }
}
