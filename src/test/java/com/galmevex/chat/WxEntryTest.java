package com.galmevex.chat;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galmevex.AppTestCase;
import com.teldenex.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** C4: WeChat calls the app back at wxapi.WXEntryActivity; the callback screen handles it and closes. */
public class WxEntryTest extends AppTestCase {

    @Test
    public void callbackClosesAtOnce() {
        Intent callback = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.teldenex.wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        assertTrue(entry.isFinishing());
    }
}
