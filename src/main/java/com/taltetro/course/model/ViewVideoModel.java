package com.taltetro.course.model;

/**
 * Reply of /api/v3/coursecontent/viewvideo: the VOD id and play auth of a video.
 */
public class ViewVideoModel {
    private int code;
    private String msg;
    private DataBean data;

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
            private String duration;

            public String getDuration() {
                return duration;
            }
        }
    }
}
