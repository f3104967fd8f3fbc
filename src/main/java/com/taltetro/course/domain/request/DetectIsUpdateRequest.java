package com.taltetro.course.domain.request;

import com.taltetro.course.base.BaseRequest;

/**
 * Request body of the update check.
 */
public class DetectIsUpdateRequest extends BaseRequest {
}
