/*
 * Describes one collected post: the collection record's own id, plus the post's id, poster id and
 * name, title, a for_id, an is_news int and the comment count. It only stores values; each getter
 * returns exactly what its setter last received.
 */
package com.example.cxz.shadowpro.bean;

public class CollectPostDataBean {
    /**
     * collect_posts_id and posts_id are separate fields, so the collection record and the post it
     * points to each keep their own id.
     */
    private int collect_posts_id;
    private int posts_id;
    private int poster_id;
    private String title;
    private int for_id;
    private int is_news;
    /**
     * Plain int counter; its setter accepts any value, negatives included.
     */
    private int comment_num;
    private String poster_name;

    public int getCollect_posts_id() {
        return collect_posts_id;
    }

    public void setCollect_posts_id(int collect_posts_id) {
        this.collect_posts_id = collect_posts_id;
    }

    public int getFor_id() {
        return for_id;
    }

    public void setFor_id(int for_id) {
        this.for_id = for_id;
    }

    public int getIs_news() {
        return is_news;
    }

    public void setIs_news(int is_news) {
        this.is_news = is_news;
    }

    public int getPosts_id() {
        return posts_id;
    }

    public void setPosts_id(int posts_id) {
        this.posts_id = posts_id;
    }

    public int getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(int poster_id) {
        this.poster_id = poster_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getPoster_name() {
        return poster_name;
    }

    public void setPoster_name(String poster_name) {
        this.poster_name = poster_name;
    }
}
