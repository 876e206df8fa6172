/*
 * Shows each string of the online payment list as one text row, using CommonAdapter's cached view
 * lookup.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.R;

import java.util.List;

/**
 * One text row per entry of the online-pay list.
 */
public class OrderOnlinePayAdapter extends CommonAdapter {

    public OrderOnlinePayAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none can be recycled, and each bind resets just the text;
        // the list must hold only Strings for the cast.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.order_online_pay_item, parent, false);
        }
        ((TextView) findViewById(convertView, R.id.online_pay_item_text)).setText((String) getItem(position));
        return convertView;
    }
}
