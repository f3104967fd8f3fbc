package com.taltetro.course.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.taltetro.course.R;
import com.taltetro.course.other.util.PreferenceUtil;

/**
 * First-use hint over the question pager: swipe left or right to change question. The hint area
 * takes the pager's height; "我知道了" stores "isDati" so the hint is not shown again.
 */
public class NewTipDialog extends Dialog {
    private final Activity activity;
    private final int height;

    public NewTipDialog(Activity activity, int height) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_tip);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        View area = findViewById(R.id.tv_new_tip_area);
        if (height > 0) {
            ViewGroup.LayoutParams lp = area.getLayoutParams();
            lp.height = height;
            area.setLayoutParams(lp);
        }
        findViewById(R.id.tv_new_tip_ok).setOnClickListener(v -> {
            PreferenceUtil.putBoolean(activity, "isDati", true);
            dismiss();
        });
    }
}
