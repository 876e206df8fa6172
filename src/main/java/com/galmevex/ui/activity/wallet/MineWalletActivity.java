/*
 * Shows the wallet's balance, yesterday's profit and total profit, and opens the bill list,
 * settings, top-up and withdraw screens. initData sends two independent requests: earnings for the
 * two profit texts and user info for the balance. Pull-to-refresh and onRestart both rerun
 * initData, so the amounts update on return from another screen. The Type passed to start travels
 * as the "is_shop" extra and is handed on to the bill list.
 */
package com.galmevex.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.user.Earning;
import com.galmevex.bean.user.UserInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.enumerate.Type;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.util.StringUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MineWalletActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title)
    CommonTitleBar mTitleBar;
    @Bind(R.id.balance_text)
    TextView       mBalanceText;
    @Bind(R.id.yesterday_profit_text)
    TextView       mYesterdayProfit;
    @Bind(R.id.all_profit_text)
    TextView       mAllProfitText;
    @Bind(com.teldenex.R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Read from the "is_shop" extra in initUI, and null if the starter passed no such extra.
     */
    private Type mIsShop;

    public static void start(Context context, Type isShop) {
        Intent starter = new Intent(context, MineWalletActivity.class);
        starter.putExtra("is_shop", isShop);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_information_activity;
    }

    @Override
    protected void initUI() {
        mIsShop = (Type) getIntent().getSerializableExtra("is_shop");
        mTitleBar.setLeftTextClickListener(this);
        // The title bar's refresh button and the msg_layout row both open the bill list for the
        // same Type.
        mTitleBar.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletBillListActivity.start(MineWalletActivity.this, mIsShop);
            }
        });
        findViewById(R.id.msg_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletBillListActivity.start(MineWalletActivity.this, mIsShop);
            }
        });
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void initData() {
        ApiClient.getUserApi().getEarningList(ApiClient.toMap(new String[][]{
                {"token", getToken()}}), new ApiCallback<Earning>() {
            @Override
            public void onApiSuccess(Earning data) {
                // Only the earnings response ends the pull-to-refresh spinner. The balance from
                // the user info request may arrive before or after it.
                mPtrClassicFrameLayout.refreshComplete();
                // Amounts are placed behind a yuan sign through %s, so a yesterday value of "12.5"
                // shows as ￥12.5.
                mYesterdayProfit.setText(String.format("￥%s",data.getYesterday_money()));
                mAllProfitText.setText(String.format("￥%s",data.getSum_money()));
            }
        });
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                // The balance is formatted by StringUtil.formatProgress and written without a
                // currency sign, unlike the two profit texts.
                mBalanceText.setText(String.valueOf(StringUtil.formatProgress(data.getBalance())));
            }
        });
    }

    @OnClick({R.id.ll_qianbaoshezhi, R.id.top_up_btn, R.id.withdraw_btn})
    @Override
    public void onClick(View v) {
        // BaseActivity's onClick runs first for every tap, then the id switch picks the screen.
        // Ids not listed fall through untouched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_qianbaoshezhi:
                startActivity(new Intent(this,WalletSettingActivity.class));
                break;
            case R.id.top_up_btn:
                WalletTopupActivity.start(this);
                break;
            case R.id.withdraw_btn:
                // The withdraw screen receives the balance as the text currently shown. A tap
                // before the user info response arrives passes the layout's initial text.
                WalletWithDrawActivity.start(this,mBalanceText.getText().toString());
                break;
        }
    }
}
