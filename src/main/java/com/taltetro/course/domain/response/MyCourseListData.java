/*
 * Holds a response envelope of status code, message and time string around a list of
 * course-progress entries, each carrying class, set and content ids and names, start and stop
 * times, a success value, a percentage and a total time, all as public mutable fields.
 */
package com.taltetro.course.domain.response;

import com.taltetro.course.base.BaseDomain;

import java.util.List;

public class MyCourseListData extends BaseDomain{

    public int code;
    public String msg;
    public String time;
    public List<DataBean> data;


    public static class DataBean {

        public int class_id;
        public String title;
        public int set_id;
        public String set_name;
        public int content_id;
        public String content_name;
        public String chapter;
        public int time_start;
        public int time_stop;
        public int id;
        public int user_id;
        public int success;
        public int time;
        public double percentage;
        public String class_info;
        public int alltime;
        public Object bz;
    }
}
