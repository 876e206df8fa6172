/**
 * Stand-in for the update-check service's upgrade description (the service is not rebuilt): no
 * upgrade is ever offered, so nothing makes one.
 */
package com.tencent.bugly.beta;

public class UpgradeInfo {

    private UpgradeInfo() {
    }
}
