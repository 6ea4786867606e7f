// Plain stand-in for the Baidu location SDK (a cloud location service that can't run here): lets the app's code run.
package com.baidu.location;

/** A location fix, with the address of the nearest known place (see LocationClient). */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private float direction = -1f;
    private String addrStr;
    private String province;
    private String city;

    public BDLocation() {}

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** Heading in degrees, -1 when unknown. */
    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    void setFix(double latitude, double longitude, float radius, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
    }

    void setAddress(String addrStr, String province, String city) {
        this.addrStr = addrStr;
        this.province = province;
        this.city = city;
    }
}
