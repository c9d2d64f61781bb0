/*
 * Holds one media entry of an actor, linked to that actor by actor_id, with plain getters and
 * setters.
 */
package com.example.cxz.shadowpro.bean;

/**
 * One picture or video of an actor; for_type tells which, url is its address.
 */
public class ActorPicDataBean {
    private int pic_id;
    private int actor_id;
    /**
     * for_type is a plain int with no named values here, so callers compare it against numbers
     * directly.
     */
    private int for_type;
    private String url;

    public int getPic_id() {
        return pic_id;
    }

    public void setPic_id(int pic_id) {
        this.pic_id = pic_id;
    }

    public int getActor_id() {
        return actor_id;
    }

    public void setActor_id(int actor_id) {
        this.actor_id = actor_id;
    }

    public int getFor_type() {
        return for_type;
    }

    public void setFor_type(int for_type) {
        this.for_type = for_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
