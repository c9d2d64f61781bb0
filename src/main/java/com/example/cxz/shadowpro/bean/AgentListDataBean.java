/*
 * Holds the summary of one behind-the-scenes person for list rows, with plain getters and setters.
 */
package com.example.cxz.shadowpro.bean;

import java.util.List;

/**
 * One behind-the-scenes person in a list; position holds the job names.
 */
public class AgentListDataBean {
    /**
     * The int id reads 0 when unset.
     */
    private int film_tv_person_id;
    private String cover_pic;
    private String name;
    private String city;
    /**
     * The list is stored and returned by reference and stays null until set, so readers have to
     * allow for null.
     */
    private List<String> position;

    public int getFilm_tv_person_id() {
        return film_tv_person_id;
    }

    public void setFilm_tv_person_id(int film_tv_person_id) {
        this.film_tv_person_id = film_tv_person_id;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<String> getPosition() {
        return position;
    }

    public void setPosition(List<String> position) {
        this.position = position;
    }
}
