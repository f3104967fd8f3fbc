/*
 * Maps the theme-comment reply as a list of comments. Each comment has an id, an author name and
 * logo, text, an update time, up and comment_sum counts, and a user_up flag.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of the comments of a lesson theme.
 */
public class ThemeCommentData {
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
        private String user_name;
        private String user_logo;
        private String content;
        /**
         * Held as a long, so values beyond the int range fit without overflow.
         */
        private long updatetime;
        private int up;
        private int comment_sum;
        /**
         * Reads false when the reply omits it. This class has no setter, so the flag cannot be
         * toggled after parsing.
         */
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

        public long getUpdatetime() {
            return updatetime;
        }

        public int getUp() {
            return up;
        }

        public int getComment_sum() {
            return comment_sum;
        }

        public boolean isUser_up() {
            return user_up;
        }
    }
}
