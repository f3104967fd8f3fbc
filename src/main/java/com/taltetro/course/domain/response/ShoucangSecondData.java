package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/user/myExamlist: the collected questions of one category.
 */
public class ShoucangSecondData {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int exam_id;
        private String tag;
        private String content;
        private long createtime;

        public int getExam_id() {
            return exam_id;
        }

        public String getTag() {
            return tag;
        }

        public String getContent() {
            return content;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
