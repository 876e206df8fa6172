/*
 * Password login screen that fills in the last phone number and stored password, checks both
 * fields, sends the phone and the MD5 hash of the password to UserUtils.getLoginInfo, and on
 * success stores the token, logs into chat and posts a sticky UIEvent. The background image comes
 * from the ACache entry "login_bg"; if that entry is missing, it is downloaded to the cache for a
 * later visit. Leaving by the back icon, by a successful login, or by the back key opens
 * HomeActivity when BaseUtils.isSingleActivity reports true, so leaving this screen still reaches
 * the home screen.
 */
package com.galmevex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.LoginResponse;
import com.galmevex.bean.goods.IndexIcon;
import com.galmevex.chat.EmUtils;
import com.galmevex.event.UIEvent;
import com.galmevex.global.AppConfig;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.Utils.UserUtils;
import com.galmevex.util.ACache;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.MD5Utils;
import com.galmevex.util.PrefereUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ico_back)
    ImageView ic_back;
    @Bind(R.id.user_name_text)
    TextView user_name_text;
    @Bind(R.id.user_password_text)
    TextView user_password_text;
    @Bind(R.id.find_password_text)
    TextView find_password_text;
    @Bind(R.id.login_activity_btn)
    Button login_activity_btn;
    @Bind(R.id.verify_code_login)
    TextView verify_code_login;
    @Bind(R.id.register_text)
    TextView register_text;
    @Bind(R.id.login_bg)
    ImageView mLoginIvbg;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initUI() {
        showLoginBg();
        initView();
        initEvent();
    }

    /**
     * With no cached bitmap, the downloaded image is only saved and not set on the view now, so it
     * first appears the next time this screen opens; showContent runs in both cases.
     */
    private void showLoginBg() {
        //展示登录页背景图
        Bitmap bitmap = ACache.get(this).getAsBitmap("login_bg");
        if (bitmap != null) {
            mLoginIvbg.setImageBitmap(bitmap);
        } else {
            ApiClient.getHomeApi().getIndexIcon(new ApiCallback<IndexIcon>() {
                @Override
                public void onApiSuccess(IndexIcon indexIcon) {
                    BaseUtils.saveBitmap(LoginActivity.this, "login_bg",
                            AppConfig.getImageUrl(indexIcon.getLogin_bg()));
                }
            });
        }
        showContent();
    }

    @Override
    protected void setStatusBar() {
        // The view id comes from another package's R class, com.teldenex.R, not this app's R.
        StatusBarUtil.setTransparentForImageView(this, findViewById(com.teldenex.R.id.scroll_view));
    }

    private void initEvent() {
        login_activity_btn.setOnClickListener(this);
        find_password_text.setOnClickListener(this);
        verify_code_login.setOnClickListener(this);
        register_text.setOnClickListener(this);
        ic_back.setOnClickListener(this);
    }

    private void initView() {
        // Both fields are filled from saved preferences, so a user who logged in before only needs
        // to tap the button.
        user_name_text.setText(PrefereUtils.getInstance().getLastPhone());
        user_password_text.setText(PrefereUtils.getInstance().getPassword());
    }


    String phoneRegex = "^1[345789]\\d{9}$";

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.login_activity_btn:
                login();
                break;
            case R.id.find_password_text:
                intent = new Intent(this, FindPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.verify_code_login:
                intent = new Intent(this, VertifyCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.register_text:
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.ico_back:
                // When BaseUtils.isSingleActivity reports true, HomeActivity is started before
                // finishing, so leaving here still opens the home screen.
                if (BaseUtils.isSingleActivity(this)) {
                    HomeActivity.start(this);
                }

                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Empty fields stop the flow with a toast before any dialog or request; the progress dialog is
     * dismissed on both success and failure.
     */
    public void login() {
        final String phone = user_name_text.getText().toString();
        final String pwd = user_password_text.getText().toString();
        if (!checkPhone(phone)) return;
        if (!checkPwd(pwd)) return;
        getProgressDialog().show();
        // The password is sent as its MD5 hash from MD5Utils, not as plain text.
        UserUtils.getLoginInfo(phone, MD5Utils.md5(pwd), new UserUtils.getLoginListener() {
            @Override
            public void load(boolean isSuccess, LoginResponse info, String errorMsg) {
                if (isSuccess) {
                    // 保存登录信息（密码不保存在本机）
                    BaseApp.saveUserInfo(phone, "", info.getLoginInfo().getToken());
                    EmUtils.loginEase(phone);
                    // Posted as sticky so that subscribers registered after this activity finishes
                    // still receive the login notice.
                    EventBus.getDefault().postSticky(new UIEvent(1638));

                    if (BaseUtils.isSingleActivity(LoginActivity.this)) {
                        HomeActivity.start(LoginActivity.this);
                    }
                    finish();
                } else {
                    showToastError(errorMsg);

                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Only checks for an empty value; no format check is applied to the phone number.
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToastError("手机号不能为空");
            return false;
        }
        return true;
    }

    public boolean checkPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            showToastError("密码不能为空");
            return false;
        }
        return true;
    }


    /**
     * While BaseUtils.isSingleActivity reports true, back opens HomeActivity and consumes the key
     * without finishing this screen; otherwise default back handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BaseUtils.isSingleActivity(LoginActivity.this)) {
                HomeActivity.start(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
