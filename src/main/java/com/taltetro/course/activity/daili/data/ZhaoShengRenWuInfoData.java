/*
 * Holds the school-figures reply: code, msg and a list with one DataBean per school. Each entry is
 * a name and three int figures. Values are only stored and returned, and an unset figure reads 0.
 */
package com.taltetro.course.activity.daili.data;

import java.util.List;

/**
 * Reply of /Crm/Myinfo.
 */
public class ZhaoShengRenWuInfoData {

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
     * Figures of one school: commission, number of payments and invited students.
     */
    public static class DataBean {

        private String name;
        private int yongjin;
        /**
         * Typed as an int like the other figures, so it holds a number rather than a collection.
         */
        private int yongjinlist;
        private int yaoqing;

        public String getName() {
            return name;
        }

        public int getYongjin() {
            return yongjin;
        }

        public int getYongjinlist() {
            return yongjinlist;
        }

        public int getYaoqing() {
            return yaoqing;
        }
    }
}
