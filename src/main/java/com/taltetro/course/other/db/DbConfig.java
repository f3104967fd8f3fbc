package com.taltetro.course.other.db;

/**
 * The type DbConfig interface.
 */
public class DbConfig {

    /**
     * The constant DB_VERSION.
     */
    public static final int DB_VERSION = 1;

    /**
     * The constant DB_NAME.
     */
    public static final String DB_NAME = "app.db";

    /**
     * The constant DB_IS_INSDCARD.
     */
    public static final boolean DB_IS_INSDCARD = true;

}
