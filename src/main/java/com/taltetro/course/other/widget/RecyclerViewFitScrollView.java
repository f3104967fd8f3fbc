package com.taltetro.course.other.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows all its items and leaves scrolling to the enclosing ScrollView.
 */
public class RecyclerViewFitScrollView extends RecyclerView {

    public RecyclerViewFitScrollView(Context context) {
        this(context, null);
    }

    public RecyclerViewFitScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
