package com.galmevex.retrofit;

/**
 * The server's answer envelope as the Retrofit 2 Api reads it: code 200 means success.
 */
public class HttpResult<T> {

    public int code;
    public String message;
    public T data;
}
