/*
 * Groups a club's details with a list of its top posts, each held in a nested static class.
 * ClubInfo only references the ClubInfoBean and the List of TopPostsBean it is given. Nothing is
 * copied or checked, so either stays null until set, and callers share the same list instance.
 */
package com.example.cxz.shadowpro.bean;

import java.util.List;

public class ClubInfo {
    private ClubInfoBean club_info;
    /**
     * Null until setTop_posts is called, so callers must handle both an empty list and a missing
     * one.
     */
    private List<TopPostsBean> top_posts;

    public ClubInfoBean getClub_info() {
        return club_info;
    }

    public void setClub_info(ClubInfoBean club_info) {
        this.club_info = club_info;
    }

    public List<TopPostsBean> getTop_posts() {
        return top_posts;
    }

    public void setTop_posts(List<TopPostsBean> top_posts) {
        this.top_posts = top_posts;
    }

    /**
     * Static nested, so it can be built without a ClubInfo instance.
     */
    public static class ClubInfoBean {
        private int club_id;
        private String club_name;
        private String logo_pic;
        private int fans_num;
        private int create_user;
        /**
         * is_collect and is_creater are int flags holding exactly what the setter received; unset,
         * they read as 0.
         */
        private int is_collect;
        private int is_creater;

        public int getClub_id() {
            return club_id;
        }

        public void setClub_id(int club_id) {
            this.club_id = club_id;
        }

        public String getClub_name() {
            return club_name;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }

        public String getLogo_pic() {
            return logo_pic;
        }

        public void setLogo_pic(String logo_pic) {
            this.logo_pic = logo_pic;
        }

        public int getFans_num() {
            return fans_num;
        }

        public void setFans_num(int fans_num) {
            this.fans_num = fans_num;
        }

        public int getCreate_user() {
            return create_user;
        }

        public void setCreate_user(int create_user) {
            this.create_user = create_user;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_creater() {
            return is_creater;
        }

        public void setIs_creater(int is_creater) {
            this.is_creater = is_creater;
        }
    }

    /**
     * One post summary with only an id and a title; the id reads as 0 when unset.
     */
    public static class TopPostsBean {
        private int posts_id;
        private String title;

        public int getPosts_id() {
            return posts_id;
        }

        public void setPosts_id(int posts_id) {
            this.posts_id = posts_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
