package com.galmevex.customctrls.view;

import java.util.List;

/**
 * The rows of a NestFullListView: one layout for every item, filled in onBind.
 */
public abstract class NestFullListViewAdapter<T> {

    private final int mItemLayoutId;
    private List<T> mDatas;

    public NestFullListViewAdapter(int itemLayoutId, List<T> datas) {
        mItemLayoutId = itemLayoutId;
        mDatas = datas;
    }

    public abstract void onBind(int pos, T t, NestFullViewHolder holder);

    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    List<T> getDatas() {
        return mDatas;
    }

    int getItemLayoutId() {
        return mItemLayoutId;
    }
}
