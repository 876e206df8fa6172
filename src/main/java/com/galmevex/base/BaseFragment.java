/*
 * Fragment base class that stores the attaching Context in onAttach and uses it for the login
 * redirect and the Toasty success and error toasts. getToken and both toast helpers read mContext,
 * so they work only after the fragment has been attached.
 */
package com.galmevex.base;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.galmevex.global.BaseApp;
import com.galmevex.ui.activity.LoginActivity;

import android.text.TextUtils;

import es.dmoral.toasty.Toasty;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * fragment基类
 */
public class BaseFragment extends SupportFragment {

    /**
     * Assigned in onAttach. BaseFragment never clears it on detach.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 获取当前的token; like BaseActivity.getToken, opens login when marked logged in without one.
     */
    public String getToken() {
        // The login screen opens only when the stored token is empty while the app still reports a
        // login. The empty token is returned anyway, so callers must handle an empty result.
        if (TextUtils.isEmpty(BaseApp.getToken()) && BaseApp.isLogin()) {
            LoginActivity.start(mContext);
        }
        return BaseApp.getToken();
    }

    /** The fragment's view; only between onCreateView and onDestroyView. */
    public final View requireView() {
        View view = getView();
        // getView is null before onCreateView and after onDestroyView. Throwing here reports that
        // misuse at once instead of as a later NullPointerException.
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    public void showToastSuccess(String msg) {
        Toasty.success(mContext, msg, Toast.LENGTH_SHORT, true).show();
    }

    public void showToastError(String msg) {
        Toasty.error(mContext, msg, Toast.LENGTH_SHORT, true).show();
    }
}
