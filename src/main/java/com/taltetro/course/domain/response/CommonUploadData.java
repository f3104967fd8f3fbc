/*
 * Holds the upload reply: code, msg and a data object whose only value is url. data is null when
 * the reply has none, so check it before calling getUrl.
 */
package com.taltetro.course.domain.response;

/**
 * Reply of /common/upload.
 */
public class CommonUploadData {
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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
