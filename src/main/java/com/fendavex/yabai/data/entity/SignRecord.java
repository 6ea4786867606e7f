package com.fendavex.yabai.data.entity;

/**
 * Holds a name, a sign date string, an int exchange_time and an int score, each with a plain
 * getter and setter; nothing here checks or converts these values.
 */
public class SignRecord {

    private String name;
    private String sign_date;
    private int exchange_time;
    private int score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getExchange_time() {
        return exchange_time;
    }

    public void setExchange_time(int exchange_time) {
        this.exchange_time = exchange_time;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }
}
