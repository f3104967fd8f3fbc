/*
 * Maps the practice-totals reply: a status code, a message, and one data object of four int totals
 * read through getters.
 */
package com.taltetro.course.domain.response;

/**
 * Reply of /api/v3/my/examinfo: the practice totals.
 */
public class TestData {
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
        /**
         * All four totals are ints, so each reads 0 when the reply omits it.
         */
        private int time;
        private int sum;
        private int wrong_sum;
        private int shoucang_sum;

        public int getTime() {
            return time;
        }

        public int getSum() {
            return sum;
        }

        public int getWrong_sum() {
            return wrong_sum;
        }

        public int getShoucang_sum() {
            return shoucang_sum;
        }
    }
}
