/** Stand-in for the tree list's TreeItem (the library is not served by any registry): only the members this app calls. */
package com.baozi.treerecyclerview.item;

import com.baozi.treerecyclerview.adapter.ItemManager;
import com.baozi.treerecyclerview.base.ViewHolder;

/** One row of a tree list: its data, its parent group, its layout and how it binds. */
public abstract class TreeItem<D> {

    protected D data;
    private TreeItemGroup mParentItem;
    private ItemManager mItemManager;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItemGroup getParentItem() {
        return mParentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        mParentItem = parentItem;
    }

    /** The manager of the list this row is in (set when the list takes its rows). */
    public ItemManager getItemManager() {
        return mItemManager;
    }

    public void setItemManager(ItemManager itemManager) {
        mItemManager = itemManager;
    }

    public int getLayoutId() {
        return initLayoutId();
    }

    protected abstract int initLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder);
}
