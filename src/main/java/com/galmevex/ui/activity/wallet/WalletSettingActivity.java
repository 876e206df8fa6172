/*
 * Wallet settings screen whose bank entry opens the bank card list. start launches it, and initUI
 * makes this activity the click listener for the title bar's left text. A tap on the bank_alest
 * row starts BankListActivity with false.
 */
package com.galmevex.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;

/**
 * 设置
 */
public class WalletSettingActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title)
    CommonTitleBar mTitle;

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_setting_activity;
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
    }

    @OnClick({R.id.bank_alest})
    public void onViewClicked() {
        BankListActivity.start(this, false);
    }
}
