package com.taltetro.course.activity.daili.data;

/**
 * Reply of /Crm/CustomInfo (one student with remarks); /Crm/shenqingchakan is read
 * with it only for code and msg.
 */
public class XueShengInfoData {

    private int code;
    private String msg;
    private ZhaoShengInfoData.XueShengData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ZhaoShengInfoData.XueShengData getData() {
        return data;
    }
}
