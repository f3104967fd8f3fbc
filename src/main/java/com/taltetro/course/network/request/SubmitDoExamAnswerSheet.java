/*
 * Adds the exam category, mode and examtype to the shared answer sheet fields and sends them to
 * its own path from url().
 */
package com.taltetro.course.network.request;

/**
 * 提交考试
 */
public class SubmitDoExamAnswerSheet extends SubmitAnswerSheetRequest {

    public String exam_category_id;
    public String mode;
    /**
     * Primitive int, so it is 0 until set.
     */
    public int examtype;

    public int getExamtype() {
        return examtype;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain.
     */
    public void setExamtype(int examtype) {
        this.examtype = examtype;
    }

    public String getMode() {
        return mode;
    }

    public SubmitDoExamAnswerSheet setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public String getExam_category_id() {
        return exam_category_id;
    }

    public SubmitDoExamAnswerSheet setExam_category_id(String exam_category_id) {
        this.exam_category_id = exam_category_id;
        return this;
    }

    /**
     * 请求路径
     */
    @Override
    public String url() {
        return "/v3/doexam/doexam";
    }
}
