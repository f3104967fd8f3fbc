/*
 * Maps the evaluation-level reply: a status code, a message and a list of levels, each with an id
 * and a name. Only getters exist, so a parsed reply is read-only through this class.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/Papers/pointList_three: the evaluation levels.
 */
public class EvaluationListData {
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
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
