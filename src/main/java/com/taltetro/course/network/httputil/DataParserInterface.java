/*
 * Declares the callback that receives a response's url, raw body and integer code.
 */
package com.taltetro.course.network.httputil;

public interface DataParserInterface {
    /**
     * 网络请求结果解析
     */
    void onParserResult(final String url, final String result, int code);
}
