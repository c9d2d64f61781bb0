/*
 * Holds one row of a club's post list as plain fields with getters and setters. It carries
 * comment_num as a count instead of the comments themselves, and it has no paging data of its own.
 */
package com.example.cxz.shadowpro.bean;

import java.util.List;

/**
 * One post in a club's list; publish_time is a unix time in seconds.
 */
public class PostListBean {
    private int posts_id;
    private int user_id;
    private String nickname;
    private String head_pic;
    private String title;
    private String content;
    /**
     * content_pic keeps the picture strings apart from the text in content and is null until set.
     */
    private List<String> content_pic;
    /**
     * To build a java.util.Date, multiply by 1000L first: 1500000000 seconds becomes 1500000000000
     * milliseconds, while multiplying as an int would overflow.
     */
    private int publish_time;
    private int comment_num;

    public int getPosts_id() {
        return posts_id;
    }

    public void setPosts_id(int posts_id) {
        this.posts_id = posts_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getContent_pic() {
        return content_pic;
    }

    public void setContent_pic(List<String> content_pic) {
        this.content_pic = content_pic;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(int publish_time) {
        this.publish_time = publish_time;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }
}
