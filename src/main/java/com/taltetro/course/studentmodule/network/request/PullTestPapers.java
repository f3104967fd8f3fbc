/*
 * Request for the list of test papers of one test_type, with the student token added afterwards;
 * url() returns the TEST_LIST_BY_TYPE path.
 */
package com.taltetro.course.studentmodule.network.request;

import com.taltetro.course.network.simpleapi.JsonModelEntity;
import com.taltetro.course.studentmodule.network.base.ProtocolConst;

public class PullTestPapers extends JsonModelEntity {


    /**
     * Only the type is required here; chain setToken after it, as in new
     * PullTestPapers(type).setToken(token).
     */
    public PullTestPapers(String test_type) {
        this.test_type = test_type;
    }

    public String getToken() {
        return son_token;
    }

    public PullTestPapers setToken(String son_token) {
        this.son_token = son_token;
        return this;
    }

    public String getTest_type() {
        return test_type;
    }

    public PullTestPapers setTest_type(String test_type) {
        this.test_type = test_type;
        return this;
    }

    public String son_token;
    public String test_type;
    @Override
    public String url() {
        return ProtocolConst.TEST_LIST_BY_TYPE;
    }
}
