/*
 * Shows a web page whose address is stored in preferences under "weixin", in a WebView with 90
 * percent text zoom and caching off, under a title from a string resource. initView sets up and
 * loads the WebView and wires the back button. initData only sets the title, so it depends on
 * initView having found tv_title first.
 */
package com.taltetro.course.activity.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.util.PreferenceUtil;

public class WechatPublicActivity extends BaseActivity {
    private TextView tv_title;
    private ImageView iv_back;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechatpublic;
    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.wxgzh2));
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        // The WebView is kept only in this local variable, so no other method can reach it after
        // setup.
        WebView webView = findViewById(R.id.webView);
        //设置字体大小
        webView.getSettings().setTextZoom(90);
        //不使用缓存：
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With nothing stored, an empty string is passed as the address.
        webView.loadUrl(PreferenceUtil.getString(this,"weixin", ""));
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
