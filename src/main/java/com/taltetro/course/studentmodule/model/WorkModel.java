/*
 * Serializable homework entry whose lessons are kept as an ArrayList of LessonModel, so the whole
 * list serializes with it.
 */
package com.taltetro.course.studentmodule.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkModel implements Serializable {
    public String name;
    public int status;// 1是正常优秀
    public String lastTime;
    public ArrayList<LessonModel> lessonModels;
}
