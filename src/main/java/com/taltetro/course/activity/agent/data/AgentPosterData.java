/*
 * A reply holder with getters only. The data block carries a title, a description, an image and a
 * url for a share. Values come solely from parsing a reply into the private fields.
 */
package com.taltetro.course.activity.agent.data;

/**
 * Reply of /Team/share. url is a path joined onto Api.BASE_URL.
 */
public class AgentPosterData {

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
     * The data block is left null when a reply has no data, so callers must check it before
     * building a share.
     */
    public static class DataBean {

        private String share_title;
        private String share_desc;
        private String share_img;
        private String url;

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getUrl() {
            return url;
        }
    }
}
