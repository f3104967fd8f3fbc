/*
 * Runtime-retained method annotation holding a path string for reflection to read; the value
 * defaults to empty.
 */
package com.taltetro.course.other.net.plugin.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PUT {
    String value() default "";
}
