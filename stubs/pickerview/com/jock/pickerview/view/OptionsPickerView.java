/** Stand-in for the option picker OptionsPickerView (the library is not served by any registry): only the members this app calls. */
package com.jock.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * A bottom dialog with one wheel of options and 取消/确定 buttons. 确定 reports the index of the
 * chosen option as options1 (options2 and options3 are 0: there is one wheel).
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(Integer options1, Integer option2, Integer options3);
    }

    private final Context mContext;
    private ArrayList<T> mItems = new ArrayList<>();
    private boolean mCyclic;
    private int mSelected;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    public void setPicker(ArrayList<T> items) {
        mItems = items == null ? new ArrayList<T>() : items;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setSelectOptions(int option1) {
        mSelected = option1;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        if (mItems.isEmpty()) {
            return;
        }
        // A single NumberPicker stands in for the library's wheel views; it has none of the linked
        // second and third wheels the library offers through its setPicker overloads with nested
        // lists.
        final NumberPicker wheel = new NumberPicker(mContext);
        String[] labels = new String[mItems.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(mItems.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(mSelected, labels.length - 1)));
        wheel.setWrapSelectorWheel(mCyclic);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        Button submit = new Button(mContext);
        submit.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        root.addView(wheel);

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = wheel.getValue();
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onOptionsSelect(mSelected, 0, 0);
                }
            }
        });
        dialog.show();
    }
}
