package com.taltetro.course.domain.request;

import com.taltetro.course.base.BaseRequest;

/**
 * Request body of a captcha.
 */
public class GetCodeRequest extends BaseRequest {
}
