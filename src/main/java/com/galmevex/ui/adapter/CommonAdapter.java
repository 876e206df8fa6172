package com.galmevex.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters over a plain list: subclasses write getView and find their row's
 * views with findViewById(row, id), which remembers them on the row.
 */
public abstract class CommonAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<?> mList;
    protected LayoutInflater layoutInflater;
    /** The row marked as chosen, -1 for none. */
    protected int mSelectPosition = -1;

    public CommonAdapter(Context context, List<?> list) {
        mContext = context;
        mList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public View findViewById(View row, int id) {
        SparseArray<View> views = (SparseArray<View>) row.getTag();
        if (views == null) {
            views = new SparseArray<>();
            row.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
