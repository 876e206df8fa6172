/** Stand-in for the tree list's TreeItemGroup (the library is not served by any registry): only the members this app calls. */
package com.baozi.treerecyclerview.item;

import java.util.ArrayList;
import java.util.List;

/** A row with child rows, made from its data by initChildsList; its children are always shown. */
public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private List<TreeItem> mChilds = new ArrayList<>();

    @Override
    public void setData(D data) {
        super.setData(data);
        List<TreeItem> childs = initChildsList(data);
        mChilds = childs == null ? new ArrayList<TreeItem>() : childs;
        for (TreeItem child : mChilds) {
            child.setParentItem(this);
        }
    }

    protected abstract List<TreeItem> initChildsList(D data);

    /** The direct children. */
    public List<TreeItem> getChilds() {
        return mChilds;
    }

    /** All descendants, each group followed by its own descendants. */
    public List<TreeItem> getAllChilds() {
        List<TreeItem> all = new ArrayList<>();
        for (TreeItem child : mChilds) {
            all.add(child);
            if (child instanceof TreeItemGroup) {
                all.addAll(((TreeItemGroup) child).getAllChilds());
            }
        }
        return all;
    }
}
