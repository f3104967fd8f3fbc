/*
 * Holds a course-list reply: code, msg and a list of DataBean entries. Each entry is a course set
 * with id, name, cover, price text, a tag and a free flag. Only id and name have setters, so only
 * those two can change after reading.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/course/all and /api/v3/index/set: the course sets of a list.
 */
public class AllCourseData {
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

    public static class DataBean {
        private int id;
        private String name;
        private String cover;
        /**
         * price and old_price are strings. They can be shown as they are, but any arithmetic needs
         * parsing.
         */
        private String price;
        private String old_price;
        private String tubiao;
        private String tag;
        private boolean is_free;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public String getPrice() {
            return price;
        }

        public String getOld_price() {
            return old_price;
        }

        public String getTubiao() {
            return tubiao;
        }

        public String getTag() {
            return tag;
        }

        public boolean isIs_free() {
            return is_free;
        }
    }
}
