/*
 * Wraps a single DataBean of seven string addresses. Only data has a getter, so the reply code and
 * message cannot be read through this class.
 */
package com.taltetro.course.model;

/**
 * Reply of /api/v3/diy/url: the addresses of the app's web pages.
 */
public class DiyUrlModel {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each getter returns its stored string unchanged, with no check and no base address added; an
     * unfilled one is null.
     */
    public static class DataBean {
        private String fankui;
        private String jianjie;
        private String score;
        private String weixin;
        private String yaoqing;
        private String yinsi;
        private String yonghu;

        public String getFankui() {
            return fankui;
        }

        public String getJianjie() {
            return jianjie;
        }

        public String getScore() {
            return score;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getYaoqing() {
            return yaoqing;
        }

        public String getYinsi() {
            return yinsi;
        }

        public String getYonghu() {
            return yonghu;
        }
    }
}
