/** Stand-in for Fragmentation's SupportActivity (the library is not served by any registry): only the members this app calls. */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

/**
 * An activity whose fragments are added, shown, hidden and replaced through the support
 * FragmentManager. Each fragment is tagged with its class name, so findFragment finds it again,
 * also after the activity is recreated.
 */
public class SupportActivity extends AppCompatActivity {

    private int mContainerId;

    /** Adds the fragment into the container as the first fragment shown there. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        mContainerId = containerId;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(containerId, toFragment, toFragment.getClass().getName());
        ft.commitAllowingStateLoss();
    }

    /** Adds all fragments into the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        mContainerId = containerId;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment fragment = fragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides the other; a hide equal to show (or null) is left alone. */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /** Replaces what the root container shows with the given fragment. */
    public void replaceFragment(SupportFragment toFragment, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        int containerId = mContainerId;
        if (containerId == 0) {
            List<Fragment> fragments = fm.getFragments();
            if (!fragments.isEmpty()) {
                containerId = fragments.get(fragments.size() - 1).getId();
            }
        }
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerId, toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /** The fragment of that class added to this activity, or null. */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }
}
