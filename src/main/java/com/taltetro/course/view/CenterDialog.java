/*
 * Wraps any caller-built view in a centered dialog four fifths of the screen wide and turns taps
 * on chosen child views into one callback. The ids are fixed at construction and wired when
 * setContentView(View) is called. Each tap reports the dialog, the view and its text to whichever
 * listener is set at that moment.
 */
package com.taltetro.course.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltetro.course.R;

/**
 * Centered dialog around a caller-supplied view. Clicks on the views with the given ids are
 * passed to the OnCenterItemClickListener together with the clicked view's text.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {
    private final int[] listenedItems;
    private OnCenterItemClickListener listener;

    public CenterDialog(Context context, int[] listenedItems) {
        super(context, R.style.dialog_pay);
        this.listenedItems = listenedItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is four fifths of the screen width in pixels, so 1080 px gives 864 px; integer
        // division drops any remainder.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(lp);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (listenedItems == null) {
            return;
        }
        // Ids not found in the given view are skipped, and a null id array wires nothing.
        for (int id : listenedItems) {
            View item = view.findViewById(id);
            if (item != null) {
                item.setOnClickListener(this);
            }
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Items that are not TextViews report an empty string. With no listener set, the tap
            // does nothing and the dialog stays open.
            String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
            listener.OnCenterItemClick(this, view, text);
        }
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view, String content);
    }
}
