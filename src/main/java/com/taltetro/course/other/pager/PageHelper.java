/*
 * Keeps a page offset that starts at 0 and moves in steps of the limit, 20. Refresh resets it,
 * next advances it, and rollback undoes one advance after a failed load.
 */
package com.taltetro.course.other.pager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Describe：分页控制的帮助类
 */

public class PageHelper implements PageableActions {
    // 服务于子线程查询的偏移量，所以必须是原子性。
    AtomicInteger offset = new AtomicInteger(0);
    AtomicInteger limit = new AtomicInteger(20);

    /**
     * 刷新操作
     */
    @Override
    public void refreshPageAction() {
        offset.set(0);
    }

    /**
     * next操作
     */
    @Override
    public void nextPageAction() {
        offset.getAndAdd(getLimit());
    }

    /**
     * 失败回滚操作
     */
    @Override
    public void failRollbackAction() {
        // Undoes one nextPageAction, for example 40 back to 20; nothing clamps the value, so from
        // 0 it gives -20.
        offset.getAndAdd(-getLimit());

    }

    @Override
    public int getLimit() {
        return limit.get();
    }

    @Override
    public int getOffset() {
        return offset.get();
    }
}
