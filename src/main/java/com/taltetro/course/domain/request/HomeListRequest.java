package com.taltetro.course.domain.request;

import com.taltetro.course.base.BaseRequest;

/**
 * Request body of the home list.
 */
public class HomeListRequest extends BaseRequest {
}
