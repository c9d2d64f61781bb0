/*
 * Holds one time-plan entry with plain getters and setters; ActorTimePlanListAdapter shows the two
 * times joined by " 至 ", with the content below them.
 */
package com.example.cxz.shadowpro.bean;

/**
 * One entry of a time plan: what happens from start_time to end_time.
 */
public class ActorTimePlanDataBean {
    /**
     * The times are kept as text and never parsed, so they appear exactly as stored.
     */
    private String start_time;
    private String end_time;
    private String content;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
