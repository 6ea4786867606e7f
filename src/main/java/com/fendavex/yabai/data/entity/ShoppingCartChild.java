/*
 * One cart line: a GoodInfo, an optional GoodSku, a quantity, an ids string and a spec key name.
 * Because it is Serializable, the GoodInfo and GoodSku objects it holds must be serializable too,
 * or writing it fails.
 */
package com.fendavex.yabai.data.entity;

import java.io.Serializable;

public class ShoppingCartChild implements Serializable{
    private GoodInfo good;
    private GoodSku sku;
    private int goods_num;
    private String ids;
    private String spec_key_name;
    public ShoppingCartChild() { }
    /**
     * Keeps the caller's GoodInfo rather than a copy, and passes good's own price, points and
     * stock back through its setters; good must not be null.
     */
    public ShoppingCartChild(GoodInfo good, int goods_num) {
        this.good = good;
        this.goods_num = goods_num;
        this.good.setPrice(this.good.getPrice());
        this.good.setPoints(this.good.getPoints());
        this.good.setStock(this.good.getStock());
    }

    /**
     * A non-null sku's price, points and stock overwrite those on the shared GoodInfo, so the
     * caller's object sees the sku values. A null sku leaves good unchanged.
     */
    public ShoppingCartChild(GoodInfo good, int goods_num, GoodSku sku, String ids, String spec_key_name) {
        this.good = good;
        this.goods_num = goods_num;
        if (sku != null) {
            this.sku = sku;
            this.good.setPrice(this.sku.getPrice());
            this.good.setPoints(this.sku.getPoints());
            this.good.setStock(this.sku.getStock());
        }
        this.ids = ids;
        this.spec_key_name = spec_key_name;
    }

    public GoodInfo getGood() {
        return good;
    }

    public void setGood(GoodInfo good) {
        this.good = good;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public void setSpec_key_name(String spec_key_name) {
        this.spec_key_name = spec_key_name;
    }

    public GoodSku getSku() {
        return sku;
    }

    public void setSku(GoodSku sku) {
        this.sku = sku;
    }
}
