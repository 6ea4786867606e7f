/*
 * Holds one IM user plus a pinyin and an index letter computed locally. getDisplayName is what the
 * lists show and search on, and it falls back to the account when the nickname is null or empty.
 */
package com.fendavex.yabai.im.bean;

/**
 * IM 用户（JMessage 用户列表接口的一项），加上本地算出的拼音和索引字母。
 */
public class UserBean {
    /** IM 账号 */
    public String username;
    private String nickname;
    /**
     * pinyin and letter stay null until a caller sets them. The picker treats a null letter as "#"
     * and a null pinyin as empty.
     */
    private String pinyin;
    private String letter;

    public String getNickname() {
        return nickname;
    }

    /** 昵称，没有昵称时用账号 */
    public String getDisplayName() {
        return nickname == null || nickname.isEmpty() ? username : nickname;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /** 索引字母 A-Z，其他为 "#" */
    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
