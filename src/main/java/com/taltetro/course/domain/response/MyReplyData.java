/*
 * Maps the user's-replies reply as a list of items. Each item holds the reply's own logo, content
 * and creation time, plus a nested talk with the author name, logo and content of the comment
 * being answered.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/talk/mycomment: the user's replies and the comment each answers.
 */
public class MyReplyData {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_logo;
        private String content;
        private long createtime;
        /**
         * Null when the reply carries no talk object. user_logo and content exist at both levels,
         * so make sure to read the right one.
         */
        private TalkBean talk;

        public String getUser_logo() {
            return user_logo;
        }

        public String getContent() {
            return content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public TalkBean getTalk() {
            return talk;
        }

        public static class TalkBean {
            private String user_name;
            private String user_logo;
            private String content;

            public String getUser_name() {
                return user_name;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
