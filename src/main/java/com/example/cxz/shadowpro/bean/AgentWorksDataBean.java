/*
 * Carries one work entry tied to a film/TV person: an id, the person's id, and a plot picture,
 * name and position. All are stored as strings with plain getters and setters and no validation.
 */
package com.example.cxz.shadowpro.bean;

public class AgentWorksDataBean {
    /**
     * Every field, ids included, is a String and stays null until its setter runs.
     */
    private String works_id;
    private String film_tv_person_id;
    private String plot_pic;
    private String plot_name;
    private String plot_position;

    public String getWorks_id() {
        return works_id;
    }

    public void setWorks_id(String works_id) {
        this.works_id = works_id;
    }

    public String getFilm_tv_person_id() {
        return film_tv_person_id;
    }

    public void setFilm_tv_person_id(String film_tv_person_id) {
        this.film_tv_person_id = film_tv_person_id;
    }

    public String getPlot_pic() {
        return plot_pic;
    }

    public void setPlot_pic(String plot_pic) {
        this.plot_pic = plot_pic;
    }

    public String getPlot_name() {
        return plot_name;
    }

    public void setPlot_name(String plot_name) {
        this.plot_name = plot_name;
    }

    public String getPlot_position() {
        return plot_position;
    }

    public void setPlot_position(String plot_position) {
        this.plot_position = plot_position;
    }
}
