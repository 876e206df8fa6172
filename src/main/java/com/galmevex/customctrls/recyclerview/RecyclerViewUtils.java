package com.galmevex.customctrls.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Headers of a RecyclerView whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewUtils {

    /** Adds the header; the RecyclerView's adapter must already be the wrapping adapter. */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            ((HeaderAndFooterRecyclerViewAdapter) adapter).addHeaderView(view);
        }
    }

    /** The row's index in the inner adapter (its position less the headers). */
    public static int getAdapterPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int position = holder.getLayoutPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = holder.getAdapterPosition();
        }
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            return position - ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderViewsCount();
        }
        return position;
    }
}
