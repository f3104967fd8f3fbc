/*
 * Serializable test paper entry holding a name, state, appraisal flag, two numeric values and a
 * times text.
 */
package com.taltetro.course.studentmodule.model;

import java.io.Serializable;

public class TestPaperModel implements Serializable {
    public String name;
    public int state; // 0无人 1现在  2未考完
    public float minNum = 0;
    public int appriaisalState;// 1是优秀 0正常
    public int max;
    public String times;
}
