/*
 * Shows the user's two topic membership plans, one bought with payItem "month" and one with
 * "season", with each plan's price, held status and validity range, and starts the payment screen
 * for a plan. initData fires two independent requests. The pay list result feeds showVipData,
 * which fills the ranges and toggles status views through showIsHaveStatus. The member info result
 * feeds showVipPrice, which stores the prices in mMemberBuyBean for onViewClicked. A successful
 * return from the payment screen reruns initData so status and ranges update.
 */
package com.galmevex.ui.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.MemberBuyBean;
import com.galmevex.bean.topic.TopicVipResult;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.util.TimeUtil;

public class TopicVipActivity extends BaseActivity {
    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar        mToolbar;
    @Bind(R.id.vip_mouth_status)
    TextView              mVipMouthStatus;
    @Bind(R.id.vip_price_mouth)
    TextView              mVipPriceMouth;
    @Bind(R.id.vip_expire_time_mouth)
    TextView              mVipExpireTimeMouth;
    @Bind(R.id.bug_vip_mouth)
    TextView              mBuyVipMouth;
    @Bind(R.id.vip_season_status)
    TextView              mVipSeasonStatus;
    @Bind(R.id.vip_price_season)
    TextView              mVipPriceSeason;
    @Bind(R.id.vip_expire_time_season)
    TextView              mVipExpireTimeSeason;
    @Bind(R.id.vip_buy_season)
    TextView              mVipBuySeason;
    /**
     * Holds the last pay-list result and stays null until the first getPayList response arrives,
     * so onViewClicked checks it before applying the one-plan-at-a-time rule.
     */
    private TopicVipResult mResult;
    /**
     * Holds the prices from getMemberInfo; onViewClicked treats null as not loaded yet.
     */
    private MemberBuyBean mMemberBuyBean;

    public static void start(Context context) {
        Intent starter = new Intent(context, TopicVipActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_vip_activity;
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        // Both requests are sent at once and their callbacks may land in either order. Each
        // callback writes only its own views and field, so the order does not change what is
        // displayed.
        ApiClient.getTopicApi().getPayList(ApiClient.toMap(new String[][]{
                {"token", getToken()}}), new ApiCallback<TopicVipResult>() {
            @Override
            public void onApiSuccess(TopicVipResult data) {
                showVipData(data);
            }
        });
        getVipInfo();
    }

    private void getVipInfo() {
        RetrofitClient.getInstance().createApi().getMemberInfo(BaseApp.getToken())
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<MemberBuyBean>(this, "请稍后") {
                    @Override
                    protected void onHandleSuccess(MemberBuyBean data) {
                        showVipPrice(data);
                    }
                });
    }

    private void showVipPrice(MemberBuyBean data) {
        mMemberBuyBean = data;
        // Prices are placed behind a yuan sign through %s, so a getTopic_month value of "30" shows
        // as ￥30.
        mVipPriceMouth.setText(String.format("￥%s",data.getTopic_month()));
        mVipPriceSeason.setText(String.format("￥%s",data.getTopic_season()));
    }

    private void showVipData(TopicVipResult data) {
        mResult = data;
        // Each held plan, month or season or both, gets its range text.
        if (mResult.getMonth().getIs_have() == 1) {
            // Times come in seconds and are multiplied by 1000L into milliseconds before
            // formatting as yyyy-MM-dd. The long literal keeps the product in long arithmetic even
            // for an int getter, where seconds above about 2,147,483 would overflow once scaled.
            // Start and end dates are joined with "-".
            mVipExpireTimeMouth.setText(TimeUtil.transformLongTimeFormat
                    (mResult.getMonth().getAdd_time() * 1000L, "yyyy-MM-dd") + "-" +
                    TimeUtil.transformLongTimeFormat
                            (mResult.getMonth().getExpire_time() * 1000L, "yyyy-MM-dd"));
        }
        if (mResult.getSeason().getIs_have() == 1) {
            mVipExpireTimeSeason.setText(TimeUtil.transformLongTimeFormat
                    (mResult.getSeason().getAdd_time() * 1000L, "yyyy-MM-dd") + "-" +
                    TimeUtil.transformLongTimeFormat
                            (mResult.getSeason().getExpire_time() * 1000L, "yyyy-MM-dd"));
        }
        // Runs for both plans whether held or not. A plan that is no longer held after a reload
        // gets its status and range hidden and its buy view enabled again.
        showIsHaveStatus(mResult.getMonth().getIs_have() == 1, mVipMouthStatus, mBuyVipMouth, mVipExpireTimeMouth);
        showIsHaveStatus(mResult.getSeason().getIs_have() == 1, mVipSeasonStatus, mVipBuySeason, mVipExpireTimeSeason);
    }

    /**
     * A held plan gets its status and range shown and its buy view disabled. A plan not held gets
     * status and range gone and its buy view enabled, leaving any old range text hidden rather
     * than cleared.
     */
    private void showIsHaveStatus(boolean isHave, TextView status, TextView buy, TextView expireTime) {
        status.setVisibility(isHave ? View.VISIBLE : View.GONE);
        expireTime.setVisibility(!isHave ? View.GONE : View.VISIBLE);
        buy.setEnabled(!isHave);
    }

    @OnClick({R.id.bug_vip_mouth, R.id.vip_buy_season})
    public void onViewClicked(View view) {
        // Without prices there is nothing to pass on, so the tap only refetches member info, and
        // the user must tap again once it has arrived.
        if (mMemberBuyBean==null){
            getVipInfo();
            return;
        }
        Intent intent = new Intent(this, MemberPayActivity.class);
        switch (view.getId()) {
            case R.id.bug_vip_mouth:
                // Buying the month plan is refused while the season plan is held, and the season
                // plan while the month one is held. If the pay list has not loaded yet, this check
                // is skipped.
                if (mResult != null && mResult.getSeason().getIs_have() == 1) {
                    showToastError("您的季会员还没有到期，请到期再购买月会员");
                    return;
                }
                // The chosen plan key and its loaded price travel to MemberPayActivity as the
                // "payItem" and "price" extras.
                intent.putExtra("payItem", "month");
                intent.putExtra("price", mMemberBuyBean.getTopic_month());
                break;
            case R.id.vip_buy_season:
                if (mResult != null && mResult.getMonth().getIs_have() == 1) {
                    showToastError("您的月会员还没有到期，请到期再购买季会员");
                    return;
                }
                intent.putExtra("payItem", "season");
                intent.putExtra("price", mMemberBuyBean.getTopic_season());
                break;
        }
        // Request code 0xffff is the one onActivityResult matches to reload after payment.
        startActivityForResult(intent, 0xffff);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request reloads; any other result leaves the screen as it is.
        if (resultCode == RESULT_OK && requestCode == 0xffff) {
            showProgress();
            initData();
        }
    }
}
