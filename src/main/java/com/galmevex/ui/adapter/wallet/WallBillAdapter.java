/*
 * Shows the wallet bill grouped by month. Each list row binds one FinanceResult and fills a
 * container with one inflated row per bill. A bill's type id becomes a name through FinanceType,
 * and its time goes from seconds to a date. Its money is shown as the string it holds, with no
 * sign added here.
 */
package com.galmevex.ui.adapter.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.finance.FinanceResult;
import com.galmevex.enumerate.FinanceType;
import com.galmevex.ui.adapter.CommonAdapter;
import com.galmevex.util.TimeUtil;

import java.util.List;

/**
 * One row per month: the month, then each bill of it (kind, time, signed amount).
 */
public class WallBillAdapter extends CommonAdapter {

    public WallBillAdapter(Context context, List<FinanceResult> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.wallet_bill_item, parent, false);
        }
        FinanceResult result = (FinanceResult) getItem(position);
        ((TextView) findViewById(convertView, R.id.bill_month)).setText(result.getMonth());
        LinearLayout rows = (LinearLayout) findViewById(convertView, R.id.bill_rows);
        // A recycled row still holds the previous month's bills, so they are removed before the
        // new ones are added.
        rows.removeAllViews();
        for (FinanceResult.FinanceListsBean bill : result.getFinanceLists()) {
            // Inflated without attaching to get the container's layout params; addView attaches it
            // below.
            View row = layoutInflater.inflate(R.layout.wallet_bill_row, rows, false);
            ((TextView) row.findViewById(R.id.bill_row_type)).setText(FinanceType.getNameById(bill.getType()));
            ((TextView) row.findViewById(R.id.bill_row_time)).setText(
                    TimeUtil.transformLongTimeFormat(bill.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm"));
            ((TextView) row.findViewById(R.id.bill_row_money)).setText(bill.getMoney());
            rows.addView(row);
        }
        return convertView;
    }
}
