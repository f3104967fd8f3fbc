/*
 * Maps the login reply: a status code, a message, and data.userinfo with the user's mobile, score,
 * token and user id. Reading the user takes getData().getUserinfo(), and either step returns null
 * if that level was not filled.
 */
package com.taltetro.course.domain.response;

import com.taltetro.course.base.BaseDomain;

/**
 * Reply of /api/v3/user/mobilelogin and /api/v3/user/login.
 */
public class LoginDomain extends BaseDomain {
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
        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class UserinfoBean {
            private String mobile;
            private int score;
            /**
             * Returned unchanged by getToken; this class offers no way to set or clear it.
             */
            private String token;
            private int user_id;

            public String getMobile() {
                return mobile;
            }

            public int getScore() {
                return score;
            }

            public String getToken() {
                return token;
            }

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
