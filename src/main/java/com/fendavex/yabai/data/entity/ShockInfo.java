package com.fendavex.yabai.data.entity;

/**
 * Holds an int id, a name, a banner image string, a detail string and an int type, each with a
 * plain getter and setter. Type is an unrestricted int; unset ints read 0 and unset strings read
 * null.
 */
public class ShockInfo {

    private int wave_scan_id;
    private String wave_scan_name;
    private String banner_img;
    private String detail;
    private int type;

    public int getWave_scan_id() {
        return wave_scan_id;
    }

    public void setWave_scan_id(int wave_scan_id) {
        this.wave_scan_id = wave_scan_id;
    }

    public String getWave_scan_name() {
        return wave_scan_name;
    }

    public void setWave_scan_name(String wave_scan_name) {
        this.wave_scan_name = wave_scan_name;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
