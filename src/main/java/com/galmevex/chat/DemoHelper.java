/*
 * An eagerly built singleton whose private constructor keeps it unique, so getModel hands every
 * caller the same DemoModel.
 */
package com.galmevex.chat;

/**
 * Holds the chat settings model.
 */
public class DemoHelper {

    private static final DemoHelper sInstance = new DemoHelper();
    private final DemoModel mModel = new DemoModel();

    private DemoHelper() {
    }

    public static DemoHelper getInstance() {
        return sInstance;
    }

    public DemoModel getModel() {
        return mModel;
    }
}
