package com.galmevex.listenter;

import android.view.View;

/**
 * The page inside a HomeView: builds its content view once, then loads its data.
 */
public interface OnPageEventListener {
    View initView();

    void loadData();
}
