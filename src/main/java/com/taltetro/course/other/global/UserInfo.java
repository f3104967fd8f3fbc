/*
 * Static fields holding one user's id, token, mobile and score for the whole process.
 */
package com.taltetro.course.other.global;

public class UserInfo {
    public static int user_id = 0;

    public static String token = "";

    public static String mobile = "";

    public static int score = 0;
}
