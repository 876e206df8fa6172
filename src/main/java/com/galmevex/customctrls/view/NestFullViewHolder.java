/*
 * Wraps one inflated row and caches each view looked up by id, so repeated getView calls search
 * the row's hierarchy only once.
 */
package com.galmevex.customctrls.view;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * One row of a NestFullListView and the views found in it.
 */
public class NestFullViewHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    NestFullViewHolder(View convertView) {
        mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with a ClassCastException
        // where the caller assigns it.
        return (V) view;
    }

    public NestFullViewHolder setText(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }
}
