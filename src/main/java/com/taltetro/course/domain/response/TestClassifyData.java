/*
 * Maps the practice-category reply: a status code, a message, and a list of categories each with
 * an id and a name.
 */
package com.taltetro.course.domain.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/v3/my/cate_info: the practice categories.
 */
public class TestClassifyData {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so single categories can go through Java serialization; the outer class is
     * not.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
