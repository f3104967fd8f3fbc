package com.taltetro.course.other.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltetro.course.R;

/**
 * Explains why storage and network permissions are asked for before the system prompt. Only
 * "同意" goes on to the request; "暂不" just closes the explanation.
 */
public class PermissionsPromptDialog extends Dialog {
    private final OnSureClickListener listener;

    public PermissionsPromptDialog(Activity activity, OnSureClickListener listener) {
        super(activity, R.style.dialog_pay);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(lp);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_prompt_title)).setText("权限申请说明");
        ((TextView) findViewById(R.id.tv_prompt_content)).setText(
                "为了正常加载课程内容、保存和分享海报，我们需要申请以下权限：\n\n"
                        + "网络：加载课程、题目与音视频。\n"
                        + "存储：保存海报图片和缓存课程资料。\n\n"
                        + "您可以在系统设置中随时关闭这些权限。");
        TextView cancel = findViewById(R.id.tv_prompt_cancel);
        cancel.setText("暂不");
        cancel.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_prompt_sure).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSureClick();
            }
        });
    }

    public interface OnSureClickListener {
        void onSureClick();
    }
}
