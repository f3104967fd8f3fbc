/*
 * A reply holder with getters only. data lists the team members with their contact details,
 * amounts and ratio. Values come solely from parsing a reply into the private fields.
 */
package com.taltetro.course.activity.agent.data;

import java.util.List;

/**
 * Reply of /Team/chengyuanlist: the team members.
 */
public class AgentTeam {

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

        /**
         * A string here, while the login reply gives user_id as an int.
         */
        private String user_id;
        private String name;
        private String mobile;
        /**
         * Both amounts are strings as sent and need parsing before any arithmetic.
         */
        private String money;
        private String order_money;
        /**
         * ratio is the only numeric field of a member.
         */
        private int ratio;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_money() {
            return order_money;
        }

        public int getRatio() {
            return ratio;
        }
    }
}
