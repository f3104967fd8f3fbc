package com.taltetro.course.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltetro.course.R;

/**
 * Message with a cancel and a confirm button. Either button closes the dialog after running its
 * listener.
 */
public class ConfirmDialog extends Dialog {
    protected final TextView messageView;
    private final TextView cancelView;
    private final TextView confirmView;
    private OnConfirmListener onConfirmListener;
    private OnCancelClickListener onCancelClickListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog_pay);
        setContentView(R.layout.dialog_confirm);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(lp);
        messageView = findViewById(R.id.tv_confirm_message);
        cancelView = findViewById(R.id.tv_confirm_cancel);
        confirmView = findViewById(R.id.tv_confirm_ok);
        cancelView.setOnClickListener(v -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancel();
            }
            dismiss();
        });
        confirmView.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            dismiss();
        });
    }

    public ConfirmDialog setTitleMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        confirmView.setText(text);
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        cancelView.setText(text);
        return this;
    }

    public ConfirmDialog setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
        return this;
    }

    public ConfirmDialog setOnCancelListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelClickListener {
        void onCancel();
    }
}
