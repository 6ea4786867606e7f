package com.fendavex.yabai.data.entity;

/**
 * Holds a goods category id and name plus an isCheck selection flag that starts false; the
 * accessors store and return values unchanged.
 */
public class HealthType {
    private int goods_cate_id;
    private String cate_name;
    private boolean isCheck = false;

    public int getGoods_cate_id() {
        return goods_cate_id;
    }

    public void setGoods_cate_id(int goods_cate_id) {
        this.goods_cate_id = goods_cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
