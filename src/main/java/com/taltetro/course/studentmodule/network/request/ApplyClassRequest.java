/*
 * Request for applying to a class; url() returns the APPLY_CLASS path.
 */
package com.taltetro.course.studentmodule.network.request;

import com.taltetro.course.network.simpleapi.JsonModelEntity;
import com.taltetro.course.studentmodule.network.base.ProtocolConst;

/**
* token: 用户唯一标识   
* name：学生姓名   
*i_id：学校编码   
*educlass_id：班级编码   
 **/
public class ApplyClassRequest extends JsonModelEntity {
    public String token;
    public String name;
    public String i_id;
    public String educlass_id;
    /**
     * The token is not part of the constructor, so it stays null until setToken is called.
     */
    public ApplyClassRequest(String name, String iId, String educlassId) {
        this.name = name;
        this.i_id = iId;
        this.educlass_id = educlassId;
    }
    public String getToken() {
        return token;
    }

    /**
     * Setters return this, so a request can be built as new ApplyClassRequest(name, iId,
     * classId).setToken(token).
     */
    public ApplyClassRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String getName() {
        return name;
    }

    public ApplyClassRequest setName(String name) {
        this.name = name;
        return this;
    }

    public String getI_id() {
        return i_id;
    }

    public ApplyClassRequest setI_id(String i_id) {
        this.i_id = i_id;
        return this;
    }

    public String getEduclass_id() {
        return educlass_id;
    }

    public ApplyClassRequest setEduclass_id(String educlass_id) {
        this.educlass_id = educlass_id;
        return this;
    }

    @Override
    public String url() {
        return ProtocolConst.APPLY_CLASS;
    }
}
