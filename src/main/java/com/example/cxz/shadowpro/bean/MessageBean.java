/*
 * Pairs two small nested holders of the same shape, SysInfoBean and CommentInfoBean, each holding
 * content text and an int send_time. Either holder is null until set.
 */
package com.example.cxz.shadowpro.bean;

/**
 * The newest system message and the newest reply, each with its send time.
 */
public class MessageBean {
    private SysInfoBean sys_info;
    private CommentInfoBean comment_info;

    public SysInfoBean getSys_info() {
        return sys_info;
    }

    public void setSys_info(SysInfoBean sys_info) {
        this.sys_info = sys_info;
    }

    public CommentInfoBean getComment_info() {
        return comment_info;
    }

    public void setComment_info(CommentInfoBean comment_info) {
        this.comment_info = comment_info;
    }

    /**
     * SysInfoBean and CommentInfoBean have the same fields but are separate types, so one cannot
     * be passed where the other is expected.
     */
    public static class SysInfoBean {
        private String content;
        /**
         * send_time is an int, so any conversion that multiplies it, such as to milliseconds,
         * needs a long to avoid overflow.
         */
        private int send_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getSend_time() {
            return send_time;
        }

        public void setSend_time(int send_time) {
            this.send_time = send_time;
        }
    }

    public static class CommentInfoBean {
        private String content;
        private int send_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getSend_time() {
            return send_time;
        }

        public void setSend_time(int send_time) {
            this.send_time = send_time;
        }
    }
}
