/*
 * A payment sheet at the bottom of the screen, full width, showing the price with a ¥ prefix. Both
 * buttons go through the listener, which is read at click time, so it can be set before or after
 * the sheet is shown.
 */
package com.taltetro.course.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltetro.course.R;

/**
 * Bottom sheet showing the order price. "确认支付" calls onOk; "取消" is passed to
 * OnCenterItemClick.
 */
public class PayDialog extends Dialog {
    private final String price;
    private OnCenterItemClickListener listener;

    public PayDialog(Activity activity, String price) {
        super(activity, R.style.dialog_pay);
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_order);
        getWindow().setGravity(Gravity.BOTTOM);
        // Matches the screen width and wraps the content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_pay_price)).setText("¥ " + price);
        View cancel = findViewById(R.id.tv_pay_cancel);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                // With a listener, closing is left to that listener; without one, cancel just
                // dismisses.
                listener.OnCenterItemClick(this, v);
            } else {
                dismiss();
            }
        });
        findViewById(R.id.tv_pay_ok).setOnClickListener(v -> {
            if (listener != null) {
                // The dialog never dismisses on confirm by itself; the listener has to do that.
                listener.onOk();
            }
        });
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(PayDialog dialog, View view);

        void onOk();
    }
}
