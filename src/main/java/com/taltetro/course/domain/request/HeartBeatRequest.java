package com.taltetro.course.domain.request;

import com.taltetro.course.base.BaseRequest;

/**
 * Request body of the socket heartbeat, sent as JSON.
 */
public class HeartBeatRequest extends BaseRequest {
}
