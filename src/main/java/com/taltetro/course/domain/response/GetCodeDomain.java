/*
 * Carries the status code and message of the captcha request, which can be read through the
 * getters but not set from this class.
 */
package com.taltetro.course.domain.response;

import com.taltetro.course.base.BaseDomain;

/**
 * Reply of /api/v3/user/captcha.
 */
public class GetCodeDomain extends BaseDomain {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
