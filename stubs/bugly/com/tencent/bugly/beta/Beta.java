/**
 * Stand-in for the update-check service (the service's library needs its own set-up, native code
 * and network, and is not rebuilt): there is never an upgrade; only the members this app calls.
 */
package com.tencent.bugly.beta;

public class Beta {

    private Beta() {
    }

    /** The pending upgrade, or null: there is none. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }
}
