/*
 * Paged request for homework content. All five fields can be passed to the constructor or set
 * through setters that return this, and url() returns the HOME_WORK_CONTENT_LIST path.
 */
package com.taltetro.course.studentmodule.network.request;

import com.taltetro.course.network.simpleapi.JsonModelEntity;
import com.taltetro.course.studentmodule.network.base.ProtocolConst;

/**
 * token:学生标识
 * type:0作业 1考试
 * work_status:作业状态 1-发布 0未发布
 * offset:偏移量,从offset开始
 * limit:返回的记录条数
 */

public class PullHomeworkRequest extends JsonModelEntity {

    /**
     * The no-argument form leaves every field unset, with work_status at 0.
     */
    public PullHomeworkRequest() {
    }

    /**
     * offset and limit are passed as strings, such as "0" and "20" for the first twenty records,
     * while work_status is an int.
     */
    public PullHomeworkRequest(String son_token, String type, int work_status, String offset, String limit) {
        this.son_token = son_token;
        this.type = type;
        this.work_status = work_status;
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Fields are protected, so subclasses can read them directly as well as through the public
     * getters.
     */
    protected String son_token;
    protected String type;
    protected int work_status;
    protected String offset;
    protected String limit;

    public String getToken() {
        return son_token;
    }

    public PullHomeworkRequest setToken(String son_token) {
        this.son_token = son_token;
        return this;
    }

    public String getType() {
        return type;
    }

    public PullHomeworkRequest setType(String type) {
        this.type = type;
        return this;
    }

    public int getWork_status() {
        return work_status;
    }

    public PullHomeworkRequest setWork_status(int work_status) {
        this.work_status = work_status;
        return this;
    }

    public String getOffset() {
        return offset;
    }

    public PullHomeworkRequest setOffset(String offset) {
        this.offset = offset;
        return this;
    }

    public String getLimit() {
        return limit;
    }

    public PullHomeworkRequest setLimit(String limit) {
        this.limit = limit;
        return this;
    }

    @Override
    public String url() {
        return ProtocolConst.HOME_WORK_CONTENT_LIST;
    }
}
