/*
 * Shows a title and an HTML body taken from the launching intent, and the back arrow closes the
 * screen. Of the setup hooks it overrides, only two do any work. initView wires the back button,
 * and initData fills the title and loads the page.
 */
package com.taltetro.course.activity.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;

/**
 * 显示富文本内容：标题 "title"，HTML "data"（如活动规则）。
 */
public class ContentWebActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_web;
    }

    @Override
    protected void initBeforeCreate() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        TextView tv_title = findViewById(R.id.tv_title);
        WebView webView = findViewById(R.id.webView);
        tv_title.setText(getIntent().getStringExtra("title"));
        // A null extra is replaced with an empty string before loading. A launch without data
        // therefore shows a blank page instead of passing null to the WebView.
        String data = getIntent().getStringExtra("data");
        // 内容里的图片多为相对路径，以接口地址为基准
        webView.loadDataWithBaseURL(Api.BASE_URL, data == null ? "" : data, "text/html", "utf-8", null);
    }

    @Override
    protected void logic() {
    }
}
