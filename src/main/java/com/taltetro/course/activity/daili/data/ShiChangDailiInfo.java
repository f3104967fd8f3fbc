/*
 * Holds the agent-list reply as nested read-only objects. At the top are code and msg, then data,
 * which wraps a list of agents. Each agent can carry a nested custom block with mobile and avatar.
 * The classes only store and return values and do not check or derive anything. Fields that are
 * never set keep Java defaults, so ints read 0 and strings, lists and nested objects read null.
 */
package com.taltetro.course.activity.daili.data;

import java.util.List;

/**
 * Reply of /Crm/Daililist: the agents of this market manager.
 */
public class ShiChangDailiInfo {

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

        /**
         * The list is null when the reply has no list, so check it before iterating. A missing
         * list is not the same as an empty one.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int shenqingren;
            private String name;
            private int yaoqing_count;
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

            public int getYaoqing_count() {
                return yaoqing_count;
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
}
