/*
 * Base class for request entities: each subclass gives its endpoint through url(), its own
 * non-transient fields become the JSON body through the shared Gson from GsonFactory, and
 * chainable setters pick one of four HTTP method codes that getMethod() reads back.
 */
package com.taltetro.course.network.simpleapi;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;

/**
 * Json 实体类基类
 */
public abstract class JsonModelEntity {

    public static final transient int HTTP_GET = 3825;
    public static final transient int HTTP_POST = 3826;
    public static final transient int HTTP_POST_JSON_BODY = 3827;
    public static final transient int HTTP_POST_MUTILPART = 3828;

    /**
     * The gson and httpMethod fields are transient, so Gson leaves them out when toString()
     * serializes the entity and only subclass data reaches the JSON.
     */
    protected final transient Gson gson = GsonFactory.getSingletonGson();
    /**
     * Defaults to HTTP_POST until a setter is called; each setter returns this so calls can be
     * chained.
     */
    private transient int httpMethod = HTTP_POST;


    public int getMethod(){
        return httpMethod;
    }

    public JsonModelEntity setHttpGet() {
        this.httpMethod = HTTP_GET;
        return this;
    }


    public JsonModelEntity setHttpPost() {
        this.httpMethod = HTTP_POST;
        return this;
    }


    public JsonModelEntity setHttpPostJsonBody() {
        this.httpMethod = HTTP_POST_JSON_BODY;
        return this;
    }


    public JsonModelEntity setHttpPostMultipart() {
        this.httpMethod = HTTP_POST_MUTILPART;
        return this;
    }


    protected <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }


    private String toJson(Object object) {
        return gson.toJson(object);
    }


    @Override
    public String toString() {
        // Returns the entity's JSON form rather than a debug string.
        return this.toJson(this);
    }


    /**
     * 服务器URL
     */
    public abstract String url();
}
