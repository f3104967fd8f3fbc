/*
 * Turns calls on a service interface into HTTP requests wrapped in RxJava Observables by acting as
 * the invocation handler of a JDK dynamic proxy. newInstance builds the proxy, and invoke routes
 * every call not declared by Object to invokeMethod, which finds the ServiceMethod description by
 * method name. The returned Observable does nothing until it is subscribed. On subscription it
 * stores the emitter in a shared field under a lock and runs encapsulation, which maps the
 * arguments to body fields or headers. It then starts either a form request through HttpRequest or
 * a JSON request through RetrofitManager. Each request callback copies the emitter when it is
 * built and forwards success, failure and completion to it.
 */
package com.taltetro.course.other.net.plugin.reflect;

import android.text.TextUtils;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.taltetro.course.http.ResponseCallback;
import com.taltetro.course.http.RetrofitManager;
import com.taltetro.course.other.net.plugin.data.ServiceMethod;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 动态代理封装网络请求
 */
public class DynamicProxy implements InvocationHandler {

    /**
     * Request-type names compared with ServiceMethod.getRequest(); the chosen one is also passed
     * on as the tag to sendJson.
     */
    private static final String POST_JSON      = "POST_JSON";
    private static final String PATCH_JSON     = "PATCH_JSON";
    private static final String PUT_JSON       = "PUT_JSON";
    private static final String TAG            = "FinalResponse";
    private static final MediaType JSON        = MediaType.parse("application/json; charset=utf-8");

    private Object subject;  //subject指的是真正的处理类
    /**
     * Keyed by interface method name only, so overloaded methods share one entry.
     */
    private Map<String, ServiceMethod> serviceMethodMap;
    /**
     * Emitter of the most recent subscription; written only inside the synchronized block in
     * getObservable and copied by each callback when it is built.
     */
    private ObservableEmitter<Object> objectObservableEmitter;
    private String  baseUrl          = "";
    private Object  json             = null;
    /**
     * Shared by all calls and set from the return type of the latest getObservable; the
     * form-request success callback emits only when it is non-null, so with a raw return type
     * those responses complete with no value.
     */
    private Type    domainType       = null;

    public DynamicProxy(Object subject, Map<String, ServiceMethod> serviceMethodMap, String baseUrl) {
        this.subject = subject;
        this.serviceMethodMap = serviceMethodMap;
        this.baseUrl = baseUrl;
    }

    @SuppressWarnings("unchecked")
    public static Object newInstance(Class[] interfaces, Object subject, Map<String, ServiceMethod> serviceMethodMap, String baseUrl) {
        // All listed interfaces go through one new handler, so every call on the proxy shares this
        // handler's emitter and domainType fields.
        return Proxy.newProxyInstance(DynamicProxy.class.getClassLoader(), interfaces, new DynamicProxy(subject, serviceMethodMap, baseUrl));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Methods declared by Object are not service calls: equals and hashCode use proxy
        // identity, and anything else, such as toString, runs on the handler itself.
        if (method.getDeclaringClass() == Object.class) {
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            return method.invoke(this, args);
        }
        return invokeMethod(method, args);
    }

    private Object invokeMethod(Method method, Object[] args) {

        try {
            // A null or empty map, an unknown method name, or any exception while building returns
            // null instead of an Observable, so callers receive no stream for those calls.
            if (this.serviceMethodMap != null && this.serviceMethodMap.size() > 0) {

                if (!this.serviceMethodMap.containsKey(method.getName())) {
                    return null;
                } else {
                    ServiceMethod serviceMethod = this.serviceMethodMap.get(method.getName());
                    // The request starts when something subscribes, right after the emitter is
                    // kept, so a fast reply cannot arrive before there is an emitter for it.
                    return getObservable(serviceMethod.getReturnType(), () -> encapsulation(serviceMethod, args));
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    private Observable<Object> getObservable(Type type, Runnable request) {

        // Example: for a return type of Observable<String>, String becomes domainType; a raw
        // Observable leaves the earlier value, or null, in place.
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            if (types != null && types.length > 0) {
                this.domainType = types[0];
            }
        }
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> observableEmitter) throws Exception {

                // Request callbacks take the emitter kept here when they are created. The field is
                // shared by every call through this handler, so it is set and used under one lock.
                synchronized (DynamicProxy.this) {
                    objectObservableEmitter = observableEmitter;
                    request.run();
                }
            }
        });
    }

