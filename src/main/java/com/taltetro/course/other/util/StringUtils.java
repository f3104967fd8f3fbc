package com.taltetro.course.other.util;

public class StringUtils {

    /**
     * Hides the middle of a phone number, keeping the first three and last four characters,
     * e.g. 13812345678 gives 138****5678. Text of seven characters or fewer is returned as is.
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() <= 7) {
            return phone;
        }
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < phone.length() - 7; i++) {
            stars.append('*');
        }
        return phone.substring(0, 3) + stars + phone.substring(phone.length() - 4);
    }
}
