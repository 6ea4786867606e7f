package com.fendavex.yabai.data.entity;

/**
 * A map destination: latitude and longitude as text plus a place name. A bean with getters and
 * setters, so Kotlin callers may write either model.lat = ... or model.setLat(...).
 */
public class LocationModel {
    private String lat;
    private String lng;
    private String localName;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }
}
