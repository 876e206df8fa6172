/** Stand-in for the tree list's adapter (the library is not served by any registry): shows tree items in a RecyclerView. */
package com.baozi.treerecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/** Shows each top item followed by all its descendants, one row each, in its own layout. */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> implements ItemManager {

    private List<? extends TreeItem> mDatas = new ArrayList<>();
    private final List<TreeItem> mRows = new ArrayList<>();

    public void setDatas(List<? extends TreeItem> datas) {
        mDatas = datas == null ? new ArrayList<TreeItem>() : datas;
        notifyDataChanged();
    }

    public List<? extends TreeItem> getDatas() {
        return mDatas;
    }

    public ItemManager getItemManager() {
        return this;
    }

    @Override
    public void notifyDataChanged() {
        mRows.clear();
        for (TreeItem item : mDatas) {
            mRows.add(item);
            if (item instanceof TreeItemGroup) {
                mRows.addAll(((TreeItemGroup) item).getAllChilds());
            }
        }
        for (TreeItem row : mRows) {
            row.setItemManager(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mRows.get(position).onBindViewHolder(holder);
    }
}
