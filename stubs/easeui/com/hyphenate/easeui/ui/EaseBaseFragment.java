/**
 * Stand-in for the chat UI kit's base fragment (the chat service is not served by any registry
 * and is not rebuilt): once the activity is created it calls initView() and then setUpView();
 * subclasses build their views, title bar included, in onCreateView. Only the members this app
 * calls.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.hyphenate.easeui.widget.EaseTitleBar;

public abstract class EaseBaseFragment extends Fragment {
    protected EaseTitleBar titleBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    /** Wires the views built in onCreateView; runs before setUpView(). */
    protected void initView() {
    }

    /** Fills the views. */
    protected abstract void setUpView();

    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }
}
