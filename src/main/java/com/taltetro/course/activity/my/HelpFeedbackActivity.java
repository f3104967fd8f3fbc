/*
 * Shows the help and feedback page in a WebView whose address is read from preferences under the
 * key "fankui".
 */
package com.taltetro.course.activity.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.util.PreferenceUtil;

public class HelpFeedbackActivity extends BaseActivity {

    private TextView tv_title;
    private ImageView iv_back;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helpfeeback;
    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.bzfk));
    }

    @Override
    protected void initView() {

        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);

        WebView webView = findViewById(R.id.webView);
        // Text is shown at 90 percent of its normal size, and scripts are enabled so the page can
        // run its own JavaScript.
        webView.getSettings().setTextZoom(90);
        webView.getSettings().setJavaScriptEnabled(true);
        // If no address has been stored, the empty default is what gets passed to loadUrl.
        webView.loadUrl(PreferenceUtil.getString(this, "fankui", ""));

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });
    }

    @Override
    protected void logic() {

    }
}
