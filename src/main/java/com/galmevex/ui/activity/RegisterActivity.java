/*
 * Registers a user with a phone number, an SMS verification code and a password. The code button
 * checks the phone number, asks the server to send a code and, on success, starts a one-second
 * countdown. A Timer thread posts messages to a Handler, which updates the button text and
 * re-enables the button at zero. The register button validates all three inputs, storing them in
 * fields, and then sends the phone, the MD5 of the password and the typed code. The screen closes
 * when registration succeeds.
 */
package com.galmevex.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.LoginResponse;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.ui.Utils.UserUtils;
import com.galmevex.util.MD5Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
*  通过手机号码进行注册
*/
public class RegisterActivity extends BaseActivity implements View.OnClickListener{


    @Bind(R.id.register_activity_btn)
    Button register_activity_btn;

    @Bind(R.id.title)
    CommonTitleBar title;

    @Bind(R.id.verify_code_image)
    TextView verify_code_image;

    @Bind(R.id.user_mobile_text)
    EditText user_mobile_text;

    @Bind(R.id.user_password_text)
    EditText user_password_text;

    @Bind(R.id.verify_code_text)
    EditText verify_code_text;

    /**
     * Seconds left before the code can be requested again; the handler sets it back to 59 when the
     * countdown ends.
     */
    private int total = 59;

    private String verifyCode;

    private String phone;

    Timer timer;

    private String  code ;

    /**
     * Message code that both the TimerTask and the handler use.
     */
    public static int TIMER = 1;

    /**
     * The Handler is created on the thread that builds the activity, so the view updates below run
     * there and not on the Timer thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMER) {
                // The views are nulled when they are unbound, so a tick that arrives after that
                // point does nothing.
                if (verify_code_image == null) {
                    return;
                }
                // Counting from 59, each tick decrements and shows the count: 58 after 1 s, and so
                // on down to 0. The next tick finds 0, so it restores the button, resets total and
                // cancels the timer.
                if (total <= 0) {
                    total = 59;
                    verify_code_image.setEnabled(true);
                    verify_code_image.setTextColor(getResources().getColor(R.color.white));
                    verify_code_image.setText("重新发送");
                    timer.cancel();}
                else {
                    verify_code_image.setEnabled(false);
                    verify_code_image.setTextColor(getResources().getColor(R.color.hint_color));
                    total--;
                    verify_code_image.setText(total + "秒后重试");
                }
            }
        }
    };



    @Override
    protected void initUI() {
        register_activity_btn.setOnClickListener(this);
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        verify_code_image.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.register_activity_btn :
                register();
                break;
            case R.id.verify_code_image:
                getVerifyCode();
                break;
        }
    }


    private void getVerifyCode() {
        phone = user_mobile_text.getText().toString();
        // Only emptiness and a minimum length of 11 characters are checked; longer input is
        // accepted.
        if(TextUtils.isEmpty(phone) || phone.length() < 11){
            showToastError("请输入正确的手机号码");
            return;
        }
        requestVerifyCode();
    }


    private void requestVerifyCode(){
        getProgressDialog().show();
        UserUtils.getVerifyInfo("register", phone, new UserUtils.getLoginListener() {
            @Override
            public void load(boolean success, LoginResponse loginResponse, String tip) {
                if (success){
                    showToastSuccess("验证码已经发送");
                    // The countdown starts only when the server reports success, so a failed
                    // request leaves the button enabled.
                    startTimer();
                    verifyCode = loginResponse.getLoginInfo().getCode();
                }else{
                   showToastError(tip);
                }
                dismissProgressDialog();

            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }


    private void startTimer(){
        timer = new Timer();
        // The first tick comes after 1000 ms and then one tick every 1000 ms, until the handler or
        // onDestroy cancels the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(TIMER);
            }
        },1000,1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks when the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    String pwd;

    /**
     *  注册
     */
    public void register(){
       // checkInput also fills phone, code and pwd, which is why those fields can be used in the
       // request right after it returns true.
       if(checkInput()){
           getProgressDialog().show();
           // The password is sent as its MD5 hash, and the code sent is the one the user typed.
           UserUtils.getRegisterInfo(phone,MD5Utils.md5(pwd),code,new UserUtils.getRegisterListener(){
               @Override
               public void load(boolean success, LoginResponse loginResponse, String tip) {
                   if (success){
                       showToastSuccess("注册成功!");
                       finish();
                   }else{
                       showToastError(tip);
                   }
                   dismissProgressDialog();
               }
           });
       }
    }


    private boolean checkInput(){
        phone = user_mobile_text.getText().toString();
        // The phone is read again here, so registration uses the current text, not the number that
        // received the code.
        if (TextUtils.isEmpty(phone) || phone.length() < 11){
            showToastError("请输入正确的手机号码");
            return false;
        }
        code = verify_code_text.getText().toString();
        if(TextUtils.isEmpty(code)){
            showToastError("请输入验证码");
            return false;
        }
        // Only the password is trimmed, so surrounding spaces neither count toward the length nor
        // get hashed.
        pwd  = user_password_text.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)){
            showToastError("密码不能为空");
            return false;
        }
        // A length of 5 or less is rejected, so the trimmed password needs at least 6 characters.
        if (pwd.length() <= 5){
            showToastError("密码不能少于6位");
            return false;
        }
        return true;

    }

}
