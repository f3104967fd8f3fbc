/*
 * Holds requests made while a token was invalid and replays them later by reflection on registered
 * objects. Callers register target objects with inject, queue a method name, its class and the
 * request through addRequestInvalidat, then call toFailureDataReload. That method looks up each
 * method by name and request class and invokes it on the first registered object of that class.
 * Every public entry point except getDefault does nothing unless BasePresenter carries
 * @TokenFailureDataReload with value true.
 */
package com.taltetro.course.other.net.plugin.reflect;

import com.taltetro.course.base.BasePresenter;
import com.taltetro.course.base.BaseRequest;
import com.taltetro.course.other.net.plugin.note.TokenFailureDataReload;
import com.taltetro.course.other.util.LogManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * token失效后执行重新请求
 */
public class TokenFailureDataReloadPlugin {
    private static TokenFailureDataReloadPlugin plugin;

    /**
     * Registered target objects. inject refuses an object already present, using equals.
     */
    private static List<Object> mObjectList = new ArrayList();
    /**
     * Keys of map and entries of requestList are kept in step by position: the i-th key's request
     * is requestList.get(i).
     */
    private static Map<String, Class<?>> map = new LinkedHashMap<>();
    private static List<BaseRequest> requestList = new LinkedList<>();

    private TokenFailureDataReloadPlugin() {
    }

    public static TokenFailureDataReloadPlugin getDefault() {
        if (plugin == null) {
            synchronized (TokenFailureDataReloadPlugin.class) {
                if (plugin == null) {
                    plugin = new TokenFailureDataReloadPlugin();
                }
            }
        }
        return plugin;
    }

    public void inject(Object o) {
        if (o == null || mObjectList == null) {
            return;
        }
        //判断是否执行
        if (!isOpenTokenFailureRelod()) {
            return;
        }
        if (mObjectList.contains(o)) {
            return;
        }
        mObjectList.add(o);
    }

    public void unInject(Object o) {
        if (o == null || mObjectList == null) {
            return;
        }
        //判断是否执行
        if (!isOpenTokenFailureRelod()) {
            return;
        }
        mObjectList.remove(o);
    }

    private Object getClassInstance(String classname) {
        if (classname == null || classname.equals("") || mObjectList == null) {
            return null;
        }
        for (int i = 0; i < mObjectList.size(); i++) {
            Object obj = mObjectList.get(i);
            // Matches by exact runtime class name, so a subclass instance does not match its
            // superclass. The first registered match is returned, or null if none matches.
            if (obj.getClass().getName().equals(classname)) {
                return obj;
            }
        }
        return null;
    }

    private boolean isOpenTokenFailureRelod() {
        try {
            // The annotation is read on every call, so the on/off switch is fixed by the
            // BasePresenter class. Any exception while reading counts as off.
            if (BasePresenter.class.isAnnotationPresent(TokenFailureDataReload.class)) {
                TokenFailureDataReload tfr = BasePresenter.class.getAnnotation(TokenFailureDataReload.class);
                if (tfr.value() == true)
                    return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Pairing with requestList is by position. Adding a methodName again before a reload replaces
     * its queued request in the same slot, because put on an existing key keeps the old slot.
     */
    public void addRequestInvalidat(String methodName, Class<?> cls, BaseRequest request) {
        if (methodName == null || cls == null) {
            return;
        }
        if (request == null) {
            return;
        }
        //判断是否执行
        if (!isOpenTokenFailureRelod()) {
            return;
        }
        if (map.containsKey(methodName)) {
            // Rebuilding the key list finds the slot. With keys a and b and b re-added, indexOf
            // gives 1 and requestList[1] is replaced.
            requestList.set(new ArrayList<>(map.keySet()).indexOf(methodName), request);
            map.put(methodName, cls);
            return;
        }
        map.put(methodName, cls);
        requestList.add(request);
    }

    public void toFailureDataReload() {
        //判断是否执行
        if (!isOpenTokenFailureRelod()) {
            return;
        }
        if (map == null || map.size() <= 0) {
            return;
        }
        try {
            Iterator<Map.Entry<String, Class<?>>> it = map.entrySet().iterator();
            Map.Entry<String, Class<?>> entry;
            int i = 0;
            while (it.hasNext()) {
                entry = it.next();
                String methodname = entry.getKey();
                Class<?> clz = entry.getValue();
                // getMethod finds only a public method whose single parameter type is exactly the
                // request's runtime class. A method declared with a supertype parameter is not
                // found and raises an exception.
                Method method = clz.getMethod(methodname, requestList.get(i).getClass());
                // With no registered instance, invoke receives null. For a non-static method this
                // throws, which ends in the catch below.
                method.invoke(getClassInstance(clz.getName()), requestList.get(i));
                i++;
            }
            // Both queues are cleared after a full pass and also on any exception, so on failure
            // the requests not yet replayed are dropped.
            map.clear();
            requestList.clear();
        } catch (Exception e) {
            map.clear();
            requestList.clear();
            LogManager.i("", "异常了");
        }
    }
}
