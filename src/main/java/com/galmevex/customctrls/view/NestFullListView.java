package com.galmevex.customctrls.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A list for use inside a scrolling page: a vertical row of all its items at once, each row
 * inflated from the adapter's layout and filled by its onBind. setAdapter again redraws them.
 */
public class NestFullListView extends LinearLayout {

    public NestFullListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(NestFullListViewAdapter adapter) {
        removeAllViews();
        List datas = adapter.getDatas();
        if (datas == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < datas.size(); i++) {
            View row = inflater.inflate(adapter.getItemLayoutId(), this, false);
            adapter.onBind(i, datas.get(i), new NestFullViewHolder(row));
            addView(row);
        }
    }
}
