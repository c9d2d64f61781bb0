/*
 * Carries one banner entry as plain String and int fields with getters and setters. It implements
 * Serializable, so a banner can be put in a Bundle or Intent extra, and every field is a String or
 * int.
 */
package com.example.cxz.shadowpro.bean;

import java.io.Serializable;

/**
 * One banner: path is its picture; type ("actor", "film_tv_person" or other) says what content_id opens.
 */
public class MineBannerBean implements Serializable {
    private String path;
    private String type;
    /**
     * content_id is an int and reads 0 when never set, so 0 cannot be told apart from a missing
     * id.
     */
    private int content_id;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }
}
