/*
 * Request for the class list matching a class code, sent with the student token; url() returns the
 * CHOOSE_CLASS_LIST path.
 */
package com.taltetro.course.studentmodule.network.request;

import com.taltetro.course.network.simpleapi.JsonModelEntity;
import com.taltetro.course.studentmodule.network.base.ProtocolConst;

/**
 * token: 用户唯一标识
 * daima: 班级代码
 **/
public class GetClassListRequest extends JsonModelEntity {
    public GetClassListRequest() {
    }

    public String son_token;
    public String daima;

    public GetClassListRequest(String son_token, String daima) {
        this.son_token = son_token;
        this.daima = daima;
    }

    /**
     * The token accessors read and write son_token. Unlike ApplyClassRequest's setters, these
     * return void and cannot be chained.
     */
    public String getToken() {
        return son_token;
    }

    public void setToken(String son_token) {
        this.son_token = son_token;
    }

    public String getDaima() {
        return daima;
    }

    public void setDaima(String daima) {
        this.daima = daima;
    }

    @Override
    public String url() {
        return ProtocolConst.CHOOSE_CLASS_LIST;
    }
}
