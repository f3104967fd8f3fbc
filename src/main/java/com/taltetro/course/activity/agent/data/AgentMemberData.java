/*
 * A reply holder with getters only. The data block holds totals for the whole team and for the
 * user today, this week and this month, plus a list of income rows. Values come solely from
 * parsing a reply into the private fields.
 */
package com.taltetro.course.activity.agent.data;

import java.util.List;

/**
 * Reply of /Team/chengyuan: member totals and one page of income rows.
 */
public class AgentMemberData {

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
         * Every total is a string as sent, so comparing or adding amounts needs parsing first.
         */
        private String shouyi_sum;
        private String xiaoshou_sum;
        private String my_xiaoshou_sum_today;
        private String my_xiaoshou_sum_week;
        private String my_xiaoshou_sum_month;
        /**
         * Rows use SyData, the same row type as AgentSyData's list.
         */
        private List<SyData> list;

        public String getShouyi_sum() {
            return shouyi_sum;
        }

        public String getXiaoshou_sum() {
            return xiaoshou_sum;
        }

        public String getMy_xiaoshou_sum_today() {
            return my_xiaoshou_sum_today;
        }

        public String getMy_xiaoshou_sum_week() {
            return my_xiaoshou_sum_week;
        }

        public String getMy_xiaoshou_sum_month() {
            return my_xiaoshou_sum_month;
        }

        public List<SyData> getList() {
            return list;
        }
    }
}
