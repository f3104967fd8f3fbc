/*
 * Holds an error code, its descriptions and a succeed flag, all private.
 */
package com.taltetro.course.model;

public class STATUS {

    private int error_code;
    private String error_desc;
    private String new_error_code;
    private int succeed;

    private String argS;
    private int argI;
}
