/*
 * Shows a banner's detail. A non-empty "impPath" extra is loaded by Glide from Api.BASE_URL plus
 * that path into a scrolling image. Otherwise a WebView with JavaScript and DOM storage turned on
 * loads the "webUrl" extra. Only one of the two views is visible at a time.
 */
package com.taltetro.course.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;

/**
 * 首页轮播详情："impPath"（相对图片路径）显示大图，否则在页内打开 "webUrl"。
 */
public class BannerBigImgActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_big_img;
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
        View scrollView = findViewById(R.id.scrollView);
        ImageView iv_img = findViewById(R.id.iv_img);
        WebView webView = findViewById(R.id.webView);
        String impPath = getIntent().getStringExtra("impPath");
        if (!TextUtils.isEmpty(impPath)) {
            webView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // Plain concatenation: no slash is inserted between BASE_URL and impPath.
            Glide.with(this).load(Api.BASE_URL + impPath).into(iv_img);
        } else {
            scrollView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // Set before loadUrl so the first page already runs with JavaScript and DOM storage.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // 链接在本页内打开
            webView.setWebViewClient(new WebViewClient());
            String webUrl = getIntent().getStringExtra("webUrl");
            // A missing webUrl loads an empty string instead of passing null.
            webView.loadUrl(webUrl == null ? "" : webUrl);
        }
    }

    @Override
    protected void logic() {
    }
}
