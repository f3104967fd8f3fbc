/*
 * Holds a static list of injected objects and, given a class, runs that class's own
 * DataUpdate-marked methods that take no parameters, invoking each on the injected object whose
 * exact class name matches. An object must be injected before update can reach it and stays
 * strongly referenced until unInject removes it.
 */
package com.taltetro.course.other.plugin.dataupdate.reflect;

import com.taltetro.course.other.plugin.dataupdate.note.DataUpdate;
import com.taltetro.course.other.util.LogManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 利用反射获取数据使用Plugin
 */

public class DataUpdatePlugin {
    //已注入的对象，通过完整类名查找实例
    private static List<Object> mObjectList = new ArrayList<>();
    private static DataUpdatePlugin plugin;

    private DataUpdatePlugin() {

    }

    /**
     * Creates the single instance on first call; the null check is repeated inside the lock so
     * that threads racing on the first call build only one instance.
     */
    public static DataUpdatePlugin getDefault() {
        if (plugin == null) {
            synchronized (DataUpdatePlugin.class) {
                if (plugin == null) {
                    plugin = new DataUpdatePlugin();

                }

            }

        }

        return plugin;

    }

    /**
     * 将需要更新数据的对象注入进来
     */

    public void inject(Object mObject) {
        if (mObject != null) {
            if (mObjectList != null) {
                // Duplicates are dropped using equals, so injecting the same object twice keeps
                // one entry.
                if (mObjectList.contains(mObject)) {
                    return;

                }

                mObjectList.add(mObject);

            }

        }

    }

    /**
     * 反注册，对象销毁时记得反注册
     */

    public void unInject(Object mObject) {
        if (mObject != null) {
            if (mObjectList != null) {
                mObjectList.remove(mObject);

            }

        }

    }

    /**
     * 根据类名获取对象
     */

    private Object getClassInstance(String clsName) {
        // Matches on the exact runtime class name and returns the first such object, so a subclass
        // instance never matches its parent's name.
        if (clsName != null && !clsName.equals("") && mObjectList != null) {
            for (int i = 0; i < mObjectList.size(); i++) {
                Object mObject = mObjectList.get(i);
                if (mObject.getClass().getName().equals(clsName)) {
                    return mObject;

                }

            }

        }

        return null;

    }

    /**
     * 执行带有DataUpdate注解的无参方法
     */

    public void update(Class<?> cls) {
        if (cls == null) {
            return;

        }

        // getDeclaredMethods covers only methods declared in cls itself, private ones included,
        // and no inherited ones.
        Method[] method = cls.getDeclaredMethods();
        if (method != null && method.length > 0) {
            for (Method sMethod : method) {
                //判断这个方法上是否存在DataUpdate这个注解
                DataUpdate annotation = sMethod.getDeclaredAnnotation(DataUpdate.class);
                if (annotation != null && annotation.value()) {
                    try {
                        //获取方法参数，只执行不带参数的方法
                        Annotation[][] annotations = sMethod.getParameterAnnotations();
                        // The outer array has one entry per parameter, so length zero means the
                        // method takes no arguments.
                        if (annotations == null || annotations.length <= 0) {
                            //执行方法
                            Object object = getClassInstance(cls.getName());
                            if (object != null) {
                                //赋权限
                                sMethod.setAccessible(true);
                                //执行对于方法，获取数据后，方便我们的页面存储数据
                                sMethod.invoke(object);

                            }

                        }

                    } catch (Exception e) {
                        // A failure in one method is logged and the loop moves on to the next
                        // method.
                        LogManager.i("",e.getMessage());

                    }

                }

            }

        }

    }

}
