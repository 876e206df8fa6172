/*
 * Settings screen whose only action is logout: the button overwrites the saved user with the last
 * phone and an empty password and token, posts a sticky UIEvent, and closes.
 */
package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.event.UIEvent;
import com.galmevex.util.PrefereUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 设置 (退出登录)
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
    }

    @OnClick({R.id.logout_btn})
    public void onViewClicked(View view) {
        // Keeps the phone for the login form and drops the password and token.
        PrefereUtils.getInstance().saveUser(PrefereUtils.getInstance().getLastPhone(), "", "");
        // Posting it sticky makes EventBus keep the latest event of this type and deliver it both
        // to current subscribers and to ones that register later.
        EventBus.getDefault().postSticky(new UIEvent(1638));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }
}
