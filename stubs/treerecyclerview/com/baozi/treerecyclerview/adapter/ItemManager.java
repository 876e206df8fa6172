/** Stand-in for the tree list's item manager (the library is not served by any registry): what a row asks of its list. */
package com.baozi.treerecyclerview.adapter;

public interface ItemManager {

    /** The rows or their data changed: the list lays out and binds them again. */
    void notifyDataChanged();
}
