// Plain stand-in for the HiFlying SmartLink SDK (Wi-Fi provisioning of a device, which can't run here): lets the app's code run.
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    /** A device took the credentials. */
    void onLinked(SmartLinkedModule module);

    /** The run ended after devices answered. */
    void onCompleted();

    /** The timeout passed. */
    void onTimeOut();
}
