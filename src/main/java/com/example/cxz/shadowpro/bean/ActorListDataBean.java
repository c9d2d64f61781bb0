/*
 * Holds the summary of one actor for list rows, with plain getters and setters and no checks on
 * any value.
 */
package com.example.cxz.shadowpro.bean;

import java.util.List;

/**
 * One actor in a list. sex is an int flag (0 for male); strong_point is a list of labels.
 */
public class ActorListDataBean {
    /**
     * actor_id is an int that reads 0 when never set, so an unset id cannot be told apart from an
     * id of 0.
     */
    private int actor_id;
    private String cover_pic;
    private String name;
    private int sex;
    private String act_range;
    private String city;
    private String stature;
    private String weight;
    /**
     * The list is stored and returned as the same reference, so changes made through
     * getStrong_point show in the bean; it is null until set.
     */
    private List<String> strong_point;

    public int getActor_id() {
        return actor_id;
    }

    public void setActor_id(int actor_id) {
        this.actor_id = actor_id;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public List<String> getStrong_point() {
        return strong_point;
    }

    public void setStrong_point(List<String> strong_point) {
        this.strong_point = strong_point;
    }
}
