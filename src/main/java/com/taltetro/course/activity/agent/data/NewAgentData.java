/*
 * A reply holder with getters only, nested two levels. The data block holds totals, a level, a url
 * and user_id, a list of image strings, and two lists: recommended users and money rows. Values
 * come solely from parsing a reply into the private fields.
 */
package com.taltetro.course.activity.agent.data;

import java.util.List;

/**
 * Reply of /Tuan/my, read by NewAgentMyActivity (totals and lists) and
 * NewAgentPosterActivity (level, poster images and the invite url + user_id).
 */
public class NewAgentData {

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
         * Totals are strings as sent, while level is an int.
         */
        private String money;
        private String num;
        private String score;
        private int level;
        private String url;
        private String user_id;
        /**
         * Plain strings, one per poster image.
         */
        private List<String> imgs;
        /**
         * Either list is left null when the reply omits it, so callers must check before
         * iterating.
         */
        private List<MyrecommenderBean> myrecommender;
        private List<MoneylistBean> moneylist;

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }

        public String getScore() {
            return score;
        }

        public int getLevel() {
            return level;
        }

        public String getUrl() {
            return url;
        }

        public String getUser_id() {
            return user_id;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public List<MyrecommenderBean> getMyrecommender() {
            return myrecommender;
        }

        public List<MoneylistBean> getMoneylist() {
            return moneylist;
        }

        public static class MyrecommenderBean {

            private String mobile;
            /**
             * A long number, so it has to be turned into a date before it can be shown.
             */
            private long createtime;

            public String getMobile() {
                return mobile;
            }

            public long getCreatetime() {
                return createtime;
            }
        }

        /**
         * Each money row carries only the bz text; there is no separate amount field.
         */
        public static class MoneylistBean {

            private String bz;

            public String getBz() {
                return bz;
            }
        }
    }
}
