/*
 * Serializable holder for a lesson name and its lesson and exam status codes.
 */
package com.taltetro.course.studentmodule.model;

import java.io.Serializable;

public class LessonModel implements Serializable {
    public String lessonName;
    public int lessonStatus;
    public int examStatus;
}
