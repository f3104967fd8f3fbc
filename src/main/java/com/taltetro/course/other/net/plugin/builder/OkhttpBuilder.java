/*
 * Concrete Builder that owns one Okhttp created in its constructor. Each setter forwards its value
 * to that instance and returns this for chaining. build() runs initSocket with the settings
 * collected so far and returns the same instance, so each later build call runs socket setup again
 * on it.
 */
package com.taltetro.course.other.net.plugin.builder;

import com.taltetro.course.domain.request.HeartBeatRequest;

public class OkhttpBuilder extends Builder {

    private Okhttp okhttp;

    public OkhttpBuilder() {
        okhttp = new Okhttp();
    }

    public Okhttp build() {
        // The socket must be set up here, after the setters, because initSocket reads the
        // timeouts, URL and support flag only once.
        okhttp.initSocket();
        return okhttp;
    }

    public Builder setBaseUrl(String baseUrl) {
        okhttp.setBaseUrl(baseUrl);
        return this;
    }

    public Builder setSupportSocket(boolean isSupportSocket) {
        okhttp.setSupportSocket(isSupportSocket);
        return this;
    }

    public Builder setSocketUrl(String socketUrl) {
        okhttp.setSocketUrl(socketUrl);
        return this;
    }

    public Builder setSocketReadTimeout(int timeout) {
        okhttp.setSocketReadTimeout(timeout);
        return this;
    }

    public Builder setSocketWriteTimeout(int timeout) {
        okhttp.setSocketWriteTimeout(timeout);
        return this;
    }

    public Builder setSocketConnectTimeout(int timeout) {
        okhttp.setSocketConnectTimeout(timeout);
        return this;
    }

    public Builder setSocketHeartBeatIntervalTimeout(int timeout) {
        okhttp.setSocketHeartBeatIntervalTimeout(timeout);
        return this;
    }

    public Builder setHeartBeatData(HeartBeatRequest heartBeatData) {
        okhttp.setHeartBeatData(heartBeatData);
        return this;
    }
}
