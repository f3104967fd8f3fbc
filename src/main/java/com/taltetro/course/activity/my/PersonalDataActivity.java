/*
 * Shows the user's phone, nickname and avatar, first from intent extras and then from a user-info
 * request. The request's reply comes back through onParserResult. initData creates MineModel and
 * registers this activity as its listener. onResume calls getUserInfo on that model, so the model
 * must exist before the first resume. Tapping the nickname row sends the shown nickname to the
 * edit screen, and coming back triggers a fresh request.
 */
package com.taltetro.course.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.util.GlideUtil;

/**
 * 个人资料：先显示 MyFragment 传来的 "phone"、"name"、"avatar"，每次回到本页再按 /v3/user/myinfo 刷新；
 * 昵称一行打开 ModifyNickNameActivity。
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener, DataParserInterface {

    private ImageView iv_back;
    private ImageView iv_tou;
    private TextView tv_title;
    private TextView tv_nickname;
    private TextView tv_phone;
    private View ll_nickname;
    private MineModel mineModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initBeforeCreate() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_tou = findViewById(R.id.iv_tou);
        tv_title = findViewById(R.id.tv_title);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_phone = findViewById(R.id.tv_phone);
        ll_nickname = findViewById(R.id.ll_nickname);
        tv_title.setText("个人资料");
        bindOnClickListener(this, iv_back, ll_nickname);
    }

    @Override
    protected void initData() {
        mineModel = new MineModel(this);
        mineModel.addResponseListener(this);
        // The extras give something to show before the request returns. A missing extra shows
        // empty text.
        tv_phone.setText(getIntent().getStringExtra("phone"));
        tv_nickname.setText(getIntent().getStringExtra("name"));
        String avatar = getIntent().getStringExtra("avatar");
        // The intent avatar is loaded exactly as given. The refreshed avatar in onParserResult is
        // prefixed with Api.BASE_URL, so the two sources expect different path forms.
        GlideUtil.loadCircleImage(this, avatar, iv_tou, R.drawable.wode_touxiang_weidenglu);
    }

    @Override
    protected void logic() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 改完昵称回来时也要刷新
        mineModel.getUserInfo();
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            finish();
        } else if (v == ll_nickname) {
            Intent intent = new Intent(this, ModifyNickNameActivity.class);
            // Sends whatever nickname is on screen, which may be the intent value or the refreshed
            // one.
            intent.putExtra("name", tv_nickname.getText().toString());
            startActivity(intent);
        }
    }

    @Override
    public void onParserResult(String url, String result, int code) {
        // Acts only on the user-info path with code 1 and non-null model data. Any other url, a
        // failing code or missing data leaves the screen unchanged and shows no message.
        if ("/v3/user/myinfo".equals(url) && code == 1 && mineModel.userInfo != null
                && mineModel.userInfo.getData() != null) {
            tv_nickname.setText(mineModel.userInfo.getData().getName());
            String avatar = mineModel.userInfo.getData().getAvatar();
            // An empty avatar keeps the current image instead of loading Api.BASE_URL on its own.
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtil.loadCircleImage(this, Api.BASE_URL + avatar, iv_tou, R.drawable.wode_touxiang_weidenglu);
            }
        }
    }
}
