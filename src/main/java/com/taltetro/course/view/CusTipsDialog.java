/*
 * Reuses the bind-dialog layout as a plain tip. It shows the given message with a single confirm
 * button that dismisses it, hides the cancel button, and can be closed with Back or a tap outside.
 */
package com.taltetro.course.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.taltetro.course.R;

public class CusTipsDialog extends Dialog {
    private Activity context;
    private String content;

    public CusTipsDialog(Activity context, String content) {
        super(context, R.style.dialog_pay);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diglog_bind_wx);
        // 设置window属性
        getWindow().setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        TextView tv_update_desc = findViewById(R.id.tv_update_desc);
        TextView tv_sure = findViewById(R.id.dialog_sure);
        tv_update_desc.setText(content);
        // The layout's confirm label is replaced with fixed text.
        tv_sure.setText("确定");
        findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This is a single-button tip, so the cancel view is taken out of the layout.
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
