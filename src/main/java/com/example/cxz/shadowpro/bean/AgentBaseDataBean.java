/*
 * Holds a behind-the-scenes person's profile as plain strings with getters and setters and no
 * checks on any value.
 */
package com.example.cxz.shadowpro.bean;

/**
 * One behind-the-scenes person's base info. sex is text here ("0" for male).
 */
public class AgentBaseDataBean {
    private String name;
    private String sex;
    private String city;
    /**
     * position is one string here, while AgentListDataBean holds position as a list of names;
     * nothing converts between the two.
     */
    private String position;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
