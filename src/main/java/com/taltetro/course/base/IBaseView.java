/*
 * Marker interface that bounds the view type BasePresenter works with.
 */
package com.taltetro.course.base;

public interface IBaseView {
}
