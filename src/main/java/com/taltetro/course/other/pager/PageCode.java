package com.taltetro.course.other.pager;

/**
 * A request fetches up to limit items, starting at offset.
 */
public interface PageCode {
    /**
     * 获取请求的limit 值
     *
     * @return limit
     */
    int getLimit();

    /**
     * 获取请求的offset 值
     *
     * @return offset
     */
    int getOffset();
}
