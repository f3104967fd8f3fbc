package com.taltetro.course.model;

import com.taltetro.course.domain.response.PayData;

/**
 * Reply of /api/v3/pay/pay, as HomeModel keeps it.
 */
public class PAY_MODEL {
    private int code;
    private String msg;
    private PayData.DataBean data;
}
