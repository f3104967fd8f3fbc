package com.taltetro.course.domain.response;

import com.taltetro.course.base.BaseDomain;

/**
 * Reply of the password reset.
 */
public class FindPassDomain extends BaseDomain {
    private int code;
    private String msg;
}
