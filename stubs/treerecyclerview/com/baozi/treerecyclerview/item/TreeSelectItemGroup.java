/** Stand-in for the tree list's TreeSelectItemGroup (the library is not served by any registry): only the members this app calls. */
package com.baozi.treerecyclerview.item;

/** A group that says whether one or several of its children may be selected. */
public abstract class TreeSelectItemGroup<D> extends TreeItemGroup<D> {

    public enum SelectFlag {
        SINGLE_CHOICE, MULTIPLE_CHOICE
    }

    public abstract SelectFlag selectFlag();
}
