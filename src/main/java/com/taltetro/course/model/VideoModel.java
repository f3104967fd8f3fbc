package com.taltetro.course.model;

/**
 * Reply of /api/v3/course/getVideo: the video id of a class, played through
 * /coursecontent/viewvideo.
 */
public class VideoModel {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String video_id;

        public String getVideo_id() {
            return video_id;
        }
    }
}
