/*
 * Password-recovery screen built on the shared phone-and-code form. It shows the password box with
 * its own hint and asks for "forget" codes. On submit it checks the code and the new password,
 * then sends the phone, the MD5 hash of the trimmed password and the code to UserUtils.forgetPwd.
 */
package com.galmevex.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.galmevex.R;
import com.galmevex.bean.LoginResponse;
import com.galmevex.ui.Utils.UserUtils;
import com.galmevex.util.MD5Utils;

/**
 * 找回密码: a code sent to the phone sets a new password.
 */
public class FindPassWordActivity extends BasePhoneCodeActivity {

    private EditText mPassword;

    @Override
    protected void initUI() {
        initForm("找回密码", "确定");
        mPassword = findViewById(R.id.user_password_text);
        mPassword.setHint("请设置不少于6位的新密码");
    }

    @Override
    protected String getCodeType() {
        return "forget";
    }

    @Override
    protected void onSubmit(String phone) {
        String code = mCode.getText().toString();
        // The password is trimmed before the length check, so "  abc12  " counts as 5 characters
        // and is refused.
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
                        // Only a successful reset closes the screen; after a failure the form
                        // stays filled for another try.
                        finish();
                    } else {
                        showToastError(tip);
                    }
                }
            });
        }
    }
}
