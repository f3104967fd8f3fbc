package com.taltetro.course.view;

/**
 * Reply of /api/Version/update: data carries the server's version, its notes, the download
 * address (url) and whether the update is forced (force 1).
 */
public class AppUpDataItem {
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
        private String version;
        private String content;
        private String url;
        private int force;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public int getForce() {
            return force;
        }
    }
}
