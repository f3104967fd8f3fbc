/*
 * Shows the invite-and-share page for one activity id. initData reads the id from the launching
 * extras. It then either sends a logged-out user to login or calls getShareList. The response
 * handler loads two images, the invite count, the points total and the invite log into the views.
 * It also stores the rule, description and name in fields that the click handlers set up in
 * initView read later. initView must have created sharePhoneadapter before any response arrives,
 * because onNext passes the log list to it.
 */
package com.taltetro.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taltetro.course.R;
import com.taltetro.course.activity.my.ContentWebActivity;
import com.taltetro.course.activity.my.IntegralActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.model.ShareIndexData;
import com.taltetro.course.other.adapter.SharePhoneadapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.view.ShareDialog;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_jiangli)
    ImageView iv_jiangli;
    @BindView(R.id.tv_sygz)
    TextView tv_sygz;
    @BindView(R.id.tv_yaoqing)
    TextView tv_yaoqing;
    @BindView(R.id.tv_renshu)
    TextView tv_renshu;
    @BindView(R.id.tv_zhongxin)
    TextView tv_zhongxin;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    /**
     * Created in initView and filled by getShareList with the invite log entries.
     */
    private SharePhoneadapter sharePhoneadapter;
    /**
     * Set only by a successful getShareList response (fwb holds the rule text). Until then they
     * are null, so an early tap on share or rules passes null values on.
     */
    private String fwb, desc, name;
    /**
     * Activity id from the extras. Bundle.getInt returns 0 when the key is missing. It is used
     * both in the request and in the share link.
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initBeforeCreate() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }


    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, nothing is requested and the page stays empty.
        if (bundle != null) {
            id = bundle.getInt("id");

            // A null or empty token counts as logged out. The login screen opens and this one
            // closes, so the request is never sent.
            if (TextUtils.isEmpty(mApp.getToken())) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                getShareList();
            }

        }
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        sharePhoneadapter = new SharePhoneadapter();
        recyclerview.setAdapter(sharePhoneadapter);

        tv_yaoqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link is BASE_URL plus a query built from the current user id and this
                // page's id. For example, user 42 and id 7 give
                // "/share/index/recommend?user_id=42&id=7". The empty string is passed as the
                // third argument.
                ShareDialog sharePopupWindow = new ShareDialog(ShareActivity.this, name, desc, "", Api.BASE_URL + "/share/index/recommend?user_id=" + mApp.getUser_Id() + "&id=" + id);
                sharePopupWindow.show();
            }
        });

        tv_sygz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareActivity.this, ContentWebActivity.class);
                intent.putExtra("title", "活动规则");
                // The stored rule text goes to the web content screen under the key "data",
                // together with a fixed title.
                intent.putExtra("data", fwb);
                startActivity(intent);
            }
        });

        tv_zhongxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareActivity.this, IntegralActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void logic() {

    }


    private void getShareList() {
        // The id is sent as a string, so 7 becomes "7". The call runs on the io scheduler and
        // delivers on the main thread, so onNext can update views directly.
        OkhttpUtil.newInstance().createApi(Api.class).shareList(id + "").subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>() {
            @Override
            public void onError(Throwable e) {
                // Any network or parsing failure only shows the generic network-error toast.
                // Fields and views keep their previous values.
                ToastUtils.show(getResources().getString(R.string.neterror));
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                ShareIndexData shareIndexData = GsonFactory.getSingletonGson().fromJson(s, ShareIndexData.class);
                // Only code 1 updates the page. Any other code is dropped without a message.
                if (shareIndexData.getCode() == 1) {
                    fwb = shareIndexData.getData().getHuodong().getRule();
                    desc = shareIndexData.getData().getHuodong().getDesc();
                    name = shareIndexData.getData().getHuodong().getName();
                    // Image paths in the response are relative and are joined to BASE_URL before
                    // loading.
                    Glide.with(ShareActivity.this).load(Api.BASE_URL + shareIndexData.getData().getHuodong().getHuodong1_image()).into(iv_img);
                    Glide.with(ShareActivity.this).load(Api.BASE_URL + shareIndexData.getData().getHuodong().getHuodong2_image()).into(iv_jiangli);
                    // Appending "" turns the numbers into strings before they are shown.
                    tv_renshu.setText(shareIndexData.getData().getCount() + "");
                    tv_jifen.setText(shareIndexData.getData().getScore() + "");
                    sharePhoneadapter.setList(shareIndexData.getData().getLog());
                }

            }
        });

    }
}
