/*
 * Registers a new phone number and then logs in with it. Asking for a code makes the server store
 * an SMS code per mobile, which the test reads from sms_codes and types in; registering then
 * finishes the screen, and the same phone and password pass the login screen. The second test
 * shows a five-character password refused with 密码不能少于6位, and, once the password has six
 * characters, the made-up code 000000 refused with 验证码错误.
 */
package com.galmevex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.global.BaseApp;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.RegisterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** S3: register with the SMS code the server sends, then log in with the new account. */
public class RegisterTest extends AppTestCase {

    private static void type(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void newAccountCanLogIn() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.user_mobile_text, "13900000009");
        activity.findViewById(R.id.verify_code_image).performClick();
        assertEquals("验证码已经发送", waitForToast());
        // The server keeps the code it sent under the mobile, so the test can read it from the db
        // instead of receiving an SMS.
        JsonObject sms = server.db().find("sms_codes", "mobile", "13900000009");
        type(activity, R.id.verify_code_text, sms.get("code").getAsString());
        type(activity, R.id.user_password_text, "abc123");
        activity.findViewById(R.id.register_activity_btn).performClick();
        // Registration answers on another thread; the screen finishing itself marks success.
        waitFor(activity::isFinishing);

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_name_text)).setText("13900000009");
        ((EditText) login.findViewById(R.id.user_password_text)).setText("abc123");
        login.findViewById(R.id.login_activity_btn).performClick();
        waitFor(login::isFinishing);
        assertTrue(BaseApp.isLogin());
    }

    @Test
    public void wrongCodeAndShortPasswordAreRefused() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.user_mobile_text, "13900000009");
        type(activity, R.id.verify_code_text, "000000");
        type(activity, R.id.user_password_text, "12345");
        activity.findViewById(R.id.register_activity_btn).performClick();
        assertEquals("密码不能少于6位", waitForToast());
        // Reset so the next waitForToast waits for the code refusal instead of returning the
        // password refusal at once.
        ShadowToast.reset();
        type(activity, R.id.user_password_text, "123456");
        activity.findViewById(R.id.register_activity_btn).performClick();
        assertEquals("验证码错误", waitForToast());
    }
}
