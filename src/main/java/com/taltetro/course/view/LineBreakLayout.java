/*
 * A flow layout. Measure and layout walk the visible children with the same wrap rule, so the rows
 * counted for the size match the positions used. Children are 6 dp apart in both directions, and
 * the layout reports its widest row as its width unless the width is exact.
 */
package com.taltetro.course.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 */
public class LineBreakLayout extends ViewGroup {
    private final int horizontalSpace = DisplayUtils.dp2px(6);
    private final int verticalSpace = DisplayUtils.dp2px(6);

    public LineBreakLayout(Context context) {
        super(context);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds one small outlined label per string.
     */
    public void addLabelsNormal(List<String> labels) {
        // A null list adds nothing; labels are appended after any existing children.
        if (labels == null) {
            return;
        }
        int color = Color.parseColor("#24BB95");
        for (String label : labels) {
            TextView tv = new TextView(getContext());
            tv.setText(label);
            tv.setTextSize(11);
            tv.setTextColor(color);
            tv.setPadding(DisplayUtils.dp2px(6), DisplayUtils.dp2px(2), DisplayUtils.dp2px(6), DisplayUtils.dp2px(2));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(DisplayUtils.dp2px(3));
            // The 1 px border uses the same green as the text.
            bg.setStroke(1, color);
            tv.setBackground(bg);
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means rows never wrap; otherwise the limit is the spec size minus
        // the horizontal padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test stops a wrap before the first child of a row, so a child wider than
            // the limit gets a row of its own instead of leaving an empty row.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + verticalSpace;
                x = 0;
                rowHeight = 0;
            }
            x += w + horizontalSpace;
            // Row width leaves out the trailing space. With a limit of 200 and widths 80, 80, 80,
            // the rows are 166 and 80, so usedWidth is 166.
            usedWidth = Math.max(usedWidth, x - horizontalSpace);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop never closes, plus the vertical padding; resolveSize
        // then fits the total to the height spec.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : Math.min(usedWidth, maxWidth) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap test as onMeasure, shifted by the left padding.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpace;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpace;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
