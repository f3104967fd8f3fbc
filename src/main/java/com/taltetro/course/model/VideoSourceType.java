/*
 * Lists four video source kinds, one of which marks an error case.
 */
package com.taltetro.course.model;

public enum VideoSourceType {
    TYPE_URL,TYPE_STS,TYPE_LIVE,TYPE_ERROR_NOT_SHOW
}
