/*
 * Adds id, papers_id and son_token to the shared answer sheet fields and sends them to its own
 * path from url().
 */
package com.taltetro.course.network.request;

/**
 * 提交 模拟考试
 */
public class SubmitDoTestAnswerSheet extends SubmitAnswerSheetRequest {

    public String id;

    public String papers_id;

    public String son_token;

    public String getSon_token() {
        return son_token;
    }

    /**
     * Returns void while setId and setPapers_id return this, so it has to be a separate call.
     */
    public void setSon_token(String son_token) {
        this.son_token = son_token;
    }

    public String getId() {
        return id;
    }

    public SubmitDoTestAnswerSheet setId(String id) {
        this.id = id;
        return this;
    }

    public String getPapers_id() {
        return papers_id;
    }

    public SubmitDoTestAnswerSheet setPapers_id(String papers_id) {
        this.papers_id = papers_id;
        return this;
    }

    /**
     * 请求路径
     */
    @Override
    public String url() {
        return "/v3/doexam/dotest";
    }
}
