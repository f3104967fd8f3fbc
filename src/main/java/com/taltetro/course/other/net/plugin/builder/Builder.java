/*
 * Abstract fluent setup API for an Okhttp instance: each setter returns a Builder so calls can be
 * chained, and build() hands back the configured object.
 */
package com.taltetro.course.other.net.plugin.builder;

import com.taltetro.course.domain.request.HeartBeatRequest;

public abstract class Builder {
    /**
     * Setters are expected to run first, because build() is where socket setup happens in the
     * concrete subclass.
     */
    public abstract Okhttp build();
    public abstract Builder setBaseUrl(String baseUrl);
    public abstract Builder setSupportSocket(boolean isSupportSocket);
    public abstract Builder setSocketUrl(String socketUrl);
    public abstract Builder setSocketReadTimeout(int timeout);
    public abstract Builder setSocketWriteTimeout(int timeout);
    public abstract Builder setSocketConnectTimeout(int timeout);
    public abstract Builder setSocketHeartBeatIntervalTimeout(int timeout);
    public abstract Builder setHeartBeatData(HeartBeatRequest heartBeatData);
}
