package com.fendavex.yabai.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One store's part of a checkout, built on the client. year, month, day, shift and contact are the
 * booked slot of a service (0 and "" when there is none). The totals and dilivery are filled in by
 * the checkout screen; dilivery starts as a free delivery. A Java bean so that dilivery reads as a
 * platform type and may take a goods' nullable delivery.
 */
public class ShoppingCart implements Serializable {
    private SellerInfo seller;
    private List<ShoppingCartChild> goods_list;
    private int year;
    private int month;
    private int day;
    private int shift;
    private String contact = "";
    private String note = "";
    private DeliveryBean dilivery = new DeliveryBean("", 0);
    private int totalMoney;
    private int totalPoint;
    private int totalCount;

    public ShoppingCart(SellerInfo seller, List<ShoppingCartChild> goods_list) {
        this.seller = seller;
        this.goods_list = goods_list;
    }

    public ShoppingCart(SellerInfo seller, List<ShoppingCartChild> goods_list, int year, int month, int day,
                        int shift, String contact, String note) {
        this(seller, goods_list);
        this.year = year;
        this.month = month;
        this.day = day;
        this.shift = shift;
        this.contact = contact;
        this.note = note;
    }

    /** Takes over the goods, the booked slot, the contact and the note of another cart. */
    public void update(ShoppingCart other) {
        seller = other.seller;
        goods_list = other.goods_list;
        year = other.year;
        month = other.month;
        day = other.day;
        shift = other.shift;
        contact = other.contact;
        note = other.note;
    }

    public SellerInfo getSeller() { return seller; }
    public void setSeller(SellerInfo seller) { this.seller = seller; }
    public List<ShoppingCartChild> getGoods_list() { return goods_list; }
    public void setGoods_list(List<ShoppingCartChild> goods_list) { this.goods_list = goods_list; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getShift() { return shift; }
    public void setShift(int shift) { this.shift = shift; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public DeliveryBean getDilivery() { return dilivery; }
    public void setDilivery(DeliveryBean dilivery) { this.dilivery = dilivery; }
    public int getTotalMoney() { return totalMoney; }
    public void setTotalMoney(int totalMoney) { this.totalMoney = totalMoney; }
    public int getTotalPoint() { return totalPoint; }
    public void setTotalPoint(int totalPoint) { this.totalPoint = totalPoint; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
}
