/*
 * Exposes only the list of id and name pairs. code and msg have no getters, and an unfilled list
 * stays null.
 */
package com.taltetro.course.model;

import java.util.List;

/**
 * Reply of /api/v3/index/weekly_cate.
 */
public class INDEXWEEKLYCATE {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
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
