/*
 * Holds one page of reply messages for the user: comment_msg lists each reply with who sent it,
 * what was said and what it answers, and user_name comes alongside. Getters and setters are plain,
 * and the list is held by reference and null until set.
 */
package com.example.cxz.shadowpro.bean;

import java.util.List;

/**
 * One page of replies to the user; user_name is the user's own name.
 */
public class MessageReplyListBean {
    private String user_name;
    private List<CommentMsgBean> comment_msg;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public List<CommentMsgBean> getComment_msg() {
        return comment_msg;
    }

    public void setComment_msg(List<CommentMsgBean> comment_msg) {
        this.comment_msg = comment_msg;
    }

    /**
     * reply_type 1 answers a post (to_posts_id, to_comment_id), 2 answers a comment (to_comment_id).
     */
    public static class CommentMsgBean {
        /**
         * replyer_id, replyer_name and replyer_head together describe the sender of this reply.
         */
        private int replyer_id;
        private String replyer_name;
        private String replyer_head;
        private String content;
        /**
         * The class holds every target id whatever reply_type is, so an id that does not apply to
         * the type is simply left at 0 unless set.
         */
        private int reply_type;
        /**
         * content and reply_content are two independent strings; neither is derived from the other
         * here.
         */
        private String reply_content;
        /**
         * An int like the other beans' times, so widen it to long before multiplying it.
         */
        private int send_time;
        /**
         * to_posts_id reads 0 unless set, which is what a type-2 reply that answers only a comment
         * returns from getTo_posts_id.
         */
        private int to_posts_id;
        private int to_comment_id;

        public int getReplyer_id() {
            return replyer_id;
        }

        public void setReplyer_id(int replyer_id) {
            this.replyer_id = replyer_id;
        }

        public String getReplyer_name() {
            return replyer_name;
        }

        public void setReplyer_name(String replyer_name) {
            this.replyer_name = replyer_name;
        }

        public String getReplyer_head() {
            return replyer_head;
        }

        public void setReplyer_head(String replyer_head) {
            this.replyer_head = replyer_head;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getReply_type() {
            return reply_type;
        }

        public void setReply_type(int reply_type) {
            this.reply_type = reply_type;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public int getSend_time() {
            return send_time;
        }

        public void setSend_time(int send_time) {
            this.send_time = send_time;
        }

        public int getTo_posts_id() {
            return to_posts_id;
        }

        public void setTo_posts_id(int to_posts_id) {
            this.to_posts_id = to_posts_id;
        }

        public int getTo_comment_id() {
            return to_comment_id;
        }

        public void setTo_comment_id(int to_comment_id) {
            this.to_comment_id = to_comment_id;
        }
    }
}
