package com.taltetro.course.other.util.EventBus;

/**
 * EventBus event posted by LuYinPopup with the path of the finished recording.
 */
public class LuYinEvent {

    private String json;

    public LuYinEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
