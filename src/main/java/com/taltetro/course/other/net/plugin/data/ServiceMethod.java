/*
 * Plain data holder that is filled through its setters and read back through its getters. Because
 * returnType is a java.lang.reflect.Type rather than a Class, it can keep generic arguments such
 * as List<String>.
 */
package com.taltetro.course.other.net.plugin.data;

import java.lang.reflect.Type;

/**
 * One annotated interface method as read by OkhttpAnnotationBind. params and noteName are
 * parallel comma lists: parameter names and their annotation kinds ("Query" or "Header").
 */
public class ServiceMethod {
    private String request;
    private String url;
    private String methodName;
    private Type returnType;
    /**
     * Paired by position with noteName: with params "page,token" and noteName "Query,Header", page
     * is sent as a query value and token as a header.
     */
    private String params;
    private String noteName;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public Type getReturnType() {
        return returnType;
    }

    public void setReturnType(Type returnType) {
        this.returnType = returnType;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    @Override
    public String toString() {
        // String concatenation renders any unset field as "null", so a partly filled object still
        // prints.
        return "ServiceMethod{request='" + request + "', url='" + url + "', methodName='" + methodName
                + "', returnType=" + returnType + ", params='" + params + "', noteName='" + noteName + "'}";
    }
}
