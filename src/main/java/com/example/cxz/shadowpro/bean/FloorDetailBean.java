/*
 * Holds one floor of a post together with its replies. level_info is the floor's own comment, and
 * reply_info holds its replies, each of which reuses the post-level reply type and adds a delete
 * flag. Fields are plain with getters and setters, and lists are held by reference.
 */
package com.example.cxz.shadowpro.bean;

import java.util.List;

/**
 * One floor (comment) of a post with its replies. is_writer is an int flag.
 */
public class FloorDetailBean {
    private int is_writer;
    private LevelInfoBean level_info;
    /**
     * Each entry is this class's ReplyInfoBean, not the post-level one, so endel_reply is present
     * on every reply in the list.
     */
    private List<ReplyInfoBean> reply_info;

    public int getIs_writer() {
        return is_writer;
    }

    public void setIs_writer(int is_writer) {
        this.is_writer = is_writer;
    }

    public LevelInfoBean getLevel_info() {
        return level_info;
    }

    public void setLevel_info(LevelInfoBean level_info) {
        this.level_info = level_info;
    }

    public List<ReplyInfoBean> getReply_info() {
        return reply_info;
    }

    public void setReply_info(List<ReplyInfoBean> reply_info) {
        this.reply_info = reply_info;
    }

    /**
     * The floor itself; comment_time is a unix time in seconds.
     */
    public static class LevelInfoBean {
        private int user_id;
        private String nickname;
        private String user_head;
        /**
         * floor is the floor's number as an int, and an unset value reads as 0.
         */
        private int floor;
        private String content;
        /**
         * Seconds held in an int overflow if multiplied as int to get milliseconds: 1500000000
         * times 1000 is past the int range, so widen to long first.
         */
        private int comment_time;
        /**
         * content_pic holds the strings for the floor's pictures; it is null, not empty, until
         * set.
         */
        private List<String> content_pic;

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

        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getComment_time() {
            return comment_time;
        }

        public void setComment_time(int comment_time) {
            this.comment_time = comment_time;
        }

        public List<String> getContent_pic() {
            return content_pic;
        }

        public void setContent_pic(List<String> content_pic) {
            this.content_pic = content_pic;
        }
    }

    /**
     * One reply on the floor, as under a post, plus whether the user may delete it; to_nickname is
     * empty for a reply to the floor itself.
     */
    public static class ReplyInfoBean extends PostDetailBean.CommentInfoBean.ReplyInfoBean {
        /**
         * endel_reply is an int, not a boolean, so the test of whether deleting is allowed
         * compares numbers; an unset value reads as 0.
         */
        private int endel_reply;

        public int getEndel_reply() {
            return endel_reply;
        }

        public void setEndel_reply(int endel_reply) {
            this.endel_reply = endel_reply;
        }
    }
}
