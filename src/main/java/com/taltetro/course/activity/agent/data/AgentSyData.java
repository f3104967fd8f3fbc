/*
 * A reply holder with getters only. The data block holds the user's income and sales totals,
 * overall and for today, together with a list of SyData rows. Values come solely from parsing a
 * reply into the private fields.
 */
package com.taltetro.course.activity.agent.data;

import java.util.List;

/**
 * Reply of /Team/me. time_allmoney is the withdrawable amount as a number string.
 */
public class AgentSyData {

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
         * As a string, the amount must be parsed before any comparison, such as against a
         * requested withdrawal.
         */
        private String time_allmoney;
        private String my_shouyi_sum;
        private String my_shouyi_sum_today;
        private String my_xiaoshou_sum;
        private String my_xiaoshou_sum_today;
        /**
         * Same row type as AgentMemberData's list.
         */
        private List<SyData> list;

        public String getTime_allmoney() {
            return time_allmoney;
        }

        public String getMy_shouyi_sum() {
            return my_shouyi_sum;
        }

        public String getMy_shouyi_sum_today() {
            return my_shouyi_sum_today;
        }

        public String getMy_xiaoshou_sum() {
            return my_xiaoshou_sum;
        }

        public String getMy_xiaoshou_sum_today() {
            return my_xiaoshou_sum_today;
        }

        public List<SyData> getList() {
            return list;
        }
    }
}
