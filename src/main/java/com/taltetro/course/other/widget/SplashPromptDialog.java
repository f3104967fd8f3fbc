package com.taltetro.course.other.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltetro.course.R;
import com.taltetro.course.activity.my.UserAgreementActivity;

/**
 * First-start privacy prompt. 《用户协议》 and 《隐私政策》 open UserAgreementActivity (tags 2 and
 * 3); "同意" and "不同意" go to the listener.
 */
public class SplashPromptDialog extends Dialog {
    private final Activity activity;
    private final OnSureClickListener listener;

    public SplashPromptDialog(Activity activity, OnSureClickListener listener) {
        super(activity, R.style.dialog_pay);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_prompt_title)).setText("用户协议和隐私政策");

        SpannableStringBuilder text = new SpannableStringBuilder(
                "欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        appendLink(text, "《用户协议》", 2);
        text.append("和");
        appendLink(text, "《隐私政策》", 3);
        text.append("，了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意上述内容。");
        TextView content = findViewById(R.id.tv_prompt_content);
        content.setText(text);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(Color.TRANSPARENT);

        findViewById(R.id.tv_prompt_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancelClick();
            }
        });
        findViewById(R.id.tv_prompt_sure).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSureClick();
            }
        });
    }

    private void appendLink(SpannableStringBuilder text, String label, int tag) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, UserAgreementActivity.class);
                intent.putExtra("tag", tag);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#24BB95"));
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnSureClickListener {
        void onSureClick();

        void onCancelClick();
    }
}
