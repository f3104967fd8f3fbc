package com.taltetro.course.other.net.plugin.data;

/**
 * The common reply shape {code, msg, data}; code 1 means success and 401 an expired login.
 */
public class BaseData {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
