package com.taltetro.course.activity.agent.data;

/**
 * One menu cell of AgentActivity: a label and its drawable id.
 */
public class AgentApData {

    private String name;
    private int img_id;

    public AgentApData(String name, int img_id) {
        this.name = name;
        this.img_id = img_id;
    }

    public String getName() {
        return name;
    }

    public int getImg_id() {
        return img_id;
    }
}
