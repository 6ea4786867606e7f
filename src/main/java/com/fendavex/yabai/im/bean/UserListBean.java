/*
 * Wraps one page of users. getUsers never returns null; it gives a fresh empty list when the field
 * is absent.
 */
package com.fendavex.yabai.im.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * JMessage 用户列表接口的一页。
 */
public class UserListBean {
    private List<UserBean> users;

    /** 本页的用户；没有时为空列表 */
    public List<UserBean> getUsers() {
        return users == null ? new ArrayList<UserBean>() : users;
    }
}
