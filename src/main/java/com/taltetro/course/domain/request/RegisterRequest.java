package com.taltetro.course.domain.request;

import com.taltetro.course.base.BaseRequest;

/**
 * Request body of a registration.
 */
public class RegisterRequest extends BaseRequest {
}
