/*
 * Declares the callback that receives a raw response body together with its url key.
 */
package com.taltetro.course.network.httputil;

public interface HttpInterface {
    /**
     * 网络请求结果返回
     */
    void onHttpResult(final String url, final String result);
}
