/**
 * Stand-in for the chat service's result callback (the chat service is not served by any registry
 * and is not rebuilt): told when a login ends; only the members this app calls.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
