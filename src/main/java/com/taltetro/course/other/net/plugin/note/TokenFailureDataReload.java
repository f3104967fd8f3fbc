/*
 * Runtime-retained type-level annotation carrying one boolean flag, false by default, that
 * reflection can read from an interface or class.
 */
package com.taltetro.course.other.net.plugin.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TokenFailureDataReload {
    boolean value() default false;
}
