/*
 * Holds the collected-lessons reply in public fields with no getters. Each entry has a name, a
 * long createtime, and int content_id and set_id.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/user/myCourse: the collected lessons.
 */
public class CollectCourseData {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public long createtime;
        public int content_id;
        public int set_id;
    }
}
