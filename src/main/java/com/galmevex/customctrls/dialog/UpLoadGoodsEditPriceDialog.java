/*
 * Shows an AlertDialog whose only content is a numeric EditText for a decimal price, with 取消 and
 * 确定 buttons. Builder stores the title, hint and listener, and create() writes them straight into
 * a new dialog's fields. onCreate then gives the positive button its own click handler. The dialog
 * stays open until the listener dismisses it.
 */
package com.galmevex.customctrls.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.galmevex.util.StringUtil;
import com.galmevex.util.ToastUtil;

/**
 * Asks for a price (two decimals at most). 确定 hands it to the listener, which closes the
 * dialog; with nothing typed it asks again.
 */
public class UpLoadGoodsEditPriceDialog extends AlertDialog {

    public interface OnClickListener {
        void onClick(DialogInterface dialog, String price);
    }

    private final EditText mPrice;
    private OnClickListener mListener;

    /**
     * Protected, so code outside this package gets the dialog only through Builder.
     */
    protected UpLoadGoodsEditPriceDialog(Context context) {
        super(context);
        mPrice = new EditText(context);
        mPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mPrice.addTextChangedListener(new StringUtil.DecimalTextWatcher(mPrice, 2));
        // 20dp of side padding converted to pixels, e.g. density 2.0 gives 40px on each side.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        setView(mPrice, padding, 0, padding, 0);
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        // Both buttons are registered with null listeners only so that they exist. 取消 keeps
        // AlertDialog's default of dismissing on tap.
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getButton returns the button only after super.onCreate has built it. Setting a
        // View.OnClickListener here replaces AlertDialog's own handler, so tapping 确定 no longer
        // dismisses the dialog.
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = mPrice.getText().toString().trim();
                if (price.length() == 0) {
                    // Input that is empty after trim shows the Builder's hint as the toast, or
                    // 请输入价格 when no hint was set.
                    ToastUtil.show(mPrice.getHint() == null ? "请输入价格" : mPrice.getHint().toString());
                    return;
                }
                if (mListener != null) {
                    mListener.onClick(UpLoadGoodsEditPriceDialog.this, price);
                }
            }
        });
    }

    public static class Builder {

        private final Context mContext;
        private String mContent;
        private String mHint;
        private OnClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        /** The question, shown as the title. */
        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setHintText(String hint) {
            mHint = hint;
            return this;
        }

        public Builder setPositiveButton(OnClickListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call builds a fresh dialog from the builder's current values. A null hint leaves
         * the field without one.
         */
        public UpLoadGoodsEditPriceDialog create() {
            UpLoadGoodsEditPriceDialog dialog = new UpLoadGoodsEditPriceDialog(mContext);
            dialog.setTitle(mContent);
            dialog.mPrice.setHint(mHint);
            dialog.mListener = mListener;
            return dialog;
        }
    }
}
