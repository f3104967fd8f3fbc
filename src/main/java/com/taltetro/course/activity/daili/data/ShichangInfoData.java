/*
 * Holds the per-agent student reply: code, msg and a list of ZhaoShengInfoData.XueShengData
 * entries. Any change to that class also changes how this reply is read.
 */
package com.taltetro.course.activity.daili.data;

import java.util.List;

/**
 * Reply of /Crm/Dailiinfo: students invited by one agent.
 */
public class ShichangInfoData {

    private int code;
    private String msg;
    private List<ZhaoShengInfoData.XueShengData> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ZhaoShengInfoData.XueShengData> getData() {
        return data;
    }
}
