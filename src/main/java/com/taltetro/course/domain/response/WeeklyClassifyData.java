/*
 * Maps the weekly-category reply: a status code and a list of categories, each with an id and a
 * name, read through getters.
 */
package com.taltetro.course.domain.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the weekly reading categories (/api/v3/index/weekly_cate).
 */
public class WeeklyClassifyData {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a single category can go through Java serialization.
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
