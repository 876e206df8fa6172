package com.galmevex.customctrls.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for the login password before a balance payment, showing the amount. 确定 hands the
 * typed password to the listener and closes the dialog; with nothing typed it stays open.
 */
public class InputPassDialog extends AlertDialog {

    public interface onPositionClicked {
        void onClick(DialogInterface dialog, String password);
    }

    private final EditText mPassword;
    private final onPositionClicked mListener;

    public InputPassDialog(Context context, String price, onPositionClicked listener) {
        super(context);
        mListener = listener;
        setTitle("请输入登录密码");
        setMessage("支付金额：￥" + price);
        mPassword = new EditText(context);
        mPassword.setHint("登录密码");
        mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        setView(mPassword, padding, 0, padding, 0);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", (OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = mPassword.getText().toString();
                mListener.onClick(InputPassDialog.this, password);
                if (password.length() > 0) {
                    dismiss();
                }
            }
        });
    }
}
