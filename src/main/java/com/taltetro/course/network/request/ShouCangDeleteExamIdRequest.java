/*
 * Carries a token and an exam id for removing a saved exam item, set through chained setters and
 * sent to the fixed path from url(). No constructor is declared, so the base defaults apply and
 * both fields start null.
 */
package com.taltetro.course.network.request;

import com.taltetro.course.network.simpleapi.JsonModelEntity;

/**
 * 取消试题收藏
 */
public class ShouCangDeleteExamIdRequest extends JsonModelEntity {

    /**
     * exam_id : 12608
     * token : YOUR_TOKEN
     */

    public String token;
    public String exam_id;

    public String getToken() {
        return token;
    }

    public ShouCangDeleteExamIdRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String getExam_id() {
        return exam_id;
    }

    public ShouCangDeleteExamIdRequest setExam_id(String exam_id) {
        this.exam_id = exam_id;
        return this;
    }

    /**
     * 请求路径
     */
    @Override
    public String url() {
        return "/v3/user/deleteMyExam";
    }
}
