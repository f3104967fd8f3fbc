/*
 * Holds the profile reply: code and msg to check the result, plus a DataBean with the user's
 * fields and the info list of class entries. Every field is read-only through a getter. Ints left
 * unfilled read as 0 and strings as null, so a missing value cannot be told apart from a real 0.
 */
package com.taltetro.course.model;

import java.util.List;

/**
 * Reply of /api/v3/user/myinfo; info lists the user's classes.
 */
public class MINEUSERINFO {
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
        private int user_id;
        private String name;
        private String mobile;
        private String avatar;
        /**
         * type is a String and weixin a boolean. jianzhang, is_backend, crm and admin_id are plain
         * ints whose meanings this class does not define.
         */
        private String type;
        private boolean weixin;
        private int jianzhang;
        private int is_backend;
        private int crm;
        private int admin_id;
        /**
         * Null unless filled, so a caller must check it before iterating; an empty reply array and
         * an absent one reach the caller differently.
         */
        private List<InfoBean> info;

        public int getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getType() {
            return type;
        }

        public boolean isWeixin() {
            return weixin;
        }

        public int getJianzhang() {
            return jianzhang;
        }

        public int getIs_backend() {
            return is_backend;
        }

        public int getCrm() {
            return crm;
        }

        public int getAdmin_id() {
            return admin_id;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        /**
         * One class entry. edu_class_id, i_id and status are ints, class_name and token are
         * strings, and each entry carries its own user_id; all are read-only.
         */
        public static class InfoBean {
            private int edu_class_id;
            private int user_id;
            private int i_id;
            private String class_name;
            private int status;
            private String token;

            public int getEdu_class_id() {
                return edu_class_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getI_id() {
                return i_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public int getStatus() {
                return status;
            }

            public String getToken() {
                return token;
            }
        }
    }
}
