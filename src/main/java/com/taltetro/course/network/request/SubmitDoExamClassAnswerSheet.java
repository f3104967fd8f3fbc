/*
 * Adds class ids, a homework id, an edu flag and son_token to the shared answer sheet fields,
 * sending them to its own path from url(). Its fields are package-private, while the other
 * subclasses use public ones.
 */
package com.taltetro.course.network.request;

/**
 * 类别考试
 */
public class SubmitDoExamClassAnswerSheet extends SubmitAnswerSheetRequest {


    String class_ids;
    String homework_son_id;
    /**
     * Primitive and without the transient modifier that ClassVideoProgressRequest puts on its edu;
     * it is false until set.
     */
    boolean edu;

    String son_token;

    public String getSon_token() {
        return son_token;
    }

    public void setSon_token(String son_token) {
        this.son_token = son_token;
    }

    public boolean isEdu() {
        return edu;
    }

    public SubmitDoExamClassAnswerSheet setEdu(boolean edu) {
        this.edu = edu;
        return this;
    }

    public String getClass_ids() {
        return class_ids;
    }

    public SubmitDoExamClassAnswerSheet setClass_ids(String class_ids) {
        this.class_ids = class_ids;
        return this;
    }

    public String getHomework_son_id() {
        return homework_son_id;
    }

    public SubmitDoExamClassAnswerSheet setHomework_son_id(String homework_son_id) {
        this.homework_son_id = homework_son_id;
        return this;
    }

    /**
     * 请求路径
     */
    @Override
    public String url() {
        return "/v3/doexam/doexam_class";
    }
}
