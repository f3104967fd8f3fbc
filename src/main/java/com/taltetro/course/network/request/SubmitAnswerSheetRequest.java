/*
 * Base for the answer-sheet submissions: it holds the shared token, answer list, timing and score
 * fields, and its constructor calls setHttpPostJsonBody(), which runs through the implicit super()
 * of every subclass. It declares no url(); each subclass shown supplies its own path. Its setters
 * return SubmitAnswerSheetRequest, so in a chain the subclass setters must come first or the
 * result must be cast.
 */
package com.taltetro.course.network.request;

import com.taltetro.course.model.ExamUserAnswer;
import com.taltetro.course.network.simpleapi.JsonModelEntity;

import java.util.ArrayList;

/**
 * 提交答题卡的接口
 */
public abstract class SubmitAnswerSheetRequest extends JsonModelEntity {
    public String token;
    /**
     * setExam stores the caller's list itself, so later changes to that list show up in this
     * request.
     */
    public ArrayList<ExamUserAnswer> exam;
    public String mobile_json;
    /**
     * Kept as passed, with no division by 1000, unlike the time setters of
     * ClassVideoProgressRequest.
     */
    public long time_start;
    public long time_stop;

    /**
     * acc and exam_sum are primitives and stay 0 when never set.
     */
    public double acc;
    public int exam_sum;
    public String system_score;

    public SubmitAnswerSheetRequest() {
        setHttpPostJsonBody();
    }

    public String getSystem_score() {
        return system_score;
    }

    public SubmitAnswerSheetRequest setSystem_score(String system_score) {
        this.system_score = system_score;
        return this;
    }

    public long getTime_start() {
        return time_start;
    }

    public SubmitAnswerSheetRequest setTime_start(long time_start) {
        this.time_start = time_start;
        return this;
    }

    public long getTime_stop() {
        return time_stop;
    }

    public SubmitAnswerSheetRequest setTime_stop(long time_stop) {
        this.time_stop = time_stop;
        return this;
    }

    public double getAcc() {
        return acc;
    }

    public SubmitAnswerSheetRequest setAcc(double acc) {
        this.acc = acc;
        return this;
    }

    public int getExam_sum() {
        return exam_sum;
    }

    public SubmitAnswerSheetRequest setExam_sum(int exam_sum) {
        this.exam_sum = exam_sum;
        return this;
    }

    public String getToken() {
        return token;
    }

    public SubmitAnswerSheetRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public ArrayList<ExamUserAnswer> getExam() {
        return exam;
    }

    public SubmitAnswerSheetRequest setExam(ArrayList<ExamUserAnswer> exam) {
        this.exam = exam;
        return this;
    }

    public String getMobile_json() {
        return mobile_json;
    }

    public SubmitAnswerSheetRequest setMobile_json(String mobile_json) {
        this.mobile_json = mobile_json;
        return this;
    }
}