    /**
     * params and noteName are comma-separated lists lined up with args by position: the i-th entry
     * of params is the key for args[i], and a matching note of Header makes it a header rather
     * than a body field. Arguments are used only when the param count equals the arg count;
     * otherwise no request starts and no event reaches the emitter.
     */
    private void encapsulation(ServiceMethod serviceMethod, Object[] args) {
        if (serviceMethod == null) {
            return;
        }
        try {
            // Concatenating with an empty string turns a null getter result into the text null
            // rather than throwing.
            String url = "" + serviceMethod.getUrl();
            String params = "" + serviceMethod.getParams();
            String reqestMethod = "" + serviceMethod.getRequest();
            String noteName = "" + serviceMethod.getNoteName();

            if (args != null && args.length > 0) {
                // Example: params "id,token", noteName ",Header" and args (5, "abc") under
                // POST_JSON give the body {id: "5"} and the header token: abc, because the first
                // note is empty and the second is Header.
                String[] noteNames = noteName.split(",");
                String[] params1 = params.split(",");

                if (params1 != null && params1.length == args.length) {
                    HashMap<String, Object> tmpParams = new HashMap<>();
                    HashMap<String, String> tmpHeaders = new HashMap<>();
                    for (int i = 0; i < params1.length; i++) {
                        if(checkSplitString(noteNames, i).equals("Header")){
                            if(!(""+params1[i]).equals("")){
                                // Calling all three filters is how the request type is chosen:
                                // each adds the entry only when reqestMethod equals its own
                                // constant, so exactly one adds it for a JSON type and none adds
                                // it for any other type.
                                filterJsonHeaders(POST_JSON, reqestMethod, tmpHeaders, ""+params1[i], ""+args[i]);
                                filterJsonHeaders(PATCH_JSON, reqestMethod, tmpHeaders, ""+params1[i], ""+args[i]);
                                filterJsonHeaders(PUT_JSON, reqestMethod, tmpHeaders, ""+params1[i], ""+args[i]);
                            }
                            continue;
                        }
                        //为 file 文件参数 且请求参数为 含有单个或者一系列文件的
                        else if(("" + params1[i]).equals("file")){
                            // The whole argument is cast to File, or to List<File> for files, so
                            // an argument of another type throws ClassCastException; the outer
                            // catch swallows it and no request is sent.
                            filterJsonParams(POST_JSON, reqestMethod, tmpParams, "" + params1[i], (File)args[i]);
                            filterJsonParams(PATCH_JSON, reqestMethod, tmpParams, "" + params1[i], (File)args[i]);
                            filterJsonParams(PUT_JSON, reqestMethod, tmpParams, "" + params1[i], (File)args[i]);
                            continue;
                        }
                        else if(("" + params1[i]).equals("files")){
                            filterJsonParams(POST_JSON, reqestMethod, tmpParams, "" + params1[i], (List<File>)args[i]);
                            filterJsonParams(PATCH_JSON, reqestMethod, tmpParams, "" + params1[i], (List<File>)args[i]);
                            filterJsonParams(PUT_JSON, reqestMethod, tmpParams, "" + params1[i], (List<File>)args[i]);
                            continue;
                        }
                        // 判断不能为空字段
                        if (TextUtils.isEmpty("" + args[i]) || ("" + args[i]).equals("null")) {
                            continue;
                        }
                        filterJsonParams(POST_JSON, reqestMethod, tmpParams, "" + params1[i], "" + args[i]);
                        filterJsonParams(PATCH_JSON, reqestMethod, tmpParams, "" + params1[i], "" + args[i]);
                        filterJsonParams(PUT_JSON, reqestMethod, tmpParams, "" + params1[i], "" + args[i]);
                    }

                    // With arguments, only the three JSON types send anything; GET, POST, PATCH
                    // and PUT build the maps but start no request.
                    if (reqestMethod.equals(POST_JSON)) {
                        postJson(POST_JSON, baseUrl + url, tmpParams, tmpHeaders);
                    } else if (reqestMethod.equals(PATCH_JSON)){
                        postJson(PATCH_JSON, baseUrl + url, tmpParams, tmpHeaders);
                    } else if (reqestMethod.equals(PUT_JSON)){
                        postJson(PUT_JSON, baseUrl + url, tmpParams, tmpHeaders);
                    }
                }
            } else {
                // Without arguments, the plain verbs go through HttpRequest with no parameters and
                // POST_JSON sends an empty body with no headers; PATCH_JSON and PUT_JSON start
                // nothing.
                if (reqestMethod.equals("GET")) {

                    HttpRequest.get(baseUrl + url, getOkhttpRequestCallback());
                } else if (reqestMethod.equals("POST")) {

                    HttpRequest.post(baseUrl + url, getOkhttpRequestCallback());
                } else if (reqestMethod.equals("PATCH")) {

                    HttpRequest.patch(baseUrl + url, getOkhttpRequestCallback());
                } else if (reqestMethod.equals("PUT")) {

                    HttpRequest.put(baseUrl + url, getOkhttpRequestCallback());
                } else if (reqestMethod.equals(POST_JSON)) {

                    postJson(POST_JSON, baseUrl + url, new HashMap<>(), new HashMap<>());
                }
            }
        } catch (Exception e) {
        }

    }

