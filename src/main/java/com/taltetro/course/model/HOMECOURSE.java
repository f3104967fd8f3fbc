/*
 * Carries the reply code and a list of course set rows. The code getter lets a caller check the
 * reply before reading data, which is null if unfilled.
 */
package com.taltetro.course.model;

import java.util.List;

/**
 * Reply of /api/v3/index/set: the course sets of the home tab.
 */
public class HOMECOURSE {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String cover;
        /**
         * time is a long, and jingxuan is a boolean that stays false when unfilled.
         */
        private long time;
        private boolean jingxuan;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public long getTime() {
            return time;
        }

        public boolean isJingxuan() {
            return jingxuan;
        }
    }
}
