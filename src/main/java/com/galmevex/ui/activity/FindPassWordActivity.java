package com.galmevex.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.LoginResponse;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.ui.Utils.UserUtils;
import com.galmevex.util.MD5Utils;

/**
 * 找回密码: a code sent to the phone sets a new password.
 */
public class FindPassWordActivity extends BaseActivity implements View.OnClickListener {

    private EditText mPhone;
    private EditText mCode;
    private EditText mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void initUI() {
        CommonTitleBar title = (CommonTitleBar) findViewById(R.id.title);
        title.setTitleText("找回密码");
        title.setLeftTextClickListener(this);
        mPhone = (EditText) findViewById(R.id.user_mobile_text);
        mCode = (EditText) findViewById(R.id.verify_code_text);
        mPassword = (EditText) findViewById(R.id.user_password_text);
        mPassword.setHint("请设置不少于6位的新密码");
        Button submit = (Button) findViewById(R.id.register_activity_btn);
        submit.setText("确定");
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
            UserUtils.getVerifyInfo("forget", phone, new UserUtils.getLoginListener() {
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
            String pwd = mPassword.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToastError("请输入验证码");
            } else if (pwd.length() < 6) {
                showToastError("密码不能少于6位");
            } else {
                UserUtils.forgetPwd(phone, MD5Utils.md5(pwd), code, new UserUtils.getRegisterListener() {
                    @Override
                    public void load(boolean success, LoginResponse loginResponse, String tip) {
                        if (success) {
                            showToastSuccess("密码已重置");
                            finish();
                        } else {
                            showToastError(tip);
                        }
                    }
                });
            }
        }
    }
}
