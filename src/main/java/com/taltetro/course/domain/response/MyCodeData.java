/*
 * Maps the recommendation reply with public fields and no getters. data.myrecommender lists each
 * recommended user's mobile, score, source and creation time, and any caller may write these
 * fields.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply listing the users recommended by this user.
 */
public class MyCodeData {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<MyrecommenderBean> myrecommender;

        public static class MyrecommenderBean {
            public String mobile;
            public int score;
            public String source;
            public long createtime;
        }
    }
}
