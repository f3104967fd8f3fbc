package com.taltetro.course.studentmodule.model;

import java.io.Serializable;

/**
 * Serializable, so instances can be put into a Bundle or an Intent extra.
 */
public class ExamModel implements Serializable {
    public String name;// 名字
    public String times;// 日期
    public int state; // 0 普通状态    1 完成   2 未完成  3 待考试  4等待晚了 -1老师尚未发布
}
