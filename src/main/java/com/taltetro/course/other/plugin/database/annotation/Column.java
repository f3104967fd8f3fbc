/*
 * Runtime-retained field annotation carrying a column name, empty by default, and a length that
 * defaults to 100.
 */
package com.taltetro.course.other.plugin.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) // 注解在哪个阶段执行
@Target(ElementType.FIELD) // 注解放在字段上面
public @interface Column {
    String name() default "";

    int length() default 100;
}
