package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/index/weekly_cate_list.
 */
public class WeeklyTypeListData {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String name;
        private String tag_color;
        private String createtime;
        private String thumbimage;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getTag_color() {
            return tag_color;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getThumbimage() {
            return thumbimage;
        }
    }
}
