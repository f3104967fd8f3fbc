/*
 * Request for the student's class information that holds only the token; url() returns the
 * IN_CLASS path.
 */
package com.taltetro.course.studentmodule.network.request;

import com.taltetro.course.network.simpleapi.JsonModelEntity;
import com.taltetro.course.studentmodule.network.base.ProtocolConst;

/**请求班级信息
 * token: 用户唯一标识
 *  **/
public class InClassRequest extends JsonModelEntity {

    /**
     * The no-argument form leaves token null until it is assigned directly.
     */
    public InClassRequest() {
    }

    public String token;
    public InClassRequest(String token) {
        this.token = token;
    }

    @Override
    public String url() {
        return ProtocolConst.IN_CLASS;
    }
}
