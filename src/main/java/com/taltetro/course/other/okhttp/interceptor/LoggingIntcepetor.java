/*
 * OkHttp interceptor that copies each outgoing request and adds fixed client headers, the stored
 * token when there is one, and the app version name. It then passes the rebuilt request down the
 * chain and returns that response unchanged.
 */
package com.taltetro.course.other.okhttp.interceptor;

import android.text.TextUtils;

import com.taltetro.course.AppApplication;
import com.taltetro.course.other.util.DeviceUtil;
import com.taltetro.course.other.util.PreferenceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：用来修饰请求用的拦截器，设置请求头
 */
public class LoggingIntcepetor implements Interceptor {

    private final String TAG = getClass().getSimpleName();


    @Override
    public Response intercept(Chain chain) throws IOException {
        //这个chain里面包含了request和response，所以你要什么都从这里拿
        Request request = chain.request();
        System.nanoTime();

        //对发起请求的Request重新设置请求头
        Request.Builder builder = request.newBuilder();
        builder.addHeader("jixing","Android");
        builder.addHeader("system","1");
        builder.addHeader("store","android") ;
        // The token header is added only when the preference value is non-empty; the lookup
        // defaults to an empty string, so a missing token also skips the header.
        if (!TextUtils.isEmpty(PreferenceUtil.getString(AppApplication.getContext(),"token","")))
        builder.addHeader("token", PreferenceUtil.getString(AppApplication.getContext(),"token",""));
        builder.addHeader("version", DeviceUtil.getVersionName(AppApplication.getContext()));

        Request request1 = builder.build();

        Response response = chain.proceed(request1);


        return response;
    }
}
