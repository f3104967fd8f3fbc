/*
 * Holds a parsed list of reply rows. Only data has a getter, so the reply code and message cannot
 * be read through this class.
 */
package com.taltetro.course.model;

import java.util.List;

/**
 * Reply of /api/v3/talk/theme_comment: the replies to one comment.
 */
public class COMMENT_BACK {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_name;
        private String user_logo;
        private String content;
        /**
         * ReplyListAdapter multiplies this value by 1000 before formatting it, so it is read as
         * seconds.
         */
        private long createtime;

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
    }
}
