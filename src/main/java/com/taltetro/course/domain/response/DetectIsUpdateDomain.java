package com.taltetro.course.domain.response;

import com.taltetro.course.base.BaseDomain;

/**
 * Reply of the update check.
 */
public class DetectIsUpdateDomain extends BaseDomain {
    private int code;
    private String msg;
}
