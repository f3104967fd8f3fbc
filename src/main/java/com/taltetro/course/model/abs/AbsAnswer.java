package com.taltetro.course.model.abs;

/**
 *   ---- 试题的回答的抽象类
 *          - 单选、多选、抉择以及填空
 */
public interface AbsAnswer {

    /**
     * 试题的回答对象
     */
    Object getAbsAnswer();

    /**
     * 对勾的答案信息
     */
    String getCheckbox();

    /**
     * 圈叉的答案信息
     */
    String getOn();

    /**
     * 多选题回答记录的选中状态
     */
    Boolean isUserSelect();
}
