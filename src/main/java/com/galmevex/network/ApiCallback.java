package com.galmevex.network;

import android.widget.Toast;

import com.galmevex.bean.base.Result;
import com.galmevex.global.BaseApp;

import es.dmoral.toasty.Toasty;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback of the ApiClient calls: hands the data of a successful answer to onApiSuccess, and an
 * error answer (or a failed request) to onApiError, which shows its message.
 */
public abstract class ApiCallback<T> implements Callback<Result<T>> {

    public abstract void onApiSuccess(T data);

    public void onApiError(Result result) {
        Toasty.error(BaseApp.getContext(), result.getMessage(), Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void success(Result<T> result, Response response) {
        if (result.isOk()) {
            onApiSuccess(result.getData());
        } else {
            onApiError(result);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        onApiError(Result.error("网络连接失败"));
    }
}
