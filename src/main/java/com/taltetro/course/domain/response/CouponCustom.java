/*
 * Holds the redeemed-codes reply: code, msg and a list of entries, each with a name and
 * pay_time_text. The time arrives as text ready for display, so nothing here formats it. A missing
 * list reads null.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/Custom/duihuanlist: the redeemed course codes.
 */
public class CouponCustom {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String pay_time_text;

        public String getName() {
            return name;
        }

        public String getPay_time_text() {
            return pay_time_text;
        }
    }
}
