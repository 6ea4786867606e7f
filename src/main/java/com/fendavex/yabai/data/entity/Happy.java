/*
 * Plain data holder with a String due date, int day and week counts, a list of per-week entries
 * and three banner lists. Every getter returns the stored reference and every setter stores the
 * given one without copying. A list changed through a getter therefore changes this object, and a
 * field never set reads as null or 0. The nested WeekChangeBean is one per-week entry with a
 * boolean isCheck flag beside its data. TBannerBean, MBannerBean and BBannerBean share the same
 * eight ad fields, while the banner lists here hold BannerEntity objects.
 */
package com.fendavex.yabai.data.entity;

import java.util.List;

public class Happy {
    /**
     * Kept as a String; nothing in this class parses or checks its format.
     */
    private String due_date;
    /**
     * Separate from WeekChangeBean.days; no code here links the two.
     */
    private int days;
    private int week;
    /**
     * Null until set, so callers iterating it should check for null first.
     */
    private List<WeekChangeBean> week_change;
    /**
     * t_banner, m_banner and b_banner are typed with BannerEntity elements, not the nested banner
     * classes below.
     */
    private List<BannerEntity> t_banner;
    private List<BannerEntity> m_banner;
    private List<BannerEntity> b_banner;


    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<WeekChangeBean> getWeek_change() {
        return week_change;
    }

    public void setWeek_change(List<WeekChangeBean> week_change) {
        this.week_change = week_change;
    }

    public List<BannerEntity> getT_banner() {
        return t_banner;
    }

    public void setT_banner(List<BannerEntity> t_banner) {
        this.t_banner = t_banner;
    }

    public List<BannerEntity> getM_banner() {
        return m_banner;
    }

    public void setM_banner(List<BannerEntity> m_banner) {
        this.m_banner = m_banner;
    }

    public List<BannerEntity> getB_banner() {
        return b_banner;
    }

    public void setB_banner(List<BannerEntity> b_banner) {
        this.b_banner = b_banner;
    }

    /**
     * One per-week entry; its int fields default to 0 and its strings to null when never set.
     */
    public static class WeekChangeBean {
        private int mom_change_id;
        private int week_id;
        private String baby_image;
        private String baby_weight;
        private String pregnancy_name;
        private String pregnancy_introduce;
        private String mom_introduce;
        private int days;
        private String mom_image;
        /**
         * Starts false; its accessors are isCheck and setCheck, so its bean property name is
         * check.
         */
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getMom_change_id() {
            return mom_change_id;
        }

        public void setMom_change_id(int mom_change_id) {
            this.mom_change_id = mom_change_id;
        }

        public String getPregnancy_name() {
            return pregnancy_name;
        }

        public void setPregnancy_name(String pregnancy_name) {
            this.pregnancy_name = pregnancy_name;
        }

        public int getWeek_id() {
            return week_id;
        }

        public void setWeek_id(int week_id) {
            this.week_id = week_id;
        }

        public String getBaby_image() {
            return baby_image;
        }

        public void setBaby_image(String baby_image) {
            this.baby_image = baby_image;
        }

        public String getBaby_weight() {
            return baby_weight;
        }

        public void setBaby_weight(String baby_weight) {
            this.baby_weight = baby_weight;
        }

        public String getPregnancy_introduce() {
            return pregnancy_introduce;
        }

        public void setPregnancy_introduce(String pregnancy_introduce) {
            this.pregnancy_introduce = pregnancy_introduce;
        }

        public String getMom_introduce() {
            return mom_introduce;
        }

        public void setMom_introduce(String mom_introduce) {
            this.mom_introduce = mom_introduce;
        }

        public String getMom_image() {
            return mom_image;
        }

        public void setMom_image(String mom_image) {
            this.mom_image = mom_image;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }

    /**
     * Holds the same eight fields as MBannerBean and BBannerBean, each with a plain getter and
     * setter.
     */
    public static class TBannerBean {
        private int ad_id;
        private String ad_link;
        private String ad_code;
        private int ad_type_id;
        private int type_id;
        private String ad_type;
        private String type;
        private String value;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getAd_link() {
            return ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public String getAd_code() {
            return ad_code;
        }

        public void setAd_code(String ad_code) {
            this.ad_code = ad_code;
        }

        public int getAd_type_id() {
            return ad_type_id;
        }

        public void setAd_type_id(int ad_type_id) {
            this.ad_type_id = ad_type_id;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Field for field the same as TBannerBean, but with no shared supertype besides Object, so
     * converting between them means copying each field.
     */
    public static class MBannerBean {
        private int ad_id;
        private String ad_link;
        private String ad_code;
        private int ad_type_id;
        private int type_id;
        private String ad_type;
        private String type;
        private String value;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getAd_link() {
            return ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public String getAd_code() {
            return ad_code;
        }

        public void setAd_code(String ad_code) {
            this.ad_code = ad_code;
        }

        public int getAd_type_id() {
            return ad_type_id;
        }

        public void setAd_type_id(int ad_type_id) {
            this.ad_type_id = ad_type_id;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * A third copy of the same eight ad fields; code handling all three must treat them as
     * unrelated types.
     */
    public static class BBannerBean {
        private int ad_id;
        private String ad_link;
        private String ad_code;
        private int ad_type_id;
        private int type_id;
        private String ad_type;
        private String type;
        private String value;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getAd_link() {
            return ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public String getAd_code() {
            return ad_code;
        }

        public void setAd_code(String ad_code) {
            this.ad_code = ad_code;
        }

        public int getAd_type_id() {
            return ad_type_id;
        }

        public void setAd_type_id(int ad_type_id) {
            this.ad_type_id = ad_type_id;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
