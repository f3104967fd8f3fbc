/*
 * getCode lets a caller check the reply before reading getData, which is null if unfilled.
 */
package com.taltetro.course.model;

/**
 * Reply of /api/v3/exam/examinfonew: one question.
 */
public class MyExamNewModel {
    private int code;
    private String msg;
    private MyExamModel.QuestionData data;

    public int getCode() {
        return code;
    }

    public MyExamModel.QuestionData getData() {
        return data;
    }
}
