/*
 * Holds one parsed reply of lesson comments: a code, a message and a list of comment rows, each a
 * read-only DataBean. Only the rows have getters; code, msg and data have none in this class.
 */
package com.taltetro.course.model;

import java.util.List;

/**
 * Reply of /api/v3/talk/class_theme: the comments of a lesson.
 */
public class CLASS_USER_COMMENT {
    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * No setter assigns these fields, so an unfilled int such as comment_sum or up reads as 0, and
     * user_up stays false.
     */
    public static class DataBean {
        private int id;
        private String user_name;
        private String user_logo;
        private String content;
        private long createtime;
        private int comment_sum;
        private int up;
        private boolean user_up;

        public int getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getContent() {
            return content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getComment_sum() {
            return comment_sum;
        }

        public int getUp() {
            return up;
        }

        public boolean isUser_up() {
            return user_up;
        }
    }
}
