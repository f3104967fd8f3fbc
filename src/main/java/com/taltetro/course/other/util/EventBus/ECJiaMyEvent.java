package com.taltetro.course.other.util.EventBus;

/**
 * EventBus event with a message and a tag (1000: WeChat pay result, msg "0" = paid).
 */
public class ECJiaMyEvent {

    private String msg;
    private int mTag;

    public ECJiaMyEvent(String msg, int mTag) {
        this.msg = msg;
        this.mTag = mTag;
    }

    public String getMsg() {
        return msg;
    }

    public int getmTag() {
        return mTag;
    }
}
