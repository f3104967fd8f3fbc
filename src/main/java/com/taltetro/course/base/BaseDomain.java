/*
 * Empty Serializable base type for domain data objects.
 */
package com.taltetro.course.base;

import java.io.Serializable;

public class BaseDomain implements Serializable {
}
