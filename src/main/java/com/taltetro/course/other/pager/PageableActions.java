package com.taltetro.course.other.pager;

// 分页action接口
public interface PageableActions extends PageCode {

    /**
     * 刷新操作
     */
    void refreshPageAction();

    /**
     * next操作
     */
    void nextPageAction();

    /**
     * 失败回滚操作
     */
    void failRollbackAction();
}
