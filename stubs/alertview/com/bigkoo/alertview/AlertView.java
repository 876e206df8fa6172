/** Stand-in for AlertView's AlertView (the library is not served by any registry): only the members this app calls. */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with a title, a message and a column of buttons: the destructive ones, the others,
 * then cancel. A tap closes it and reports the button: cancel is -1, the destructive buttons
 * count from 0, the others follow them. Style.ActionSheet sits at the bottom of the screen,
 * Style.Alert in the middle.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private final Dialog mDialog;
    private OnDismissListener mOnDismissListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        // This stub puts the buttons in a plain Dialog. The library's AlertView instead adds its
        // own view to the activity's decor view, with no Dialog at all. Here, the latest Dialog
        // that Robolectric's ShadowDialog reports is this one, and its buttons are found in the
        // dialog's window.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null) {
            root.addView(text(context, title, 18, Color.BLACK));
        }
        if (msg != null) {
            root.addView(text(context, msg, 15, Color.DKGRAY));
        }
        List<String> buttons = new ArrayList<>();
        if (destructive != null) {
            for (String label : destructive) {
                buttons.add(label);
            }
        }
        int destructiveCount = buttons.size();
        if (others != null) {
            for (String label : others) {
                buttons.add(label);
            }
        }
        for (int i = 0; i < buttons.size(); i++) {
            int color = i < destructiveCount ? Color.RED : Color.BLUE;
            root.addView(button(context, buttons.get(i), color, i, onItemClickListener));
        }
        if (cancel != null) {
            root.addView(button(context, cancel, Color.GRAY, -1, onItemClickListener));
        }
        mDialog.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (style == Style.ActionSheet) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(AlertView.this);
                }
            }
        });
    }

    /** Whether the back key and a tap outside close the dialog (reporting no button). */
    public AlertView setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public void show() {
        mDialog.show();
    }

    private TextView text(Context context, String value, int sizeSp, int color) {
        TextView view = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setText(value);
        return view;
    }

    private TextView button(Context context, String label, int color, final int position,
                            final OnItemClickListener listener) {
        TextView view = text(context, label, 16, color);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        });
        return view;
    }

    /** Collects the same settings as the constructor, then builds the AlertView. */
    public static class Builder {

        private Context mContext;
        private String mTitle;
        private String mMessage;
        private String mCancel;
        private String[] mDestructive;
        private String[] mOthers;
        private Style mStyle = Style.Alert;
        private OnItemClickListener mOnItemClickListener;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setCancelText(String cancel) {
            mCancel = cancel;
            return this;
        }

        public Builder setDestructive(String... destructive) {
            mDestructive = destructive;
            return this;
        }

        public Builder setOthers(String[] others) {
            mOthers = others;
            return this;
        }

        public Builder setStyle(Style style) {
            mStyle = style;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
            return this;
        }

        public AlertView build() {
            return new AlertView(mTitle, mMessage, mCancel, mDestructive, mOthers, mContext, mStyle,
                    mOnItemClickListener);
        }
    }
}
