package com.taltetro.course.model;

import com.taltetro.course.domain.response.CourseDetailsData;

/**
 * Reply of /api/v3/course/getContent, as HomeModel keeps it.
 */
public class COURSELIST {
    private int code;
    private String msg;
    private CourseDetailsData.DataBean data;
}
