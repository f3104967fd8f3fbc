/*
 * Maps the language reply as a list of items. Each item has an id, a name, an image string, a
 * video id, an on flag, and a nested project list of the same type. The item exposes setters for
 * id, name and on, so callers can build items by hand or change them after parsing.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/course/language; its items also serve the agent pickers (school, project,
 * time, status).
 */
public class LanguageData {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String img;
        private String videoId;
        private boolean on;
        /**
         * Recursive: each child is again a DataBean, so items can nest to any depth. The list is
         * null when absent.
         */
        private List<DataBean> project;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public String getVideoId() {
            return videoId;
        }

        public boolean isOn() {
            return on;
        }

        public void setOn(boolean on) {
            this.on = on;
        }

        public List<DataBean> getProject() {
            return project;
        }
    }
}
