/** Stand-in for BaseRecyclerViewAdapterHelper 2.x's SectionEntity (the library is not served by any registry): only the members this app calls. */
package com.chad.library.adapter.base.entity;

/** A list entry that is either a section header (with its title) or an item wrapping t. */
public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
