/*
 * A reply holder with getters only. data lists the tasks, each with a title, a short text,
 * progress, a target and a state. Values come solely from parsing a reply into the private fields.
 */
package com.taltetro.course.activity.agent.data;

import java.util.List;

/**
 * Reply of /Team/task.
 */
public class AgentTaskData {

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

    /**
     * num is the amount reached so far; wancheng 0 running, 1 done, 2 expired.
     */
    public static class DataBean {

        private String title;
        private String jianjie;
        /**
         * num is a string while target is an int, so reading progress such as "3" of 10 needs num
         * parsed before comparing.
         */
        private String num;
        private int target;
        /**
         * Only the int code is kept; the meaning of each value is given in the class comment.
         */
        private int wancheng;

        public String getTitle() {
            return title;
        }

        public String getJianjie() {
            return jianjie;
        }

        public String getNum() {
            return num;
        }

        public int getTarget() {
            return target;
        }

        public int getWancheng() {
            return wancheng;
        }
    }
}
