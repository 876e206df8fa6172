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

/**
 * The phone + SMS code form (register_activity) of 找回密码 and 验证码登录: the back text, the phone
 * check and the code request; subclasses handle the submit button.
 */
public abstract class BasePhoneCodeActivity extends BaseActivity implements View.OnClickListener {

    protected EditText mPhone;
    protected EditText mCode;

    /** The getVerifyInfo type of the code sent ("forget", "login"). */
    protected abstract String getCodeType();

    /** The submit button was clicked with a well-formed phone number. */
    protected abstract void onSubmit(String phone);

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    /** Finds the form's views and sets the title and the submit button's text. */
    protected void initForm(String titleText, String submitText) {
        CommonTitleBar title = findViewById(R.id.title);
        title.setTitleText(titleText);
        title.setLeftTextClickListener(this);
        mPhone = findViewById(R.id.user_mobile_text);
        mCode = findViewById(R.id.verify_code_text);
        Button submit = findViewById(R.id.register_activity_btn);
        submit.setText(submitText);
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
            UserUtils.getVerifyInfo(getCodeType(), phone, new UserUtils.getLoginListener() {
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
            onSubmit(phone);
        }
    }
}
