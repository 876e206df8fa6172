/*
 * Builds each pop-up menu in code as a vertical white LinearLayout of padded TextViews and shows
 * it in a PopupWindow kept in the one static sPopupWindow. Every show first calls dismissPop, so
 * opening a menu closes any other still open, and most item handlers call dismissPop before
 * passing the choice to the caller's callback. Menus drop down under an anchor view through show,
 * except the share menu, which spans the width at the bottom of the activity's window.
 */
package com.galmevex.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmevex.event.HomeTabEvent;
import com.galmevex.global.BaseApp;

import org.greenrobot.eventbus.EventBus;

/**
 * The pop-up menus of the screens.
 */
public class PopUtil {

    /**
     * The menu now open, or null; shared by all screens, so only one menu shows at a time.
     */
    private static PopupWindow sPopupWindow;

    /** The title bar's menu, under its message icon: back to the home page. */
    public static void showPopupMsg(final Activity activity, View anchor) {
        LinearLayout layout = menuLayout(activity);
        addItem(layout, "首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                BaseApp.backHome();
                // Posted sticky, so a subscriber that registers after this call still receives tab
                // 0.
                EventBus.getDefault().postSticky(new HomeTabEvent(0));
            }
        });
        show(layout, anchor);
    }

    /** The sort choices of a goods list. */
    public interface OnPopSortClick {
        /**
         * Each method matches one item of showPopupSort and is called after the menu is dismissed.
         */
        void onClickCommon();

        void onClickPriceAsc();

        void onClickPriceDesc();
    }

    /** Where to share. */
    public interface ShareCallback {
        /**
         * Called after the share menu is dismissed; its cancel item calls none of these.
         */
        void wx();

        void wxFriendLoop();

        void copy();
    }

    /** A number of months picked. */
    public interface Month {
        /**
         * Receives 1, 3, 6 or 12 from showPopupMonth.
         */
        void month(int month);
    }

    /** The sort menu under the anchor: overall, price rising, price falling. */
    public static void showPopupSort(Activity activity, View anchor, final OnPopSortClick listener) {
        LinearLayout layout = menuLayout(activity);
        addItem(layout, "综合排序", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                listener.onClickCommon();
            }
        });
        addItem(layout, "价格从低到高", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                listener.onClickPriceAsc();
            }
        });
        addItem(layout, "价格从高到低", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                listener.onClickPriceDesc();
            }
        });
        show(layout, anchor);
    }

    /** The share menu at the bottom of the screen: WeChat, WeChat moments, copy the link. */
    public static void showPopupShare(Activity activity, final ShareCallback callback) {
        LinearLayout layout = menuLayout(activity);
        addItem(layout, "微信好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                callback.wx();
            }
        });
        addItem(layout, "微信朋友圈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                callback.wxFriendLoop();
            }
        });
        addItem(layout, "复制链接", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                callback.copy();
            }
        });
        addItem(layout, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
        // The share menu does not go through show, so it closes the previous window itself.
        dismissPop();
        // Full width and content height; focusable, so the window takes touches and key presses
        // such as back.
        sPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, even a transparent one, is what lets a touch outside close the
        // window on older Android releases.
        sPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sPopupWindow.setOutsideTouchable(true);
        // Placed at the bottom of the decor view, so it sits at the screen's bottom edge whichever
        // view opened it.
        sPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The months menu under the anchor (1, 3, 6 or 12 months). The listener dismisses it
     * (dismissPop) when it has taken the choice.
     */
    public static void showPopupMonth(Activity activity, View anchor, final Month listener) {
        LinearLayout layout = menuLayout(activity);
        // Each pass captures its own final month, so the 6 item reports 6.
        for (final int month : new int[]{1, 3, 6, 12}) {
            addItem(layout, month + "个月", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.month(month);
                }
            });
        }
        show(layout, anchor);
    }

    /** The whole of a shortened name (the anchor's text) in a pop-up under it. */
    public static void showPopupCompany(Activity activity, View anchor) {
        // Only a TextView has text to show; any other anchor opens nothing.
        if (!(anchor instanceof TextView)) {
            return;
        }
        LinearLayout layout = menuLayout(activity);
        addItem(layout, ((TextView) anchor).getText().toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
        show(layout, anchor);
    }

    public static void dismissPop() {
        if (sPopupWindow != null && sPopupWindow.isShowing()) {
            sPopupWindow.dismiss();
        }
        // Cleared even when not showing, so a window already closed by an outside touch is not
        // kept.
        sPopupWindow = null;
    }

    private static LinearLayout menuLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    private static void addItem(LinearLayout layout, String text, View.OnClickListener listener) {
        TextView item = new TextView(layout.getContext());
        item.setText(text);
        // Padding in pixels, the same at every screen density.
        item.setPadding(40, 24, 40, 24);
        item.setOnClickListener(listener);
        layout.addView(item);
    }

    private static void show(View content, View anchor) {
        // The previous window is closed before its reference is overwritten.
        dismissPop();
        sPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sPopupWindow.setOutsideTouchable(true);
        // Placed below the anchor, aligned with its left edge.
        sPopupWindow.showAsDropDown(anchor);
    }
}
