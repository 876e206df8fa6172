/*
 * Drives the login screen against the test backend the base class starts: each test fills the
 * phone and password fields and taps login. A good pair finishes the screen, marks the app logged
 * in and keeps the token the server's users row holds; a wrong password shows the server's
 * message; an empty field is refused with its own toast. The next login form is checked to show
 * the phone again but an empty password.
 */
package com.galmevex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.global.BaseApp;
import com.galmevex.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** S2: phone + password login through the server stand-in. */
public class LoginTest extends AppTestCase {

    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.user_name_text)).setText(phone);
        ((EditText) activity.findViewById(R.id.user_password_text)).setText(password);
        // Toasts are reset before the tap, so waitForToast only sees the toast this click raises
        // and not one from an earlier login call in the same test.
        ShadowToast.reset();
        activity.findViewById(R.id.login_activity_btn).performClick();
        return activity;
    }

    @Test
    public void goodPairLogsInAndKeepsTheToken() throws Exception {
        LoginActivity activity = login("13800000001", "123456");
        // The login answer comes on another thread, so waitFor keeps running the main looper until
        // the screen finishes itself, which marks a successful login.
        waitFor(activity::isFinishing);
        assertTrue(BaseApp.isLogin());
        assertEquals(server.db().find("users", "username", "13800000001").get("token").getAsString(),
                BaseApp.getToken());
        // the next login form has the phone but no kept password
        LoginActivity next = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("13800000001", ((EditText) next.findViewById(R.id.user_name_text)).getText().toString());
        assertEquals("", ((EditText) next.findViewById(R.id.user_password_text)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        login("13800000001", "654321");
        assertEquals("手机号或密码错误", waitForToast());
        assertFalse(BaseApp.isLogin());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
        login("", "123456");
        assertEquals("手机号不能为空", waitForToast());
        login("13800000001", "");
        assertEquals("密码不能为空", waitForToast());
    }
}
