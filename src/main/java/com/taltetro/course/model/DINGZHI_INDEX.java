/*
 * Nests the saved plan as data.myinfo. A caller must null-check both data and myinfo before
 * reading testtime, content_score or remarks, all of which are read-only.
 */
package com.taltetro.course.model;

/**
 * Reply of /api/v3/dingzhi/index; myinfo is null until the user has saved an exam plan.
 */
public class DINGZHI_INDEX {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MyinfoBean myinfo;

        public MyinfoBean getMyinfo() {
            return myinfo;
        }

        public static class MyinfoBean {
            /**
             * testtime is a long, but content_score is kept as a String, so any arithmetic on the
             * score needs parsing first.
             */
            private long testtime;
            private String content_score;
            private String remarks;

            public long getTesttime() {
                return testtime;
            }

            public String getContent_score() {
                return content_score;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
