/*
 * One reply type serves both endpoints; index_image and set_image are separate fields of the same
 * DataBean.
 */
package com.taltetro.course.model;

/**
 * Reply of /api/v3/share/index and /api/v3/share/set; id 0 means no share activity.
 */
public class ShareData {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * An unfilled id reads as 0, the same as the no-activity value, so a missing id and an
     * explicit 0 cannot be told apart.
     */
    public static class DataBean {
        private int id;
        private String index_image;
        private String set_image;

        public int getId() {
            return id;
        }

        public String getIndex_image() {
            return index_image;
        }

        public String getSet_image() {
            return set_image;
        }
    }
}
