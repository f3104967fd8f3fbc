package com.taltetro.course.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;

/**
 * Spinning image with a message while something loads.
 */
public class LoadingDialog extends Dialog {
    private final String msg;
    private final int imageRes;
    private ImageView imageView;

    public LoadingDialog(Context context, int theme, String msg, int imageRes, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, theme);
        this.msg = msg;
        this.imageRes = imageRes;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        getWindow().setGravity(Gravity.CENTER);
        imageView = findViewById(R.id.iv_loading);
        imageView.setImageResource(imageRes);
        TextView msgView = findViewById(R.id.tv_loading_msg);
        if (TextUtils.isEmpty(msg)) {
            msgView.setVisibility(View.GONE);
        } else {
            msgView.setText(msg);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }

    @Override
    protected void onStop() {
        super.onStop();
        imageView.clearAnimation();
    }
}
