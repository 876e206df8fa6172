package com.galmevex.customctrls.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls onLoadNextPage when a scroll brings the last row of the RecyclerView into sight.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (dy <= 0 || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (manager.getItemCount() > 0 && lastVisible >= manager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /** The end was reached; subclasses load the next page. */
    public void onLoadNextPage(View view) {
    }
}
