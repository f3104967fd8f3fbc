/*
 * Holds the pending-application reply: code and msg, then data as a flat list of applicants. Each
 * applicant has a nested custom block for mobile and avatar. Unlike the agent list, there is no
 * wrapper object around the list. Each entry carries createtime instead of an invite count.
 */
package com.taltetro.course.activity.daili.data;

import java.util.List;

/**
 * Reply of /Crm/Dailishenqinglist: the pending agent applications.
 */
public class ShiChangDailiSQData {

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

        private int shenqingren;
        private String name;
        /**
         * Kept as a long. Nothing here converts or formats it, so its unit is whatever the reply
         * sends.
         */
        private long createtime;
        private String hangye;
        private String email;
        private String area;
        private CustomBean custom;

        public int getShenqingren() {
            return shenqingren;
        }

        public String getName() {
            return name;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getHangye() {
            return hangye;
        }

        public String getEmail() {
            return email;
        }

        public String getArea() {
            return area;
        }

        public CustomBean getCustom() {
            return custom;
        }

        public static class CustomBean {

            private String mobile;
            private String avatar;

            public String getMobile() {
                return mobile;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
