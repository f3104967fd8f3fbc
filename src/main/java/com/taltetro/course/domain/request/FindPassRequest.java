package com.taltetro.course.domain.request;

import com.taltetro.course.base.BaseRequest;

/**
 * Request body of the password reset.
 */
public class FindPassRequest extends BaseRequest {
}
