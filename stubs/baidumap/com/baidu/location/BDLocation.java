// Plain stand-in for the Baidu location SDK (a cloud location service that can't run here): lets the app's code run.
package com.baidu.location;

/**
 * A location fix. getLocType() tells whether it holds one: TypeGpsLocation or
 * TypeNetWorkLocation when it does, TypeCriteriaException when no fix could be had (then latitude
 * and longitude are Double.MIN_VALUE and the address fields are null).
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private int locType = TypeCriteriaException;
    private String locTypeDescription = "";
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private float direction = -1f;
    private long time;
    private String addrStr;
    private String country;
    private String province;
    private String city;
    private String district;

    public BDLocation() {}

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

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

    /** Time of the fix, in ms since the epoch. */
    public long getTimeMillis() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    void setError(String description) {
        locType = TypeCriteriaException;
        locTypeDescription = description;
    }

    void setFix(int type, double latitude, double longitude, float radius, float direction, long time) {
        this.locType = type;
        this.locTypeDescription = "";
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.time = time;
    }

    void setAddress(String addrStr, String country, String province, String city, String district) {
        this.addrStr = addrStr;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
    }
}
