/** Stand-in for the tree list's ItemHelperFactory (the library is not served by any registry): only the members this app calls. */
package com.baozi.treerecyclerview.factory;

import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

public class ItemHelperFactory {

    /** One new item of itemClass (no-argument constructor) per datum, each a child of parent. */
    @SuppressWarnings("unchecked")
    public static List<TreeItem> createTreeItemList(List<?> list, Class<? extends TreeItem> itemClass, TreeItemGroup parent) {
        List<TreeItem> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (Object datum : list) {
            try {
                TreeItem item = itemClass.getDeclaredConstructor().newInstance();
                item.setParentItem(parent);
                item.setData(datum);
                items.add(item);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot make " + itemClass.getName(), e);
            }
        }
        return items;
    }
}
