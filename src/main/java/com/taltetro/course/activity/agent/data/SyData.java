/*
 * Read-only income row: each field has a getter and no setter, so values come only from whatever
 * fills the fields directly, such as a JSON parser; amounts are kept as strings.
 */
package com.taltetro.course.activity.agent.data;

/**
 * One income row of /Team/me and /Team/chengyuan.
 */
public class SyData {

    private String mobile;
    private long createtime;
    private String money;
    private int ratio;
    private String set_name;
    private String order_money;

    public String getMobile() {
        return mobile;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getMoney() {
        return money;
    }

    public int getRatio() {
        return ratio;
    }

    public String getSet_name() {
        return set_name;
    }

    public String getOrder_money() {
        return order_money;
    }
}
