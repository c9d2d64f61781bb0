/*
 * Holds one actor's base profile as strings, each read and written through a getter and setter of
 * the same name. Nothing is checked, so any field is null until set.
 */
package com.example.cxz.shadowpro.bean;

/**
 * One actor's base info. sex is text here ("0" for male), and strong_point is one string.
 */
public class ActorBaseInfoData {
    private String name;
    /**
     * Nothing converts between this text sex and the int sex of ActorListDataBean, so a comparison
     * between the two must convert first.
     */
    private String sex;
    /**
     * Stature and weight are free text with no unit fixed here, so they appear exactly as
     * received.
     */
    private String stature;
    private String weight;
    private String act_range;
    private String city;
    private String school;
    private String major;
    private String strong_point;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAct_range() {
        return act_range;
    }

    public void setAct_range(String act_range) {
        this.act_range = act_range;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getStrong_point() {
        return strong_point;
    }

    public void setStrong_point(String strong_point) {
        this.strong_point = strong_point;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
