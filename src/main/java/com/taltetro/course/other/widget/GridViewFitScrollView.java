package com.taltetro.course.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures all its rows, for use inside a ScrollView.
 */
public class GridViewFitScrollView extends GridView {

    public GridViewFitScrollView(Context context) {
        super(context);
    }

    public GridViewFitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewFitScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
