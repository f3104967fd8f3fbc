/*
 * Adds papers_id and son_token to the shared answer sheet fields and sends them to its own path
 * from url(). setSon_token returns void, so it cannot be chained the way setPapers_id can.
 */
package com.taltetro.course.network.request;

/**
 * 提交真题
 */
public class SubmitDoPaperAnswerSheet extends SubmitAnswerSheetRequest {


    public String papers_id;

    public String son_token;

    public String getSon_token() {
        return son_token;
    }

    public void setSon_token(String son_token) {
        this.son_token = son_token;
    }

    public String getPapers_id() {
        return papers_id;
    }

    public SubmitDoPaperAnswerSheet setPapers_id(String papers_id) {
        this.papers_id = papers_id;
        return this;
    }

    /**
     * 请求路径
     */
    @Override
    public String url() {
        return "/v3/doexam/dopapers";
    }
}
