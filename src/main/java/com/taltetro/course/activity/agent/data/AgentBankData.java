package com.taltetro.course.activity.agent.data;

/**
 * Reply of /Team/viewbank. data is null when no bank card is bound.
 */
public class AgentBankData {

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

        private String address;
        private String card;

        public String getAddress() {
            return address;
        }

        public String getCard() {
            return card;
        }
    }
}
