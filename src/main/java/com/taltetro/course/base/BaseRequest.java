/*
 * Empty Serializable base type for request objects.
 */
package com.taltetro.course.base;

import java.io.Serializable;

public class BaseRequest implements Serializable {

}
