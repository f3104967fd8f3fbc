/*
 * Shows one of four web pages in a WebView, chosen by the integer "tag" intent extra. Tags 1 to 3
 * load a URL stored in preferences, with a built-in fallback, for three text pages. Tag 4 loads a
 * commission rules page built from the API base prefix and the saved token. initView sets up the
 * WebView with JavaScript and DOM storage and wires the back button; initData then sets the title,
 * text zoom and URL, so it relies on initView having run first.
 */
package com.taltetro.course.activity.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.constant.AndroidManager;
import com.taltetro.course.other.util.PreferenceUtil;

public class UserAgreementActivity extends BaseActivity {
    private TextView tv_title;
    private ImageView iv_back;
    private WebView webView;
    /**
     * Defaults to 1 when the extra is absent; a value outside 1 to 4 leaves both the title and the
     * page unset.
     */
    private int mTag = 1;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_useragreement;
    }

    @Override
    protected void initData() {
        mTag = getIntent().getIntExtra("tag", 1);
        if (mTag == 1) {
            tv_title.setText(getString(R.string.ghkjs));
            //设置字体大小
            webView.getSettings().setTextZoom(90);
            // The address is read from preferences under "jianjie", so a saved value replaces the
            // built-in default.
            webView.loadUrl(PreferenceUtil.getString(UserAgreementActivity.this,"jianjie", "https://download.portal.example/content/jianjie.html?v=5"));
        } else if (mTag == 2) {
            tv_title.setText(getString(R.string.yhxy2));
            //设置字体大小
            webView.getSettings().setTextZoom(80);
            // Same pattern with the "yonghu" preference key, at a smaller 80 percent zoom.
            webView.loadUrl(PreferenceUtil.getString(UserAgreementActivity.this,"yonghu", "https://download.portal.example/content/yonghu.html?v=3"));
        } else if (mTag == 3) {
            tv_title.setText(getString(R.string.ysxy));
            //设置字体大小
            webView.getSettings().setTextZoom(90);
            webView.loadUrl(PreferenceUtil.getString(UserAgreementActivity.this,"yinsi", "https://download.portal.example/content/yinsi.html?v=3"));
        }else if (mTag == 4) {
            tv_title.setText("佣金规则");
            //设置字体大小
            webView.getSettings().setTextZoom(45);
            // The saved token goes in as a query parameter; if none is saved, an empty token is
            // sent.
            webView.loadUrl(AndroidManager.getBasePrefix()+"/index/user/crm_guize?token="+ PreferenceUtil.getString(UserAgreementActivity.this,"token",""));
        }
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        webView = findViewById(R.id.webView);
        // The override only defers to the default handling; having a WebChromeClient installed is
        // what lets the WebView show JavaScript alert dialogs.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webview, String url, String message, JsResult result) {
                return super.onJsAlert(webview, url, message, result);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持js
        // Lets page scripts open new windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true); // 设置可以访问本地存储
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void logic() {

    }
}
