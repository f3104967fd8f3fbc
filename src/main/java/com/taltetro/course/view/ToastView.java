/*
 * Builds a short-duration toast whose view is a white, centred 14sp label on a translucent black
 * rounded background. Callers may move it with either setGravity overload before calling show().
 */
package com.taltetro.course.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toast with a dark rounded label; the position can be changed before show().
 */
public class ToastView {
    private final Toast toast;

    public ToastView(Context context, String text) {
        // Uses the application context when there is one and falls back to the given context when
        // getApplicationContext() returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TextView label = new TextView(app);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(14);
        label.setGravity(Gravity.CENTER);
        int pad = DisplayUtils.dp2px(12);
        // The horizontal padding is 12dp and the vertical padding is half of that, 6dp.
        label.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        // Black at alpha 0xCC, which is 204/255, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DisplayUtils.dp2px(6));
        label.setBackground(bg);
        toast = new Toast(app);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(label);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void setGravity(int gravity) {
        // The same as the three-argument form with both offsets at 0, so it replaces any offset
        // set earlier.
        toast.setGravity(gravity, 0, 0);
    }

    public void show() {
        toast.show();
    }
}
