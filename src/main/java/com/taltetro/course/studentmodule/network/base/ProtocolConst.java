/*
 * Holds relative API paths under /api/v3. Each request class in this package returns one of them
 * from url(); for example, ApplyClassRequest uses APPLY_CLASS.
 */
package com.taltetro.course.studentmodule.network.base;

public class ProtocolConst {
    public static final String CHOOSE_CLASS_LIST = "/api/v3/Educlass/choose_class";
    public static final String APPLY_CLASS = "/api/v3/Educlass/apply_class";
    public static final String IN_CLASS = "/api/v3/Educlass/inclass";
    public static final String HOME_WORK_CONTENT_LIST = "/api/v3/Homework/content";
    public static final String TEST_LIST_BY_TYPE = "/api/v3/Test/testlist";
    public static final String TEST_CONTENT_LIST = "/api/v3/Test/content";
    public static final String TEST_SUBMIT_TESTPAPER = "/api/v3/Test/dotest";
}
