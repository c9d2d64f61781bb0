/*
 * Stores the user as a login returns them, a token string plus profile fields, through plain
 * getters and setters that check nothing.
 */
package com.example.cxz.shadowpro.bean;

/**
 * The user as a login returns it. Ids and flags are ints.
 */
public class UserBean {
    /**
     * token is kept as an opaque String; nothing in this class checks or parses it.
     */
    private String token;
    private int user_id;
    private String nickname;
    private String head_pic;
    /**
     * mobile is a String rather than a number, so leading zeros and a plus sign are kept.
     */
    private String mobile;
    /**
     * user_type, is_authen and sex are int codes that this class does not interpret; an unset bean
     * reads 0 for each.
     */
    private int user_type;
    private int is_authen;
    private int sex;
    private String signature;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getIs_authen() {
        return is_authen;
    }

    public void setIs_authen(int is_authen) {
        this.is_authen = is_authen;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
