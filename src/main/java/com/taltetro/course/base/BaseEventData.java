package com.taltetro.course.base;

/**
 * EventBus event: a type such as "Login" or "bindWx" and optional data (JSON text).
 */
public class BaseEventData {

    private String type;
    private String data;

    public BaseEventData(String type) {
        this.type = type;
    }

    public BaseEventData(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
