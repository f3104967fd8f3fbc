package com.taltetro.course.other.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.taltetro.course.R;

/**
 * Brief result notice (tick or cross with a message) that closes itself after 1.5 s. With an
 * activity given, that activity is finished when the notice closes.
 */
public class PayResultDialog extends Dialog {
    private static final long SHOW_MILLIS = 1500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView iconView;
    private final TextView msgView;

    public PayResultDialog(Context context) {
        super(context, R.style.CusLoadingDialog);
        setContentView(R.layout.dialog_pay_result);
        getWindow().setGravity(Gravity.CENTER);
        iconView = findViewById(R.id.tv_result_icon);
        msgView = findViewById(R.id.tv_result_msg);
    }

    public void setIsHanleSucces(boolean success, String msg) {
        setIsHanleSucces(success, null, msg);
    }

    public void setIsHanleSucces(boolean success, Activity activity, String msg) {
        iconView.setText(success ? "✓" : "✕");
        msgView.setText(msg);
        handler.postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }, SHOW_MILLIS);
    }
}
