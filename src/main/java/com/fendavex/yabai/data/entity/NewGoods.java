/*
 * Five private goods fields, with no accessors or constructors declared.
 */
package com.fendavex.yabai.data.entity;

public class NewGoods {
    private int id;
    private String cover;
    private String name;
    private String sn;
    private int sold;
}
