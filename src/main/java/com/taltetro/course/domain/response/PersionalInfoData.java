package com.taltetro.course.domain.response;

/**
 * Reply of the profile request.
 */
public class PersionalInfoData {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
    }
}
