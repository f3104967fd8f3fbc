/*
 * A reply holder with getters only. code and msg carry the outcome, and data is a list with one
 * DataBean per withdrawal request. Values come solely from parsing a reply into the private
 * fields.
 */
package com.taltetro.course.activity.agent.data;

import java.util.List;

/**
 * Reply of /Team/money_list: one page of withdrawal requests.
 */
public class AgentExtractListData {

    private int code;
    private String msg;
    /**
     * A list, unlike the replies here whose data is one object; it stays null when the reply has
     * no data.
     */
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

    /**
     * is_apply: 1 under review, 2 paid, 3 refused (bz holds the reason).
     */
    public static class DataBean {

        /**
         * The amount is a string as sent, so it must be parsed before any arithmetic.
         */
        private String cash;
        /**
         * Two forms of the time are kept: a long number and a string as sent.
         */
        private long createtime;
        private String time;
        private int is_apply;
        private String bz;

        public String getCash() {
            return cash;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getTime() {
            return time;
        }

        public int getIs_apply() {
            return is_apply;
        }

        public String getBz() {
            return bz;
        }
    }
}
