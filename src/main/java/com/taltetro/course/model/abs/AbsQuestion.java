package com.taltetro.course.model.abs;

import java.util.List;

/**
 *   ---- 试题的抽象类
 *          - 单选、多选
 *          - 抉择
 *          - 填空
 */
public interface AbsQuestion {

    /**
     * 试题的类型
     */
    Integer getType();
    
    /**
     * 试题的id
     */
    Integer getId();

    /**
     * 试题的回答对象
     */
    Object getAbsAnswer();

    /**
     * 试题的简答作答区域
     */
    String getWriteAnswer();

    /**
     * 具有子试题的部分实现该试题抽象类
     */
    interface WithScore extends AbsQuestion{
        /**
         * 具有子试题的试题子项
         * @return       子试题列表
         */
        List<AbsQuestion> getAbsQuestion();
        /**
         * 主观题的当前得分
         */
        Double getScore();
    }
}
