package com.taltetro.course.other.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltetro.course.R;

/**
 * SwipeRefreshLayout whose spinner uses the app's green.
 */
public class GreenSwiperRefreshLayout extends SwipeRefreshLayout {

    public GreenSwiperRefreshLayout(Context context) {
        this(context, null);
    }

    public GreenSwiperRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.greenBtnColor));
    }
}
