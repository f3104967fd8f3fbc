/*
 * code and msg are readable at the top level, and data holds vid, playauth and an optional
 * videoMeta. ViewVideoModel extends this class, so any field added here also appears in video
 * replies.
 */
package com.taltetro.course.model;

/**
 * Reply of /api/v3/coursecontent/viewaudio: the VOD id and play auth of an audio.
 */
public class ViewAudioModel {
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
        private String vid;
        private String playauth;
        private VideoMetaBean videoMeta;

        public String getVid() {
            return vid;
        }

        public String getPlayauth() {
            return playauth;
        }

        public VideoMetaBean getVideoMeta() {
            return videoMeta;
        }

        public static class VideoMetaBean {
            /**
             * duration is a string, and videoMeta itself is null when unfilled, so reading it
             * takes two null checks.
             */
            private String duration;

            public String getDuration() {
                return duration;
            }
        }
    }
}
