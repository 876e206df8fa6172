/*
 * First step of adding a bank card: it collects a name and an ID number, checks them, and opens
 * step two with both values. The page closes itself when a sticky UIEvent with flag 1092 arrives,
 * which step three posts after the bank card is added.
 */
package com.galmevex.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.view.FaunaEditText;
import com.galmevex.event.UIEvent;
import com.galmevex.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钱包添加银行卡第一步
 *
 */

public class WalletAddCardStepOneActivity extends BaseActivity implements View.OnClickListener {

    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.add_fail_reason)
    TextView mAddFailReason;
    @Bind(R.id.ll_ressue_error)
    LinearLayout mLlRessueError;
    @Bind(R.id.name_text)
    FaunaEditText mNameText;
    @Bind(R.id.id_num_text)
    FaunaEditText mIdNumText;

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletAddCardStepOneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_add_card_step_one_activity;
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        // Clears any sticky UIEvent left over from an earlier add, so a stale 1092 is not replayed
        // to this page and does not close it at once.
        EventBus.getDefault().removeStickyEvent(UIEvent.class);

        mLlRessueError.setVisibility(View.GONE);
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent event) {
        // 银行卡添加成功后关闭本页
        if (event.flag == 1092) {
            finish();
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        // Both inputs are trimmed first, so input made only of whitespace counts as empty. The
        // checks run name, then empty ID, then ID format; the first failure shows a toast and
        // stops.
        String name = mNameText.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            showToastError(getString(R.string.please_enter_name));
            return;
        }
        String num = mIdNumText.getText().toString().trim();
        if(TextUtils.isEmpty(num)){
            showToastError(getString(R.string.please_enter_id_card_num));
            return;
        }
        if(!StringUtil.isIdCard(num)){
            showToastError("请输入有效身份证号");
            return;
        }
        // Step two receives the trimmed values, not the raw field text.
        WalletAddCardStepTwoActivity.start(this,name,num);
    }
}
