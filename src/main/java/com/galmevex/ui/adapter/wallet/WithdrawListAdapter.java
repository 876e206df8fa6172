/*
 * Binds one withdrawal record per row, reusing convertView: the payout channel name with the
 * account, the time, the amount and the status.
 */
package com.galmevex.ui.adapter.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.user.WithdrawList;
import com.galmevex.enumerate.PayType;
import com.galmevex.ui.adapter.CommonAdapter;
import com.galmevex.util.TimeUtil;

import java.util.List;

/**
 * One row per withdrawal: where to, when, how much and whether it has been paid out.
 */
public class WithdrawListAdapter extends CommonAdapter {

    public WithdrawListAdapter(Context context, List<WithdrawList> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.withdraw_list_item, parent, false);
        }
        // The channel name comes from PayType.getNameById on the record's type, and the time is
        // add_time in seconds scaled to milliseconds. The amount is always shown with a leading
        // minus. Status 1 reads as paid out and any other value as under review.
        WithdrawList item = (WithdrawList) getItem(position);
        ((TextView) findViewById(convertView, R.id.withdraw_item_account)).setText(
                PayType.getNameById(item.getType()) + " " + item.getAccount());
        ((TextView) findViewById(convertView, R.id.withdraw_item_time)).setText(
                TimeUtil.transformLongTimeFormat(item.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(convertView, R.id.withdraw_item_money)).setText("-" + item.getMoney());
        ((TextView) findViewById(convertView, R.id.withdraw_item_status)).setText(item.getStatus() == 1 ? "已到账" : "审核中");
        return convertView;
    }
}