    private BaseHttpRequestCallback<String> getOkhttpRequestCallback() {
        // Copied at creation, so the callback keeps the emitter of the subscription that started
        // it even after a later subscription replaces the field.
        final ObservableEmitter<Object> emitter = objectObservableEmitter;
        return new BaseHttpRequestCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            protected void onSuccess(String content) {
                try {
                    // Emits the raw body text, not a parsed object, and leaves completion to
                    // onFinish.
                    if (domainType != null && emitter != null) {
                        emitter.onNext(content);
                    }
                } catch (Exception e) {
                    if (emitter != null) {
                        Exception exception = new Exception("Data parsing exception");
                        emitter.onError(exception);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (emitter != null) {
                    Exception exception = new Exception("Network exception error: " + "errorCode = " + errorCode + ", " + "msg = " + msg);
                    emitter.onError(exception);
                }
            }

            @Override
            public void onFinish() {
                if (emitter != null) {
                    // A standard RxJava emitter ignores onComplete once onError has already ended
                    // the stream.
                    emitter.onComplete();
                }
            }
        };
    }

    /**
     * Returns the i-th note, or an empty string when the array is null or empty or i is out of
     * range, so params with no matching note are treated as body fields.
     */
    private String checkSplitString(String[] noteNames, int i){

        if(noteNames != null && noteNames.length > 0){

            try{
                return noteNames[i];
            }catch(Exception e){
                return "";
            }
        }else{
            return "";
        }
    }

    /**
     * postJson请求
     */
    private void postJson(String tag, String url, HashMap<String, Object> params, HashMap<String, String> headers) {
        // An empty URL returns before any request is made and never signals the emitter.
        if (url == null || url.equals("")) {
            return;
        }

        final ObservableEmitter<Object> emitter = objectObservableEmitter;
        RetrofitManager.getInstance().sendJson(tag, url, params, headers, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                     if (emitter != null) {
                            // Unlike the form callback, this path does not depend on domainType
                            // and completes right after its single value.
                            emitter.onNext(t);
                            emitter.onComplete();
                    }
                } catch (Exception e) {
                    if (emitter != null) {
                        Exception exception = new Exception("数据请求错误");
                        emitter.onError(exception);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

                if (emitter != null) {
                    Exception exception = new Exception("Network exception error: " + msg);
                    emitter.onError(exception);
                }
            }
        });
    }

    /**
     * 用于 PostJson请求参数的配置
     * @param method        请求方式
     * @param flag          标志
     * @param tmpParams     请求参数
     * @param key           字段
     * @param value         值
     */
    private void filterJsonParams(String method, String flag, HashMap<String, Object> tmpParams, String key, Object value){
        // The entry is added only when flag equals method, which lets encapsulation call all three
        // variants and have at most one take effect.
        if(flag.equals(method) && tmpParams != null){
            tmpParams.put(key, value);
        }
    }

    /**
     * 用于 PostJson请求头的配置
     * @param method        请求方式
     * @param flag          标志
     * @param tmpHeaders    请求头
     * @param key           字段
     * @param value         值
     */
    private void filterJsonHeaders(String method, String flag, HashMap<String, String> tmpHeaders, String key, String value){
        if(flag.equals(method) && tmpHeaders != null){
            tmpHeaders.put(key, value);
        }
    }
}
