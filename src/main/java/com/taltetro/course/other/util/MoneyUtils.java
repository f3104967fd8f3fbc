package com.taltetro.course.other.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

    /**
     * Amount text with two decimals, e.g. "12.5" gives "12.50". Empty, "null" or non-numeric text
     * gives "0.00".
     */
    public static String changeMoney(String money) {
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }
}
