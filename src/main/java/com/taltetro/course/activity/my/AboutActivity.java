/*
 * Shows the about screen: it sets the title and a version line, then sends taps on the back button
 * and five rows to three kinds of result: closing the screen, opening another screen, or showing a
 * toast. The three rows that open UserAgreementActivity differ only in the integer tag extra.
 */
package com.taltetro.course.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.util.DeviceUtil;
import com.hjq.toast.ToastUtils;

/**
 * 关于
 */

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_banbenhao;
    private ImageView iv_back;
    private LinearLayout ll_ghkjs;
    private LinearLayout ll_yhxy;
    private LinearLayout ll_ysxy;
    private LinearLayout ll_wxgzh;
    private TextView tv_wxgzh;
    private LinearLayout ll_bbgx;
    private ImageView iv_new;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_banbenhao = findViewById(R.id.tv_banbenhao);
        tv_wxgzh = findViewById(R.id.tv_wxgzh);
        iv_back = findViewById(R.id.iv_back);
        iv_new = findViewById(R.id.iv_new);
        ll_ghkjs = findViewById(R.id.ll_ghkjs);
        ll_yhxy = findViewById(R.id.ll_yhxy);
        ll_ysxy = findViewById(R.id.ll_ysxy);
        ll_wxgzh = findViewById(R.id.ll_wxgzh);
        ll_bbgx = findViewById(R.id.ll_bbgx);
        iv_back.setOnClickListener(this);
        ll_ghkjs.setOnClickListener(this);
        ll_yhxy.setOnClickListener(this);
        ll_ysxy.setOnClickListener(this);
        ll_wxgzh.setOnClickListener(this);
        ll_bbgx.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Relies on initView having already looked up tv_title and tv_banbenhao; otherwise these
        // calls hit null fields.
        tv_title.setText(getString(R.string.gyghk));
        // Joins the app name, "V" and the installed version name with no space, e.g. version name
        // "2.1.0" gives the app name followed by "V2.1.0".
        tv_banbenhao.setText(getString(R.string.app_name)+"V"+ DeviceUtil.getVersionName(this));
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void logic() {

    }

    @Override
    public void onClick(View v) {
        // Dispatch compares the clicked view by identity against the fields set in initView; a
        // view not listed falls through and nothing happens.
        if(v==iv_back){
            finish();
        }else if(v==ll_ghkjs){
            // Tags 1, 2 and 3 are the only difference between these three launches, so that value
            // is what tells them apart.
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("tag",1);
            startActivity(intent);
        }else if(v==ll_yhxy){
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("tag",2);
            startActivity(intent);
        }else if(v==ll_ysxy){
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("tag",3);
            startActivity(intent);
        }else if(v==ll_wxgzh){
            Intent intent = new Intent(this, WechatPublicActivity.class);
            startActivity(intent);
        }else if(v==ll_bbgx){
            // The version row makes no check or request and always shows the same toast.
            ToastUtils.show(getString(R.string.zwzxbb));
        }
    }
}
