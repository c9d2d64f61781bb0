/*
 * Persists the signed-in user's profile and search history through MySharedPreference under fixed
 * string keys. A single lazily created instance keeps the Context from the first getInstance call.
 * Every getter and setter builds a fresh MySharedPreference on that Context and reads or writes
 * one key. setAllData writes the token and then the profile fields from a UserBean, while
 * setAllDataWithoutToken leaves the stored token untouched. Search history is kept newest first as
 * a JSON array string under "search".
 */
package com.example.cxz.shadowpro.dao;

import android.content.Context;

import com.example.cxz.shadowpro.bean.UserBean;
import com.example.cxz.shadowpro.utils.MySharedPreference;
import com.example.cxz.shadowpro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class UserDao {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static UserDao dao;
    Context mContext;

    private UserDao() {
    }

    /**
     * The context is stored only when the instance is first created; later calls ignore their
     * context argument and return the existing instance.
     */
    public static UserDao getInstance(Context context) {
        if (dao == null) {
            dao = new UserDao();
            dao.mContext = context;
        }
        return dao;
    }

    public void setToken(String token) {
        MySharedPreference mSharedPreference = new MySharedPreference(mContext);
        mSharedPreference.setKeyStr("token", token);
    }

    /**
     * Until setToken has run, this returns whatever MySharedPreference yields for a missing
     * "token" key.
     */
    public String getToken() {
        MySharedPreference mSharedPreference = new MySharedPreference(mContext);
        return mSharedPreference.getKeyStr("token");
    }

    public void setUserId(int userId) {
        MySharedPreference mSharedPreference = new MySharedPreference(mContext);
        mSharedPreference.setKeyInt("userId", userId);
    }

    public int getUserId() {
        MySharedPreference mSharedPreference = new MySharedPreference(mContext);
        return mSharedPreference.getKeyInt("userId");
    }

    public String getHead() {
        MySharedPreference mSharedPreference = new MySharedPreference(mContext);
        return mSharedPreference.getKeyStr("head");
    }

    public void setHead(String head) {
        MySharedPreference mSharedPreference = new MySharedPreference(mContext);
        mSharedPreference.setKeyStr("head", head);
    }

    public String getNickname() {
        MySharedPreference mSharedPreference = new MySharedPreference(mContext);
        return mSharedPreference.getKeyStr("nickname");
    }

    public void setNickname(String nickname) {
        MySharedPreference mSharedPreference = new MySharedPreference(mContext);
        mSharedPreference.setKeyStr("nickname", nickname);
    }

    public String getMobile() {
        MySharedPreference mSharedPreference = new MySharedPreference(mContext);
        return mSharedPreference.getKeyStr("mobile");
    }

    public void setMobile(String mobile) {
        MySharedPreference mSharedPreference = new MySharedPreference(mContext);
        mSharedPreference.setKeyStr("mobile", mobile);
    }

    public void setUser_type(int user_type) {
        MySharedPreference mySharedPreference = new MySharedPreference(mContext);
        mySharedPreference.setKeyInt("user_type", user_type);
    }

    public int getUser_type() {
        MySharedPreference mySharedPreference = new MySharedPreference(mContext);
        return mySharedPreference.getKeyInt("user_type");
    }

    public void setIs_authen(int is_authen) {
        MySharedPreference mySharedPreference = new MySharedPreference(mContext);
        mySharedPreference.setKeyInt("is_authen", is_authen);
    }

    public int getIs_authen() {
        MySharedPreference mySharedPreference = new MySharedPreference(mContext);
        return mySharedPreference.getKeyInt("is_authen");
    }

    public void setSex(int sex) {
        MySharedPreference mySharedPreference = new MySharedPreference(mContext);
        mySharedPreference.setKeyInt("sex", sex);
    }

    public int getSex() {
        MySharedPreference mySharedPreference = new MySharedPreference(mContext);
        return mySharedPreference.getKeyInt("sex");
    }

    public void setIntroduce(String introduce) {
        MySharedPreference mySharedPreference = new MySharedPreference(mContext);
        mySharedPreference.setKeyStr("introduce", introduce);
    }

    public String getIntroduce() {
        MySharedPreference mySharedPreference = new MySharedPreference(mContext);
        return mySharedPreference.getKeyStr("introduce");
    }

    /**
     * Writes the token first, then every other field; to update a profile while keeping the stored
     * token, use setAllDataWithoutToken.
     */
    public void setAllData(UserBean userBean) {
        setToken(userBean.getToken());
        setAllDataWithoutToken(userBean);
    }

    /**
     * Writes eight keys one by one; the UserBean's signature goes under "introduce" and its
     * head_pic under "head".
     */
    public void setAllDataWithoutToken(UserBean userBean) {
        setUserId(userBean.getUser_id());
        setHead(userBean.getHead_pic());
        setNickname(userBean.getNickname());
        setMobile(userBean.getMobile());
        setUser_type(userBean.getUser_type());
        setIs_authen(userBean.getIs_authen());
        setSex(userBean.getSex());
        setIntroduce(userBean.getSignature());
    }

    /**
     * Serializes the list in order into a JSON array string and overwrites the whole "search"
     * value.
     */
    public void setSharedSearch(List<String> searchList) {
        MySharedPreference mys = new MySharedPreference(mContext);
        JSONArray jsonArray = new JSONArray();
        for (String search :
                searchList) {
            jsonArray.put(search);
        }
        mys.setKeyStr("search", jsonArray.toString());
    }

    /**
     * A blank stored value is read as an empty array. On a parse failure the error is printed and
     * any entries read before it are returned, so the result is never null.
     */
    public List<String> getSharedSearch() {
        String str = new MySharedPreference(mContext).getKeyStr("search");
        if (StringUtils.isBlank(str)) {
            str = "[]";
        }
        List<String> resList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                resList.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resList;
    }

    /**
     * Inserts content at the front, or moves it there if present. With stored ["a","b"], adding
     * "b" gives ["b","a"] and adding "c" gives ["c","a","b"]. The list grows without a size limit.
     */
    public void addSharedSearch(String content) {
        List<String> resList = getSharedSearch();
        if (resList.contains(content)) {
            resList.remove(content);
        }
        resList.add(0, content);
        setSharedSearch(resList);
    }

    /**
     * Writes an empty JSON array instead of deleting the key, so getSharedSearch then returns an
     * empty list.
     */
    public void clearSharedSearch() {
        List<String> resList = getSharedSearch();
        resList.clear();
        setSharedSearch(resList);
    }
}
