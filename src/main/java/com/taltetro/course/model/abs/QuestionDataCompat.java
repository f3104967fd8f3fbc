package com.taltetro.course.model.abs;

/**
 * ---试题对象的兼容处理接口
 */
public interface QuestionDataCompat {

    /**
     * 兼容处理IOS的数据结构
     */
    void iOSDataCompatTransfer();
}
