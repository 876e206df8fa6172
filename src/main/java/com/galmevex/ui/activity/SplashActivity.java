/*
 * If the consent flag is already saved, the screen goes straight to the home screen. Otherwise it
 * shows the agreement dialog: the agree button saves the flag and opens home, and the refuse
 * button closes the activity. openHome finishes this activity after starting HomeActivity, so Back
 * cannot return to it.
 */
package com.galmevex.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.dialog.ServiceProtocolDialog;
import com.galmevex.util.PrefereUtils;

/**
 * The launcher: asks once for consent to the service agreement and privacy policy, then opens
 * the home screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrefereUtils.getInstance().isProtocolAgreed()) {
            openHome();
            // Returning here keeps the dialog from being built once consent is stored.
            return;
        }
        ServiceProtocolDialog dialog = new ServiceProtocolDialog.Builder(this)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PrefereUtils.getInstance().saveProtocolAgreed();
                        openHome();
                    }
                })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create();
        // The dialog is not cancelable, so Back or a tap outside cannot dismiss it; the user must
        // press one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openHome() {
        HomeActivity.start(this);
        finish();
    }
}
