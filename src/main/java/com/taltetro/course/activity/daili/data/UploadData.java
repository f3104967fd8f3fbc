package com.taltetro.course.activity.daili.data;

/**
 * Reply of /Audio/upload: where and how to push one audio file.
 */
public class UploadData {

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
     * Keys keep the VOD service spelling, as in UploadTarget.
     */
    public static class DataBean {

        private String UploadAddress;
        private String UploadAuth;
        private String VideoId;

        public String getUploadAddress() {
            return UploadAddress;
        }

        public String getUploadAuth() {
            return UploadAuth;
        }

        public String getVideoId() {
            return VideoId;
        }
    }
}
