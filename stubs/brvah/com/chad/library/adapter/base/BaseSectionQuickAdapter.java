/** Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseSectionQuickAdapter (the library is not served by any registry): only the members this app calls. */
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/** An adapter whose header entries use their own layout and are bound by convertHead. */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int SECTION_HEADER_VIEW = 0x444;

    private final int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDataItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : super.getDataItemViewType(position);
    }

    @Override
    protected K onCreateDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createHolder(mLayoutInflater.inflate(mSectionHeadResId, parent, false));
        }
        return super.onCreateDataViewHolder(parent, viewType);
    }

    @Override
    protected void bindData(K holder, T item) {
        if (item.isHeader) {
            convertHead(holder, item);
        } else {
            super.bindData(holder, item);
        }
    }
}
