// Plain stand-in for the HiFlying SmartLink SDK (Wi-Fi provisioning of a device, which can't run here): lets the app's code run.
package com.hiflying.smartlink;

/** A device that answered, known by its MAC address. */
public class SmartLinkedModule {
    private final String mac;

    public SmartLinkedModule(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
