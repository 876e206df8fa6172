/*
 * Lets the user pick a topic membership option (single use, monthly or seasonal), shows the prices
 * fetched from the server, and hands the chosen option to MemberPayActivity. onCreate binds the
 * views and calls getMemberInfo, whose success callback stores memberBean and fills the price
 * labels. Until that callback runs, taps on the buy images are ignored. When the payment screen
 * returns RESULT_OK for request code 1, this screen passes RESULT_OK to its own caller and closes.
 */
package com.galmevex.ui.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.MemberBuyBean;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.BaseApp;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;

//选择话题会员类型
public class MemberChooseActivity extends BaseActivity {
    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar toolbar;
    @Bind(R.id.tv_member_one_price)
    TextView tvMemberOnePrice;
    @Bind(R.id.img_member_one_buy)
    ImageView imgMemberOneBuy;
    @Bind(R.id.tv_member_month_price)
    TextView tvMemberMonthPrice;
    @Bind(R.id.img_member_month_buy)
    ImageView imgMemberMonthBuy;
    @Bind(R.id.tv_member_ji_price)
    TextView tvMemberJiPrice;
    @Bind(R.id.img_member_ji_buy)
    ImageView imgMemberJiBuy;
    @Bind(R.id.tv_meember_content)
    TextView tvMeemberContent;

    /**
     * Null until getMemberInfo succeeds; onViewClicked and setMemberPrice both return early while
     * it is null.
     */
    private MemberBuyBean memberBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_buy);
        // Must follow setContentView so the ids resolve, and must come before the toolbar call
        // below, which would otherwise use a null field.
        ButterKnife.bind(this);

        toolbar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getMemberInfo();
    }


    @OnClick({R.id.img_member_ji_buy, R.id.img_member_month_buy, R.id.img_member_one_buy})
    public void onViewClicked(View view) {
        if (memberBean == null) return;
        Intent intent = new Intent(this, MemberPayActivity.class);
        // Example: tapping img_member_month_buy puts payItem "month" and the topic_month price
        // into the intent, and MemberPayActivity reads both back as string extras.
        switch (view.getId()) {
            case R.id.img_member_ji_buy:
                intent.putExtra("payItem", "season");
                intent.putExtra("price", memberBean.getTopic_season());
                break;
            case R.id.img_member_month_buy:
                intent.putExtra("payItem", "month");
                intent.putExtra("price", memberBean.getTopic_month());
                break;
            case R.id.img_member_one_buy:
                intent.putExtra("payItem", "once");
                intent.putExtra("price", memberBean.getTopic_once());
                break;
        }
        // Request code 1 is what onActivityResult checks to recognise a completed payment.
        startActivityForResult(intent, 1);
    }


    private void getMemberInfo() {
        RetrofitClient client = RetrofitClient.getInstance();
        client.createApi()
                .getMemberInfo(BaseApp.getToken())
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<MemberBuyBean>(this, "请稍后") {
                    @Override
                    protected void onHandleSuccess(MemberBuyBean bean) {
                        // Only the success path is handled here, so if the request fails the
                        // labels keep their layout text and buy taps stay ignored.
                        memberBean = bean;
                        setMemberPrice();
                    }
                });
    }


    private void setMemberPrice() {
        if (memberBean == null) return;

        // Each price is the server value prefixed with a yuan sign; the seasonal price goes into
        // the tv_member_ji_price label.
        tvMemberOnePrice.setText("¥ " + memberBean.getTopic_once());
        tvMemberMonthPrice.setText("¥ " + memberBean.getTopic_month());
        tvMemberJiPrice.setText("¥ " + memberBean.getTopic_season());
        tvMeemberContent.setText(memberBean.getTopic_instructions());

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {//已经缴纳会员,关闭该页面
            setResult(RESULT_OK);
            finish();
        }
    }
}
