/*
 * Maps the user's-comments reply as a list of comments. Each comment has its id, author name and
 * logo, text, creation time, up and comment_sum counts, and a nested content_info that describes
 * the commented content by name, remarks and cover.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/talk/mytalk: the user's own comments.
 */
public class MyCommentData {
    private int code;
    private String msg;
    private List<DataBean> data;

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
        private long createtime;
        /**
         * Both up and comment_sum are ints and read 0 when the reply omits them.
         */
        private int up;
        private int comment_sum;
        /**
         * Null when the reply has no content_info object, so the result of getContent_info() needs
         * a null check before use.
         */
        private ContentInfoBean content_info;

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

        public int getUp() {
            return up;
        }

        public int getComment_sum() {
            return comment_sum;
        }

        public ContentInfoBean getContent_info() {
            return content_info;
        }

        public static class ContentInfoBean {
            private String content_name;
            private String remarks;
            private String cover;

            public String getContent_name() {
                return content_name;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
