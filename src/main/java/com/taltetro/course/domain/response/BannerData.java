/*
 * Holds the banner reply: code and a list of DataBean entries. msg is stored but has no getter.
 * Each entry carries a type, an image, a url and two int ids, and which of them matter depends on
 * type. An absent type reads 0, the course-set case.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/index/banner. type: 0 course set, 1 big image, 2 web page, 3 share activity.
 */
public class BannerData {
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
        private int type;
        private String image;
        private String url;
        private int set_id;
        private int huodong_id;

        public int getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public int getSet_id() {
            return set_id;
        }

        public int getHuodong_id() {
            return huodong_id;
        }
    }
}
