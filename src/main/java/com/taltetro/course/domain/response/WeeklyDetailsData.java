/*
 * Maps the weekly-article detail reply: one data object with two audio ids and two text bodies,
 * read through getData and its getters.
 */
package com.taltetro.course.domain.response;

/**
 * Reply of /api/v3/index/weeklyget.
 */
public class WeeklyDetailsData {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String audio_id;
        /**
         * A second audio id beside audio_id. The two are independent strings, and either may be
         * null.
         */
        private String audio_id_new;
        private String originalcontent;
        private String explaincontent;

        public String getAudio_id() {
            return audio_id;
        }

        public String getAudio_id_new() {
            return audio_id_new;
        }

        public String getOriginalcontent() {
            return originalcontent;
        }

        public String getExplaincontent() {
            return explaincontent;
        }
    }
}
