/*
 * Holds one page of system messages as a list of content and send_time pairs, with plain getters
 * and setters and no logic; the list stays null until setSysmsg_info is called, so readers must
 * check it before iterating.
 */
package com.example.cxz.shadowpro.bean;

import java.util.List;

/**
 * One page of system messages.
 */
public class MessageSysListBean {
    private List<SysmsgInfoBean> sysmsg_info;

    public List<SysmsgInfoBean> getSysmsg_info() {
        return sysmsg_info;
    }

    public void setSysmsg_info(List<SysmsgInfoBean> sysmsg_info) {
        this.sysmsg_info = sysmsg_info;
    }

    public static class SysmsgInfoBean {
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
