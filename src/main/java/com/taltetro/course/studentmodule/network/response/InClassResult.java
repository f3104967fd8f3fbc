/*
 * Both classes are Serializable, so the whole reply, inner bean included, can travel as one Intent
 * extra.
 */
package com.taltetro.course.studentmodule.network.response;

import java.io.Serializable;

/**
 * Reply of /Educlass/inclass; passed on in an Intent. data.code: 0 waiting, 1 accepted, 2 refused.
 */
public class InClassResult implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Separate from the outer code: this is the join state, and its default 0 reads as
         * waiting.
         */
        private int code;
        private String class_name;

        public int getCode() {
            return code;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
