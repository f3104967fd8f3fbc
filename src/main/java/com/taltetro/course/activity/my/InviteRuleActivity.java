/*
 * Shows the invite rules as a web page whose URL is stored under the "yaoqing" preference; the
 * back arrow closes the screen.
 */
package com.taltetro.course.activity.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.util.PreferenceUtil;

public class InviteRuleActivity extends BaseActivity {


    @Override
    protected void logic() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inviterule;
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.webView);
        // Renders page text at 90% of the default size.
        webView.getSettings().setTextZoom(90);
        // When the key was never saved, the "" fallback is what gets passed to loadUrl.
        webView.loadUrl(PreferenceUtil.getString(InviteRuleActivity.this,"yaoqing",""));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
