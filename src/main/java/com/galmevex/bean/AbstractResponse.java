package com.galmevex.bean;

import java.io.Serializable;

/**
 * Base of the answers read without the Result envelope class: the same code and message fields.
 */
public abstract class AbstractResponse implements Serializable {

    protected int code;
    protected String message;

    public boolean isOk() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }
}
