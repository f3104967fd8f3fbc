/*
 * Maps the points reply: a status code and a message around one data object with the point total,
 * a lianqian value, a share entry and a list of log entries. Each log entry pairs a source text
 * with a direction flag, a score and a creation time. All nested classes expose getters only.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/score/scoreList. log.plus: 1 gain, 2 spend.
 */
public class IntegralData {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int score;
        private int lianqian;
        private ShareBean share;
        /**
         * Stays null if the reply never filled it, so iterating it needs a null check.
         */
        private List<LogBean> log;

        public int getScore() {
            return score;
        }

        public int getLianqian() {
            return lianqian;
        }

        public ShareBean getShare() {
            return share;
        }

        public List<LogBean> getLog() {
            return log;
        }

        public static class ShareBean {
            private int id;
            private String score_image;

            public int getId() {
                return id;
            }

            public String getScore_image() {
                return score_image;
            }
        }

        public static class LogBean {
            private String source;
            private int plus;
            private int score;
            /**
             * Held as a long, so values beyond the int range are kept without overflow.
             */
            private long createtime;

            public String getSource() {
                return source;
            }

            public int getPlus() {
                return plus;
            }

            public int getScore() {
                return score;
            }

            public long getCreatetime() {
                return createtime;
            }
        }
    }
}
