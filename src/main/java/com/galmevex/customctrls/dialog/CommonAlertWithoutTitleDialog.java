package com.galmevex.customctrls.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A question without a title, with 取消 and 确定; either button closes it.
 */
public class CommonAlertWithoutTitleDialog extends AlertDialog {

    protected CommonAlertWithoutTitleDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private String mContent;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        /** listener: run on 取消, or null to only close. */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            mPositiveListener = listener;
            return this;
        }

        public CommonAlertWithoutTitleDialog create() {
            CommonAlertWithoutTitleDialog dialog = new CommonAlertWithoutTitleDialog(mContext);
            dialog.setMessage(mContent);
            dialog.setButton(BUTTON_NEGATIVE, "取消", mNegativeListener);
            dialog.setButton(BUTTON_POSITIVE, "确定", mPositiveListener);
            return dialog;
        }
    }
}
