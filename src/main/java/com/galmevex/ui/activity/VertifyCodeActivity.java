/*
 * Code-login screen built on the shared phone-and-code form. It hides the password box, asks for
 * "login" codes, and on submit sends the code and phone to UserUtils.getVerifylogin. On success it
 * saves the phone and the returned token, logs the phone into the chat service, and posts a sticky
 * UIEvent. It then closes, first opening home when BaseUtils.isSingleActivity returns true.
 */
package com.galmevex.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.galmevex.R;
import com.galmevex.bean.LoginResponse;
import com.galmevex.chat.EmUtils;
import com.galmevex.event.UIEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.ui.Utils.UserUtils;
import com.galmevex.util.BaseUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录: logs in with a code sent to the phone.
 */
public class VertifyCodeActivity extends BasePhoneCodeActivity {

    @Override
    protected void initUI() {
        initForm("验证码登录", "登录");
        findViewById(R.id.user_password_text).setVisibility(View.GONE);
    }

    @Override
    protected String getCodeType() {
        return "login";
    }

    @Override
    protected void onSubmit(final String phone) {
        String code = mCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToastError("请输入验证码");
            return;
        }
        UserUtils.getVerifylogin(code, phone, new UserUtils.getRegisterListener() {
            @Override
            public void load(boolean success, LoginResponse info, String tip) {
                if (success) {
                    // The password slot is saved as an empty string because this login never
                    // collects one.
                    BaseApp.saveUserInfo(phone, "", info.getLoginInfo().getToken());
                    EmUtils.loginEase(phone);
                    // The event is posted as sticky, so an EventBus subscriber that registers
                    // after this screen closes still receives it.
                    EventBus.getDefault().postSticky(new UIEvent(1638));
                    if (BaseUtils.isSingleActivity(VertifyCodeActivity.this)) {
                        HomeActivity.start(VertifyCodeActivity.this);
                    }
                    finish();
                } else {
                    showToastError(tip);
                }
            }
        });
    }
}
