/*
 * A ViewPager whose swiping stays off until setScrollable(true) is called. While the flag is
 * false, both touch handling and touch interception return false, so touches pass on to children
 * and parents.
 */
package com.taltetro.course.studentmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSlidingViewPager extends ViewPager {

    private boolean slide = false;

    public NoSlidingViewPager(Context context) {
        super(context);
    }

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否可以滑动
     *
     * @param slide true可滑动，false不可滑动
     */
    public void setScrollable(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuit: when slide is false the superclass never sees the event, so no page drag
        // can start.
        return slide && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return slide && super.onInterceptTouchEvent(event);
    }

}
