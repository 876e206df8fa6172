/*
 * Builds a two-button dialog around a block of text with two clickable ranges, each opening
 * ServiceProtocolActivity for a different document type. Builder stores the caller's button
 * listeners, and create() inflates the layout, lays link spans over fixed character ranges of the
 * text already in it, and wires the confirm and cancel buttons to the stored listeners. The
 * listeners are read from the builder when a button is tapped, not when create() runs, so a setter
 * called after create() still affects that dialog. Neither button dismisses the dialog itself;
 * closing it is left to the listeners.
 */
package com.galmevex.customctrls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.ui.activity.ServiceProtocolActivity;

public class ServiceProtocolDialog extends Dialog{

    public ServiceProtocolDialog(Context context) {
        super(context);
    }

    public ServiceProtocolDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter stores one listener and returns the same builder, so calls can be chained before
     * create().
     */
    public static class Builder{
        private Context context;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener){
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener){
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and returns a new dialog that is not yet shown; the
         * caller still has to call show().
         */
        public ServiceProtocolDialog create(){
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ServiceProtocolDialog dialog = new ServiceProtocolDialog(context);
            View layout = inflater.inflate(R.layout.service_protocol_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView protocolText = layout.findViewById(R.id.protocol_text);
            // Starts from the text the layout already holds, so spans are added over those
            // characters without changing them.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(protocolText.getText());
            // Both spans share the same color and no-underline style and differ only in the
            // document type they pass to ServiceProtocolActivity.start.
            ClickableSpan spanService = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, R.color.blue_2));
                    ds.setUnderlineText(false);       //去除超链接的下划线
                }

                @Override
                public void onClick(@NonNull View widget) {
                    ServiceProtocolActivity.start(context, ServiceProtocolActivity.TYPE_SERVICE);
                }
            };
            ClickableSpan spanPrivacy = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, R.color.blue_2));
                    ds.setUnderlineText(false);       //去除超链接的下划线
                }

                @Override
                public void onClick(@NonNull View widget) {
                    ServiceProtocolActivity.start(context, ServiceProtocolActivity.TYPE_PRIVACY);
                }
            };
            // End offsets are exclusive, so this span covers characters 4 through 9 and the next
            // covers 11 through 16, leaving character 10 unlinked; the text must be at least 17
            // characters long or setSpan throws.
            stringBuilder.setSpan(spanService, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(spanPrivacy, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            protocolText.setText(stringBuilder);
            protocolText.setMovementMethod(LinkMovementMethod.getInstance());   //加上一句才有超链接属性
            // The dialog itself and the button constant are passed along, so one listener can tell
            // which dialog and which button fired.
            layout.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            layout.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel listener is optional; with none set, a tap on cancel does
                    // nothing.
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
