package com.taltetro.course.model;

/**
 * Reply of /api/v3/pay/startorder.
 */
public class START_ORDER {
    private int code;
    private String msg;
}
