/*
 * Holds one draw record: activity name, draw date, state, prize name and image, an int end time
 * and a qrcode string, each with a getter and setter. The qrcode accessors come before their
 * field, which Java allows. State is a free String and is not checked against any set of values
 * here.
 */
package com.fendavex.yabai.data.entity;

public class LuckGift {

    private String act_name;
    private String draw_date;
    private String state;
    private String prize_name;
    private String prize_image;
    private int end_time;  //结束时间 时间戳

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    private String qrcode;  //二维码

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getPrize_image() {
        return prize_image;
    }

    public void setPrize_image(String prize_image) {
        this.prize_image = prize_image;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    public String getDraw_date() {
        return draw_date;
    }

    public void setDraw_date(String draw_date) {
        this.draw_date = draw_date;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAct_name() {
        return act_name;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }
}
