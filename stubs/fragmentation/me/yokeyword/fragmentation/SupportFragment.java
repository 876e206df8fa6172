/** Stand-in for Fragmentation's SupportFragment (the library is not served by any registry): only the members this app calls. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * A fragment that calls onLazyInitView once per view, when it is first visible to the user:
 * resumed, not hidden, its user-visible hint set (pager pages) and its parent fragments visible.
 */
public class SupportFragment extends Fragment {

    /** The activity this fragment is attached to. */
    protected FragmentActivity _mActivity;

    private boolean mLazyInitDone;
    private Bundle mSavedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchLazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchLazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view will be made if the fragment comes back, and it needs its own lazy init.
        mLazyInitDone = false;
    }

    /** Called once, when the view of this fragment is first visible to the user. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** Adds the fragment into a container of this fragment's view. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(containerId, toFragment, toFragment.getClass().getName());
        ft.commitAllowingStateLoss();
    }

    /** The child fragment of that class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    private void dispatchLazyInit() {
        if (!isResumed() || !isVisibleWithParents()) {
            return;
        }
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedState);
        }
        // Children that resumed while this fragment was hidden get their turn now.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).dispatchLazyInit();
            }
        }
    }

    private boolean isVisibleWithParents() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }
}
