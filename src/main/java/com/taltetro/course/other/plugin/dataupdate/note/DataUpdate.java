/*
 * Runtime-retained method marker that DataUpdatePlugin looks up by reflection.
 */
package com.taltetro.course.other.plugin.dataupdate.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * 方法注解类，用于动态获取数据使用
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DataUpdate {

    /**
     * When false, DataUpdatePlugin.update skips the marked method.
     */
    boolean value() default true;
}
