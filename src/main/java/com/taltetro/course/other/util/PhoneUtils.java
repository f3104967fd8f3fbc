package com.taltetro.course.other.util;

public class PhoneUtils {

    /**
     * Masks the middle four digits of an 11-digit mobile, e.g. 13812345678 gives 138****5678.
     * Any other text is returned unchanged ("" for null).
     */
    public static String mobileEncrypt(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
