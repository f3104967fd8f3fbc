package com.taltetro.course.model;

/**
 * Device record a network model may carry; no request fills it yet.
 */
public class DEVICE {
}
