package com.galmevex.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galmevex.customctrls.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.galmevex.customctrls.view.LoadingFooter;

/**
 * The LoadingFooter state of a RecyclerView whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewStateUtils {

    /** The footer's state; Normal while there is none. */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            View footer = ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterView();
            if (footer instanceof LoadingFooter) {
                return ((LoadingFooter) footer).getState();
            }
        }
        return LoadingFooter.State.Normal;
    }

    /**
     * Shows the state in the footer (added on first use). pageSize: the rows a page asks for;
     * errorListener: a tap on the footer, or null.
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter wrapper = (HeaderAndFooterRecyclerViewAdapter) adapter;
        View footer = wrapper.getFooterView();
        if (!(footer instanceof LoadingFooter)) {
            footer = new LoadingFooter(activity);
            wrapper.addFooterView(footer);
        }
        ((LoadingFooter) footer).setState(state);
        footer.setOnClickListener(errorListener);
    }
}
