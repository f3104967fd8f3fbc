/*
 * Runtime-retained class annotation whose required name value gives the table name for that type.
 */
package com.taltetro.course.other.plugin.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) // 注解在哪个阶段执行
@Target(ElementType.TYPE) // 注解放在类上面
public @interface Table {
    String name();//指定的表名
}
