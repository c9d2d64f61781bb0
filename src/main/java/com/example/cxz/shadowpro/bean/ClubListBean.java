/*
 * Describes one club row in a list: id, name, logo picture, fan count, introduction and an int
 * collect flag. All are plain mutable fields with matching getters and setters.
 */
package com.example.cxz.shadowpro.bean;

public class ClubListBean {
    /**
     * The int fields default to 0 and the String fields to null, so a bean with unset fields still
     * answers every getter without error.
     */
    private int club_id;
    private String club_name;
    private String logo_pic;
    private int fans_num;
    private String introduction;
    private int is_collect;

    public int getClub_id() {
        return club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getLogo_pic() {
        return logo_pic;
    }

    public void setLogo_pic(String logo_pic) {
        this.logo_pic = logo_pic;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
