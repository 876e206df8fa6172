/**
 * Stand-in for the second chat service's client (that service is not served by any registry and
 * is not rebuilt): only the error type that send callbacks name. Nothing here fails, so it has no
 * values.
 */
package io.rong.imlib;

public class RongIMClient {

    private RongIMClient() {
    }

    /** Why a send failed. */
    public enum ErrorCode {
    }
}
