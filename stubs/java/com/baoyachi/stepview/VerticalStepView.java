// Stand-in for StepView's VerticalStepView (com.baoyachi.stepview): one row per step, an icon and a
// line on the left and the text on the right. Steps before the complecting position are complete,
// that position takes the attention icon, later steps the default icon.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerticalStepView extends LinearLayout {

    private final List<String> texts = new ArrayList<>();
    private int complectingPosition;
    private boolean reverse;
    private int completedLineColor;
    private int unCompletedLineColor;
    private int complectedTextColor;
    private int unComplectedTextColor;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public VerticalStepView reverseDraw(boolean reverse) {
        this.reverse = reverse;
        return this;
    }

    /**
     * The proportion is ignored in this stub, whereas the library uses it to pad the indicator
     * lines.
     */
    public VerticalStepView setLinePaddingProportion(float proportion) {
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        return this;
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        return this;
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        complectedTextColor = color;
        return this;
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        unComplectedTextColor = color;
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return this;
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return this;
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return this;
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        complectingPosition = position;
        rebuild();
        return this;
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        this.texts.clear();
        this.texts.addAll(texts);
        rebuild();
        return this;
    }

    private void rebuild() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            order.add(i);
        }
        if (reverse) {
            Collections.reverse(order);
        }
        for (int n = 0; n < order.size(); n++) {
            int i = order.get(n);
            LinearLayout indicator = new LinearLayout(getContext());
            indicator.setOrientation(VERTICAL);
            indicator.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(i < complectingPosition ? completeIcon : i == complectingPosition ? attentionIcon : defaultIcon);
            indicator.addView(icon, new LayoutParams((int) (16 * density), (int) (16 * density)));
            if (n < order.size() - 1) {
                View line = new View(getContext());
                line.setBackgroundColor(i < complectingPosition ? completedLineColor : unCompletedLineColor);
                indicator.addView(line, new LayoutParams((int) (1 * density), (int) (24 * density)));
            }
            TextView text = new TextView(getContext());
            text.setText(texts.get(i));
            text.setTextColor(i <= complectingPosition ? complectedTextColor : unComplectedTextColor);
            LinearLayout row = new LinearLayout(getContext());
            row.addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            textParams.leftMargin = (int) (12 * density);
            row.addView(text, textParams);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
