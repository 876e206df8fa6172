package com.galmevex.retrofit;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.customctrls.ProgressDialog;

import es.dmoral.toasty.Toasty;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the Retrofit 2 Api calls: hands the data of a successful answer to
 * onHandleSuccess and shows the message of an error answer. With a message it shows the loading
 * dialog while the request runs; with a refresh layout it stops its refreshing at the end, and
 * with an adapter it marks a failed load-more.
 */
public abstract class BaseObjObserver<T> implements Observer<HttpResult<T>> {

    private final Context mContext;
    private ProgressDialog mDialog;
    private SwipeRefreshLayout mRefreshLayout;
    private BaseQuickAdapter mAdapter;

    public BaseObjObserver(Context context) {
        mContext = context;
    }

    public BaseObjObserver(Context context, String message) {
        this(context);
        if (!TextUtils.isEmpty(message)) {
            mDialog = ProgressDialog.createDialog(context).setMessage(message);
        }
    }

    public BaseObjObserver(Context context, SwipeRefreshLayout refreshLayout) {
        this(context);
        mRefreshLayout = refreshLayout;
    }

    public BaseObjObserver(Context context, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        this(context, refreshLayout);
        mAdapter = adapter;
    }

    protected abstract void onHandleSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onNext(HttpResult<T> result) {
        finish();
        if (result.code == 200) {
            onHandleSuccess(result.data);
        } else {
            fail(result.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        finish();
        fail("网络连接失败");
    }

    @Override
    public void onComplete() {
        finish();
    }

    private void finish() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void fail(String message) {
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
        Toasty.error(mContext, String.valueOf(message), Toast.LENGTH_SHORT, true).show();
    }
}
