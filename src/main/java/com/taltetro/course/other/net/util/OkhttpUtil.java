/*
 * Lazily creates one shared instance whose static Okhttp object backs every API-creation and
 * socket call; that object is built without socket support against Api.BASE_URL. newInstance must
 * run first, because until it does mOkhttp is null and the instance methods fail.
 */
package com.taltetro.course.other.net.util;

import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.builder.Okhttp;
import com.taltetro.course.other.net.plugin.builder.OkhttpBuilder;
import com.taltetro.course.other.net.plugin.inter.OnSocketReceiverListener;
import com.taltetro.course.other.okhttp.interceptor.LoggingIntcepetor;

import okhttp3.OkHttpClient;

public class OkhttpUtil {

    private static OkhttpUtil mOkhttpUtil = null;
    private static Okhttp mOkhttp;


    /*
    生成单例类
     */
    private OkhttpUtil() {
    }

    /**
     * Uses double-checked locking on the class object. The outer check skips the lock once the
     * instance is set, and the inner check stops two threads that both saw null from building it
     * twice; initOkhttp runs inside the lock, so it happens only once.
     */
    public static OkhttpUtil newInstance() {
        if (mOkhttpUtil == null) {
            synchronized (OkhttpUtil.class) {
                if (mOkhttpUtil == null) {
                    mOkhttpUtil = new OkhttpUtil();
                    // 初始化OkHttp
                    initOkhttp();
                }
            }
        }
        return mOkhttpUtil;
    }

    // 初始化OkHttp
    private static void initOkhttp() {
        mOkhttp = new OkhttpBuilder()
                .setSupportSocket(false)
                .setBaseUrl(Api.BASE_URL)
                .build();

        // 创建 log 拦截器
        new OkHttpClient.Builder()
                .addNetworkInterceptor(new LoggingIntcepetor())
                .build();
    }

    // 生成Api
    public <T> T createApi(Class<T> details) {
        return mOkhttp.create(details);
    }

    // 发送socket数据
    public void sendSocketData(Object data) {
        mOkhttp.sendSocketData(data);
    }

    //监听socket
    public void setOnSocketReceiverListener(OnSocketReceiverListener onSocketReceiverListener) {
        mOkhttp.setOnSocketReceiverListener(onSocketReceiverListener);
    }


}
