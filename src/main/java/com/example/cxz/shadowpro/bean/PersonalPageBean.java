/*
 * Holds the data for another user's page in two parts: a ToUserInfoBean with that user's profile,
 * and a list of ClubAdminInfoBean rows, one per club, whose op value says which admin action
 * applies. All the types are plain field holders with getters and setters and no checks, so every
 * field stays null or 0 until it is set.
 */
package com.example.cxz.shadowpro.bean;

import java.util.List;

/**
 * Another user's page: the user's info and the clubs the viewer may appoint or dismiss them in.
 */
public class PersonalPageBean {
    private ToUserInfoBean to_user_info;
    /**
     * The list has one entry per club and is null until setClub_admin_info runs; each entry
     * carries its own op and does not depend on the others.
     */
    private List<ClubAdminInfoBean> club_admin_info;

    public ToUserInfoBean getTo_user_info() {
        return to_user_info;
    }

    public void setTo_user_info(ToUserInfoBean to_user_info) {
        this.to_user_info = to_user_info;
    }

    public List<ClubAdminInfoBean> getClub_admin_info() {
        return club_admin_info;
    }

    public void setClub_admin_info(List<ClubAdminInfoBean> club_admin_info) {
        this.club_admin_info = club_admin_info;
    }

    public static class ToUserInfoBean {
        /**
         * to_user_id identifies the user being shown, while nickname, head_pic and signature are
         * strings that stay null when they are never set.
         */
        private int to_user_id;
        private String nickname;
        private String head_pic;
        /**
         * sex and authen_info are int codes; this class stores them as given and never interprets
         * their values.
         */
        private int sex;
        private int authen_info;
        private String signature;

        public int getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(int to_user_id) {
            this.to_user_id = to_user_id;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAuthen_info() {
            return authen_info;
        }

        public void setAuthen_info(int authen_info) {
            this.authen_info = authen_info;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }

    /**
     * op 0: the user can be made admin of the club; 1: the user is admin and can be dismissed.
     */
    public static class ClubAdminInfoBean {
        private int club_id;
        private String club_name;
        /**
         * op is the only field here that selects behaviour; any value other than 0 or 1 falls
         * outside the meaning given above, and an unset bean reads 0.
         */
        private int op;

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

        public int getOp() {
            return op;
        }

        public void setOp(int op) {
            this.op = op;
        }
    }
}
