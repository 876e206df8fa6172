/*
 * Declares one permission-name string as a constant, grouped under a nested permission class.
 */
package com.galmevex;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.teldenex.permission.JPUSH_MESSAGE";
    }
}
