package com.taltetro.course.other.util;

import java.math.BigDecimal;

public class FormatUtil {

    /**
     * Number text without a fraction part, e.g. "5.0" gives "5". Empty, "null" or non-numeric
     * text gives "0".
     */
    public static String getIntegerNum(String num) {
        try {
            return new BigDecimal(num.trim()).toBigInteger().toString();
        } catch (Exception e) {
            return "0";
        }
    }
}
