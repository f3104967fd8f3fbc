/*
 * Holds the totals count and score, the huodong details and the log list of invited users. The
 * top-level code has a getter for checking the reply; msg has none.
 */
package com.taltetro.course.model;

import java.util.List;

/**
 * Reply of /api/v3/share/list: a share activity, its totals and the invited users.
 */
public class ShareIndexData {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private int score;
        private HuodongBean huodong;
        /**
         * Null if unfilled. Each LogBean pairs a mobile string with a long createtime, in the
         * order the reply lists them.
         */
        private List<LogBean> log;

        public int getCount() {
            return count;
        }

        public int getScore() {
            return score;
        }

        public HuodongBean getHuodong() {
            return huodong;
        }

        public List<LogBean> getLog() {
            return log;
        }

        /**
         * All five fields are strings, including both image fields; this class does not join them
         * with any base address.
         */
        public static class HuodongBean {
            private String name;
            private String desc;
            private String rule;
            private String huodong1_image;
            private String huodong2_image;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getRule() {
                return rule;
            }

            public String getHuodong1_image() {
                return huodong1_image;
            }

            public String getHuodong2_image() {
                return huodong2_image;
            }
        }

        public static class LogBean {
            private String mobile;
            /**
             * createtime is a long, and this class fixes no unit for it.
             */
            private long createtime;

            public String getMobile() {
                return mobile;
            }

            public long getCreatetime() {
                return createtime;
            }
        }
    }
}
