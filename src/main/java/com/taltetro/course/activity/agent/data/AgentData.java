/*
 * A reply holder with getters only, so its values come solely from parsing a reply into the
 * private fields. code and msg carry the outcome, and data carries the three strings.
 */
package com.taltetro.course.activity.agent.data;

/**
 * Reply of /Team/index: the rule page url and the share images for both roles.
 */
public class AgentData {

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

    /**
     * data is left null when a reply has no data block, so callers must check it before reading
     * the strings.
     */
    public static class DataBean {

        private String guize;
        private String tuanzhang_share_img;
        private String tuanyuan_share_img;

        public String getGuize() {
            return guize;
        }

        public String getTuanzhang_share_img() {
            return tuanzhang_share_img;
        }

        public String getTuanyuan_share_img() {
            return tuanyuan_share_img;
        }
    }
}
