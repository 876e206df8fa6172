/** Stand-in for StatusBarUtil (the library is not served by any registry): only the members this app calls. */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Colours the status bar, or lets the content draw under it and moves a view down below it. */
public class StatusBarUtil {

    private static final int TRANSLUCENT_COLOR = Color.argb(112, 0, 0, 0);
    private static final Set<View> OFFSET_VIEWS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /** An opaque status bar of that colour; the content stays below it. */
    public static void setColorNoTranslucent(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** A transparent status bar over the content; needOffsetView (may be null) moves below it. */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        drawUnderStatusBar(activity, Color.TRANSPARENT, needOffsetView);
    }

    /** As setTransparentForImageView, for an activity whose screens are fragments. */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        drawUnderStatusBar(activity, Color.TRANSPARENT, needOffsetView);
    }

    /** A half-dark status bar over the content; needOffsetView (may be null) moves below it. */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        drawUnderStatusBar(activity, TRANSLUCENT_COLOR, needOffsetView);
    }

    private static void drawUnderStatusBar(Activity activity, int color, View needOffsetView) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null && !OFFSET_VIEWS.contains(needOffsetView)
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // The offset is added once, however often this is called for the same view.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            params.topMargin += statusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
            OFFSET_VIEWS.add(needOffsetView);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
