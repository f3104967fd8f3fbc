/*
 * Shows an "agent rules" page titled in Chinese, with a WebView that loads the URL passed in the
 * launching intent's "url" extra and a back button that closes the screen.
 */
package com.taltetro.course.activity.agent;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;

public class AgentRuleActivity extends BaseActivity {

    /**
     * Set from the intent's "url" extra; it stays null if the launcher did not supply that extra.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integralrule;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        TextView tvTitle=findViewById(R.id.tv_title);
        tvTitle.setText("代理规则");
        WebView webView=findViewById(R.id.webView);
        WebSettings s = webView.getSettings();
        // Renders page text at 90% of the WebView's default text size.
        s.setTextZoom(90);
        webView.loadUrl(url);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void logic() {

    }
}
