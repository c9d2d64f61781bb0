/*
 * Holds the backend's parsed reply: a success flag kept as text, a numeric code, a message and a
 * typed payload. fastjson fills the private fields through the setters, and callers such as
 * CollectUtils compare getSuccess with "true".
 */
package com.example.cxz.shadowpro.http.result;

/**
 * The backend's answer: success is the string "true" or "false", data holds the call's payload.
 */
public class DataJsonResult<T> {
    private String success;
    private int code;
    private String msg;
    private T data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
