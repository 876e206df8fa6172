/** Stand-in for okhttputils' StringCallback (the library is not served by any registry): only the members this app calls. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Told, on the main thread, the body of a successful response or why the request failed. */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
