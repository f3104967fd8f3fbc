package com.taltetro.course.model;

/**
 * Reply of /api/v3/ground.
 */
public class COURSELOC {
    private int code;
    private String msg;
}
