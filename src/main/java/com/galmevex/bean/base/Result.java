package com.galmevex.bean.base;

import java.io.Serializable;

/**
 * The server's answer envelope: code 200 means success, any other code carries an error message.
 */
public class Result<T> implements Serializable {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /** The answer given when the request itself failed. */
    public static <T> Result<T> error(String message) {
        Result<T> result = new Result<>();
        result.code = -1;
        result.message = message;
        return result;
    }

    public boolean isOk() {
        return code == 200;
    }
}
