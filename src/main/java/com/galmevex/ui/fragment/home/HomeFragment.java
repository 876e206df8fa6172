/*
 * Home tab fragment: it inflates its layout and, once the activity exists, puts the home pager
 * fragment into R.id.fl_container as its child, but only when no such child is already there.
 */
package com.galmevex.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmevex.R;
import com.galmevex.base.BaseFragment;

/**
 * 首页 tab: hosts the home pager (HomeVpContainerFragment) as its child.
 */
public class HomeFragment extends BaseFragment {

    /**
     * An empty argument bundle is still set, so getArguments() on this fragment returns a Bundle
     * rather than null.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a re-creation the pager is restored by the fragment manager.
        if (findChildFragment(HomeVpContainerFragment.class) == null) {
            loadRootFragment(R.id.fl_container, HomeVpContainerFragment.newInstance());
        }
    }
}
