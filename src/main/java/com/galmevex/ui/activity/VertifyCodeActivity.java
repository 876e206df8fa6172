package com.galmevex.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.LoginResponse;
import com.galmevex.chat.EmUtils;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.event.UIEvent;
import com.galmevex.global.BaseApp;
import com.galmevex.ui.Utils.UserUtils;
import com.galmevex.util.BaseUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录: logs in with a code sent to the phone.
 */
public class VertifyCodeActivity extends BaseActivity implements View.OnClickListener {

    private EditText mPhone;
    private EditText mCode;

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void initUI() {
        CommonTitleBar title = (CommonTitleBar) findViewById(R.id.title);
        title.setTitleText("验证码登录");
        title.setLeftTextClickListener(this);
        mPhone = (EditText) findViewById(R.id.user_mobile_text);
        mCode = (EditText) findViewById(R.id.verify_code_text);
        findViewById(R.id.user_password_text).setVisibility(View.GONE);
        Button submit = (Button) findViewById(R.id.register_activity_btn);
        submit.setText("登录");
        submit.setOnClickListener(this);
        findViewById(R.id.verify_code_image).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String phone = mPhone.getText().toString();
        if (v.getId() == R.id.head_left_text) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showToastError("请输入正确的手机号码");
            return;
        }
        if (v.getId() == R.id.verify_code_image) {
            UserUtils.getVerifyInfo("login", phone, new UserUtils.getLoginListener() {
                @Override
                public void load(boolean success, LoginResponse loginResponse, String tip) {
                    if (success) {
                        showToastSuccess("验证码已经发送");
                    } else {
                        showToastError(tip);
                    }
                }
            });
        } else if (v.getId() == R.id.register_activity_btn) {
            String code = mCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                showToastError("请输入验证码");
                return;
            }
            UserUtils.getVerifylogin(code, phone, new UserUtils.getRegisterListener() {
                @Override
                public void load(boolean success, LoginResponse info, String tip) {
                    if (success) {
                        BaseApp.saveUserInfo(phone, "", info.getLoginInfo().getToken());
                        EmUtils.loginEase(phone);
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
}
