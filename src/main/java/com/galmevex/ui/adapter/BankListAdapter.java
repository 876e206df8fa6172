/*
 * Fills bank card rows on top of CommonAdapter, whose findViewById caches each row's views on the
 * row's tag. For each card it sets the bank name, loads the bank logo into the image view and
 * masks the card number.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.user.BankInfo;
import com.galmevex.util.BaseUtils;

import java.util.List;

/**
 * The user's bank cards: bank, logo and the number with all but its last four digits hidden.
 */
public class BankListAdapter extends CommonAdapter {

    public BankListAdapter(Context context, List<BankInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.bank_list_item, parent, false);
        }
        BankInfo bankInfo = (BankInfo) getItem(position);
        ((TextView) findViewById(convertView, R.id.bank_item_name)).setText(bankInfo.getBank_name());
        // A number longer than 4 characters shows as a fixed mask plus its last four, so
        // "6222021234567890" becomes "**** **** **** 7890"; four or fewer characters are shown
        // unchanged.
        String bankNo = bankInfo.getBank_no();
        ((TextView) findViewById(convertView, R.id.bank_item_no)).setText(
                bankNo.length() > 4 ? "**** **** **** " + bankNo.substring(bankNo.length() - 4) : bankNo);
        BaseUtils.glide(bankInfo.getBankimage(), (ImageView) findViewById(convertView, R.id.bank_item_img));
        return convertView;
    }
}
