/*
 * Built by the caller through setters for sending, with no getters, so from code it can only be
 * written. Each answer holds a question id and type plus a list of InfoBean entries.
 */
package com.taltetro.course.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One handed-in question of an answer sheet; info._True_ (key "true"): 0 right, 1 wrong, 2
 * unanswered, 3 written.
 */
public class ExamUserAnswer {
    private int id;
    private int type;
    private List<InfoBean> info;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {
        private int id;
        private int type;
        private String on;
        /**
         * The annotation lets Gson use the JSON key "true", which is a Java keyword and so cannot
         * be a field name.
         */
        @SerializedName("true")
        private int _True_;

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setOn(String on) {
            this.on = on;
        }

        public void set_True_(int _True_) {
            this._True_ = _True_;
        }
    }
}
