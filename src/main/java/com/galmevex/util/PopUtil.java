package com.galmevex.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

    private static PopupWindow sPopupWindow;

    /** The title bar's menu, under its message icon: back to the home page. */
    public static void showPopupMsg(final Activity activity, View anchor) {
        LinearLayout layout = menuLayout(activity);
        addItem(layout, "首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                BaseApp.backHome();
                EventBus.getDefault().postSticky(new HomeTabEvent(0));
            }
        });
        show(layout, anchor);
    }

    public static void dismissPop() {
        if (sPopupWindow != null && sPopupWindow.isShowing()) {
            sPopupWindow.dismiss();
        }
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
        item.setPadding(40, 24, 40, 24);
        item.setOnClickListener(listener);
        layout.addView(item);
    }

    private static void show(View content, View anchor) {
        dismissPop();
        sPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sPopupWindow.setOutsideTouchable(true);
        sPopupWindow.showAsDropDown(anchor);
    }
}
