/*
 * Agent hub screen. It shows a menu of agent features chosen by the stored user role, plus a share
 * poster and a rules link loaded from the team index request. initView finds the views and creates
 * agentAdapter. initData then builds the menu for the role and calls getdata. The response sets
 * url, which the rules button needs, and loads the role's poster into iv_img. The poster is
 * resized to the screen width. Menu clicks are routed by item label, so the labels added in
 * initData and the ones compared in the click handler must match exactly.
 */
package com.taltetro.course.activity.agent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.taltetro.course.R;
import com.taltetro.course.activity.agent.adapter.AgentAdapter;
import com.taltetro.course.activity.agent.data.AgentApData;
import com.taltetro.course.activity.agent.data.AgentData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.other.util.ScreenUtils;
import com.hjq.gson.factory.GsonFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgentActivity extends BaseActivity {

    private ImageView iv_img;
    private RecyclerView recyclerview;
    private AgentAdapter agentAdapter;
    /**
     * Rules page link from the server. The rules button does nothing until a successful response
     * sets it.
     */
    private String url;
    /**
     * Role read from preferences: "1" and "2" select different menus and posters. Any other value,
     * including the default "0", gives an empty menu and no poster.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void initData() {
        // Reads the stored role. agentAdapter must already exist, created in initView, or the
        // setList call below fails.
        type = PreferenceUtil.getString(AgentActivity.this, "type", "0");
        List<AgentApData> agentApData = new ArrayList<>();
        // Role "1" gets all five entries and role "2" gets only the first two.
        if (type.equals("1")) {
            //团长
            agentApData.add(new AgentApData("我的收益", R.drawable.icon_wodeshouyi));
            agentApData.add(new AgentApData("专属链接", R.drawable.icon_zhuanshulianjie));
            agentApData.add(new AgentApData("成员收益", R.drawable.icon_tuanduishouyi));
            agentApData.add(new AgentApData("团队成员", R.drawable.icon_tuanduichengyuan));
            agentApData.add(new AgentApData("任务奖励", R.drawable.icon_renwujiangli));

        } else if (type.equals("2")) {
            //团员
            agentApData.add(new AgentApData("我的收益", R.drawable.icon_wodeshouyi));
            agentApData.add(new AgentApData("专属链接", R.drawable.icon_zhuanshulianjie));
        }
        agentAdapter.setList(agentApData);
        // Dispatch compares the tapped item's label with the same literal strings used above. An
        // item whose label matches none opens nothing.
        agentAdapter.setOnItemClickListener((adapter, view, position) -> {
            AgentApData agentApData1 = agentAdapter.getData().get(position);
            if (agentApData1.getName().equals("我的收益")) {
                startActivity(new Intent(this, AgentMyActivity.class));
            } else if (agentApData1.getName().equals("专属链接")) {
                startActivity(new Intent(this, AgentPosterActivity.class));
            } else if (agentApData1.getName().equals("成员收益")) {
                startActivity(new Intent(this, AgentMemberActivity.class));
            } else if (agentApData1.getName().equals("团队成员")) {
                startActivity(new Intent(this, AgentTeamActivity.class));
            } else if (agentApData1.getName().equals("任务奖励")) {
                startActivity(new Intent(this, AgentTaskActivity.class));
            }
        });

        getdata();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.tv_sygz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the rules link has loaded, or after a failed load, is ignored.
                if (TextUtils.isEmpty(url))
                    return;

                Intent intent = new Intent(AgentActivity.this, AgentRuleActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        iv_img = findViewById(R.id.iv_img);
        recyclerview = findViewById(R.id.recyclerview);
        // Two columns, scrolling vertically.
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        agentAdapter = new AgentAdapter();
        recyclerview.setAdapter(agentAdapter);
    }

    @Override
    protected void logic() {

    }

    private void getdata() {
        // Fetched on the io scheduler and handled on the main thread. Errors are swallowed, so a
        // failure leaves the menu in place with no poster and no rules link.
        OkhttpUtil.newInstance().createApi(Api.class).TeamIndex().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(String s) {
                AgentData agentData = GsonFactory.getSingletonGson().fromJson(s, AgentData.class);
                // Needs both code 1 and a non-null data object. Otherwise nothing changes.
                if (agentData.getCode() == 1) {
                    if (agentData.getData() != null) {
                        url = agentData.getData().getGuize();
                        // Caches every variant on disk, decodes at full size, and uses RGB_565 to
                        // halve memory per pixel compared with ARGB_8888.
                        RequestOptions options = new RequestOptions().
                                diskCacheStrategy(DiskCacheStrategy.ALL) //设置 磁盘缓存 都缓存
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .format(DecodeFormat.PREFER_RGB_565);
                        // The role picks which poster to load. The two branches differ only in the
                        // image path.
                        if (type.equals("1")){
                            Glide.with(AgentActivity.this).setDefaultRequestOptions(options).asBitmap().load(Api.BASE_URL + agentData.getData().getTuanzhang_share_img())
                                    .transform(new RoundedCorners(10)).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    // Scales the height to fill the screen width while keeping the
                                    // aspect ratio. Multiplying before dividing keeps precision.
                                    // For example, a 750×1334 poster on a 1080-px-wide screen
                                    // gives 1080 × 1334 / 750 = 1920.96, truncated to 1920. A
                                    // zero-width bitmap would divide by zero.
                                    int h = ScreenUtils.getScreenWidth(AgentActivity.this) * height / width;
                                    ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
                                    // The existing layout params object is changed in place, and
                                    // setImageBitmap then shows the bitmap at that size.
                                    layoutParams.height = h;
                                    layoutParams.width = ScreenUtils.getScreenWidth(AgentActivity.this);
                                    iv_img.setImageBitmap(bitmap);
                                }
                            });
                        }else if (type.equals("2")){
                            Glide.with(AgentActivity.this).setDefaultRequestOptions(options).asBitmap().load(Api.BASE_URL + agentData.getData().getTuanyuan_share_img())
                                    .transform(new RoundedCorners(10)).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    // Same aspect-ratio scaling as in the role "1" branch, applied
                                    // to the role "2" poster.
                                    int h = ScreenUtils.getScreenWidth(AgentActivity.this) * height / width;
                                    ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
                                    layoutParams.height = h;
                                    layoutParams.width = ScreenUtils.getScreenWidth(AgentActivity.this);
                                    iv_img.setImageBitmap(bitmap);
                                }
                            });
                        }

                    }
                }
            }
        });
    }

}
