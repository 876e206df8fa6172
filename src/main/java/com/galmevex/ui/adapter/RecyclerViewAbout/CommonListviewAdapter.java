/*
 * Generic base for list and grid adapters whose rows all use one layout. getView fetches the row's
 * ViewHolder, either the one tagged on a recycled view or one for a newly inflated row. It then
 * lets the subclass bind the item through convert.
 */
package com.galmevex.ui.adapter.RecyclerViewAbout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list/grid adapter over a list of T whose rows all use one layout; subclasses fill a row in
 * convert.
 */
public abstract class CommonListviewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private final int mLayoutId;

    public CommonListviewAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.convertView;
    }

    /**
     * Called on every bind with a holder that may have shown another item, so it must set every
     * view it uses.
     */
    public abstract void convert(ViewHolder holder, T item, int position);
}
