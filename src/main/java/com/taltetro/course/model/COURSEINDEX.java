package com.taltetro.course.model;

import java.util.List;

/**
 * Reply of /api/v3/course/index: the (at most four) course covers of the home tab.
 */
public class COURSEINDEX {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String home_cover;

        public String getHome_cover() {
            return home_cover;
        }
    }
}
