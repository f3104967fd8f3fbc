/*
 * Read-only holder: every field has a getter but no setter, so its values are never changed
 * through this class's own methods. Until a reply fills it, data stays null and its nested fields
 * keep their Java defaults.
 */
package com.taltetro.course.activity.my.adapter;

import java.util.List;

/**
 * Reply of /diy/hezuo: the cooperation page images, a linked lesson and a phone number.
 */
public class HeZuoData {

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

    public static class DataBean {

        private List<String> image;
        /**
         * Both ids are 0 unless a reply sets them, since 0 is the int default.
         */
        private int set_id;
        private int content_id;
        private String mobile;

        public List<String> getImage() {
            return image;
        }

        public int getSet_id() {
            return set_id;
        }

        public int getContent_id() {
            return content_id;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
