/*
 * Carries six string fields for saving an exam item, filled either by the six-argument constructor
 * or by chained setters that return this, and sent to the fixed path from url(). No constructor
 * here calls a setHttp method, so the base defaults stay in effect.
 */
package com.taltetro.course.network.request;

import com.taltetro.course.network.simpleapi.JsonModelEntity;

/**
 * 收藏试题
 */
public class ShouCangExamIdRequest extends JsonModelEntity {

    /**
     * token :
     * exam_id : 4469  题ID
     * exam_category_id : 1    考试分类ID 考试默认穿0
     * type : 7            来源类型   收藏来源  123456 包括上面的所有
     * class_ids : 42           课程ID 章节练习必填
     * tihao : 1       题号排序 系统考试才有题号排序
     */

    public String token;
    public String exam_id;
    public String exam_category_id;
    /**
     * Every field, numeric or not, is a String, so callers convert ids and type codes such as 7 to
     * text before setting them.
     */
    public String type;
    public String class_ids;
    public String tihao;

    /**
     * Leaves every field null, so any field not set afterwards stays null.
     */
    public ShouCangExamIdRequest() {
    }

    /**
     * All six parameters are String and are assigned in field order, so swapping two arguments
     * still compiles; token comes first and tihao last.
     */
    public ShouCangExamIdRequest(String token, String exam_id, String exam_category_id, String type, String class_ids, String tihao) {
        this.token = token;
        this.exam_id = exam_id;
        this.exam_category_id = exam_category_id;
        this.type = type;
        this.class_ids = class_ids;
        this.tihao = tihao;
    }

    public String getToken() {
        return token;
    }

    public ShouCangExamIdRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String getExam_id() {
        return exam_id;
    }

    public ShouCangExamIdRequest setExam_id(String exam_id) {
        this.exam_id = exam_id;
        return this;
    }

    public String getExam_category_id() {
        return exam_category_id;
    }

    public ShouCangExamIdRequest setExam_category_id(String exam_category_id) {
        this.exam_category_id = exam_category_id;
        return this;
    }

    public String getType() {
        return type;
    }

    public ShouCangExamIdRequest setType(String type) {
        this.type = type;
        return this;
    }

    public String getClass_ids() {
        return class_ids;
    }

    public ShouCangExamIdRequest setClass_ids(String class_ids) {
        this.class_ids = class_ids;
        return this;
    }

    public String getTihao() {
        return tihao;
    }

    public ShouCangExamIdRequest setTihao(String tihao) {
        this.tihao = tihao;
        return this;
    }

    /**
     * 请求路径
     */
    @Override
    public String url() {
        return "/v3/user/addMyExam";
    }
}
