package com.taltetro.course.domain.request;

import com.taltetro.course.base.BaseRequest;

/**
 * Request body of a login.
 */
public class LoginRequest extends BaseRequest {
}
