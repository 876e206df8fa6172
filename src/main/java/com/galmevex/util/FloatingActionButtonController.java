/*
 * Animates a floating button's scale between 0 and 1 over 200 ms, scaleIn after an optional delay.
 */
package com.galmevex.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows (scaleIn) and hides (scaleOut) a floating button as the list under it scrolls.
 */
public class FloatingActionButtonController {

    private static final long DURATION = 200;
    private final LinearLayout mFab;

    public FloatingActionButtonController(Activity activity, LinearLayout fab) {
        mFab = fab;
    }

    public void scaleIn(int delay) {
        // Cancelling first stops an unfinished scaleOut from shrinking the button again after it
        // reappears.
        mFab.animate().cancel();
        mFab.setVisibility(View.VISIBLE);
        mFab.animate().scaleX(1f).scaleY(1f).setStartDelay(delay).setDuration(DURATION).start();
    }

    public void scaleOut() {
        mFab.animate().cancel();
        // The delay is reset to 0, since the view's animator keeps the delay set by scaleIn.
        mFab.animate().scaleX(0f).scaleY(0f).setStartDelay(0).setDuration(DURATION).start();
    }
}
