/*
 * Request for test content that carries only the student token, set through a chainable setToken;
 * url() returns the TEST_CONTENT_LIST path.
 */
package com.taltetro.course.studentmodule.network.request;

import com.taltetro.course.network.simpleapi.JsonModelEntity;
import com.taltetro.course.studentmodule.network.base.ProtocolConst;

public class PullTestContent extends JsonModelEntity {
    private String son_token;

    public String getToken() {
        return son_token;
    }

    public PullTestContent setToken(String son_token) {
        this.son_token = son_token;
        return this;
    }

    @Override
    public String url() {
        return ProtocolConst.TEST_CONTENT_LIST;
    }
}
