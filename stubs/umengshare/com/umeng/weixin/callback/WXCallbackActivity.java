/**
 * Stand-in for the share service's WeChat callback screen (the share service is not served by any
 * registry and is not rebuilt): there is no WeChat answer to handle, so it finishes at once.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
