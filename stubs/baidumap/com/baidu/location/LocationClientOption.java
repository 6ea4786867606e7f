// Plain stand-in for the Baidu location SDK (a cloud location service that can't run here): lets the app's code run.
package com.baidu.location;

/** Options kept for the caller; the stand-in always gives one fix per start() or requestLocation(). */
public class LocationClientOption {
    private boolean openGps;
    private String coorType = "bd09ll";
    private int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {}

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
