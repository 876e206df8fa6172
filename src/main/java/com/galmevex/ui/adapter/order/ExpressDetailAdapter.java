/*
 * Binds each logistics trace of an order to a row, reusing convertView and filling its status and
 * time text from the ListBean at that position.
 */
package com.galmevex.ui.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.order.LogisticsStatus;
import com.galmevex.ui.adapter.CommonAdapter;

import java.util.List;

/**
 * One row per trace of an order's logistics: what happened and when.
 */
public class ExpressDetailAdapter extends CommonAdapter {

    public ExpressDetailAdapter(Context context, List<LogisticsStatus.ListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the row takes the list's layout params
            // while the ListView attaches it itself.
            convertView = layoutInflater.inflate(R.layout.express_detail_item, parent, false);
        }
        LogisticsStatus.ListBean item = (LogisticsStatus.ListBean) getItem(position);
        ((TextView) findViewById(convertView, R.id.express_item_status)).setText(item.getStatus());
        ((TextView) findViewById(convertView, R.id.express_item_time)).setText(item.getTime());
        return convertView;
    }
}
