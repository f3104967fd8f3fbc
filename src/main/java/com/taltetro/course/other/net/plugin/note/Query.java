/*
 * Runtime-retained parameter annotation with a name string, empty by default, and an encoded flag,
 * false by default.
 */
package com.taltetro.course.other.net.plugin.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Query {
    String value() default "";
    boolean encoded() default false;
}
