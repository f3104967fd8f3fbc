/*
 * Keeps the view a presenter drives between attachView and detachView, and registers the presenter
 * with TokenFailureDataReloadPlugin for the same span. The class is annotated with
 * TokenFailureDataReload(false).
 */
package com.taltetro.course.base;

import com.taltetro.course.other.net.plugin.note.TokenFailureDataReload;
import com.taltetro.course.other.net.plugin.reflect.TokenFailureDataReloadPlugin;

import java.lang.ref.WeakReference;

@TokenFailureDataReload(false)
public class BasePresenter<V extends IBaseView> {
    public V mView;
    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
        // mView is a strong reference taken from the weak one, so the view stays reachable until
        // detachView clears it.
        mView = mViewRef.get();
        TokenFailureDataReloadPlugin.getDefault().inject(this);
    }

    public void detachView() {
        // mViewRef is null until attachView runs, so detachView must come after it.
        mViewRef.clear();
        mView = null;
        TokenFailureDataReloadPlugin.getDefault().unInject(this);
    }

}
