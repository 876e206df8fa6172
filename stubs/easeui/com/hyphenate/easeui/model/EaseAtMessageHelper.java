/**
 * Stand-in for the chat UI kit's "@ me in a group" marker store (the chat service is not served by
 * any registry and is not rebuilt): nothing here marks group messages, so there is nothing to
 * clear; only the members this app calls.
 */
package com.hyphenate.easeui.model;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    private EaseAtMessageHelper() {
    }

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    /** Clears the marker of a group (there are none). */
    public void removeAtMeGroup(String groupId) {
    }
}
