/*
 * Course-content page: it loads the content info, fills the catalogue, handout, intro,
 * related-lesson and comment views, and picks a default lesson. Every server reply arrives through
 * onParserResult, keyed by URL, and only replies with code 1 are acted on. Choosing a lesson
 * requests its video first, and only a successful video reply reports the old lesson's progress,
 * switches class_id, loads that lesson's comments and starts playback. Progress is also reported
 * when playback completes and when the page is destroyed. Setting allTime back to 0 after each
 * report keeps one playback from being reported twice.
 */
package com.taltetro.course.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.taltetro.course.R;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.activity.my.IntegralActivity;
import com.taltetro.course.domain.response.SpecialDetailsData;
import com.taltetro.course.domain.response.ThemeCommentData;
import com.taltetro.course.network.request.ClassVideoProgressRequest;
import com.taltetro.course.other.adapter.SpeciaCatalogueAdapter;
import com.taltetro.course.other.adapter.SpeciaCommentAdapter;
import com.taltetro.course.other.adapter.SpeciaRelationAdapter;
import com.taltetro.course.other.adapter.SpeciaZLTitleAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.studentmodule.page.base.AliyunVodBaseActivity;
import com.taltetro.course.view.ShareDialog;
import com.taltetro.course.widget.AliyunVodPlayerView;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题（课程内容）学习页：目录、讲义、简介、相关课时、评论，选中课时后播放其视频并上报进度。
 * 附加参数：content_id(String)、set_id(int)，可选 name、home_img、sum、new_sum、class_id(String)、time(int)。
 */
public class SpecialDetailsActivity extends AliyunVodBaseActivity implements View.OnClickListener {

    @BindView(R.id.aliyunRenderView)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.img_normal)
    ImageView img_normal;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_zhuanlan_x)
    ImageView iv_zhuanlan_x;
    @BindView(R.id.iv_jiangyi_x)
    ImageView iv_jiangyi_x;
    @BindView(R.id.iv_jianjie_x)
    ImageView iv_jianjie_x;
    @BindView(R.id.iv_dianzan)
    ImageView iv_dianzan;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.iv_fenxiang)
    ImageView iv_fenxiang;
    @BindView(R.id.tv_dianzan)
    TextView tv_dianzan;
    @BindView(R.id.tv_baoming)
    TextView tv_baoming;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.rl_bom)
    LinearLayout rl_bom;
    @BindView(R.id.iv_jiangyi_img)
    PhotoView iv_jiangyi_img;
    @BindView(R.id.iv_jianjie_img)
    PhotoView iv_jianjie_img;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_zhuanlan_all)
    TextView tv_zhuanlan_all;
    @BindView(R.id.tv_guanlian)
    TextView tv_guanlian;
    @BindView(R.id.recyclerview_zhuanlan)
    RecyclerView recyclerview_zhuanlan;
    @BindView(R.id.zhuanlan_all)
    RecyclerView zhuanlan_all;
    @BindView(R.id.recyclerview_guanlian)
    RecyclerView recyclerview_guanlian;
    @BindView(R.id.recyclerview_pinglun)
    RecyclerView recyclerview_pinglun;
    @BindView(R.id.ll_edit_pingjia)
    LinearLayout ll_edit_pingjia;
    @BindView(R.id.cl_zhuanlan)
    RelativeLayout cl_zhuanlan;
    @BindView(R.id.cl_jiangyi)
    ConstraintLayout cl_jiangyi;
    @BindView(R.id.cl_jianjie)
    ConstraintLayout cl_jianjie;
    @BindView(R.id.iv_jianjie_td)
    ImageView iv_jianjie_td;
    @BindView(R.id.iv_jiangyi_td)
    ImageView iv_jiangyi_td;

    /**
     * Sent as a string in every request; read as an int extra, so callers must put it as an int,
     * as fromRecord does.
     */
    private int set_id;
    private String content_id, class_id, video_id, cover;
    /**
     * 已请求视频、尚未获准的课时；获准后才换成 class_id
     */
    private String next_class_id;
    /**
     * 从学习记录进入时要跳到的播放位置
     */
    private int seekTime;
    /**
     * isBuy gates both playback and the buy/points buttons; isCollect is flipped only after a
     * successful collect call; refreshComment is set before opening the comment writer and
     * consumed once in onResume.
     */
    private boolean isBuy, isCollect, refreshComment;

    /**
     * Holds only catalogue rows whose sublist is non-empty, so every get(0) on a row's sublist in
     * this class can rely on an element being there.
     */
    private List<SpecialDetailsData.DataBean.ClassinfoBean> classList = new ArrayList<>();
    private SpeciaZLTitleAdapter zlTitleAdapter;
    private SpeciaCatalogueAdapter catalogueAdapter;
    private SpeciaRelationAdapter relationAdapter;
    private SpeciaCommentAdapter commentAdapter;

    /**
     * 学习记录进入：定位到上次的课时和播放位置（已看完则从头开始）
     */
    public static void fromRecord(Context context, String content_name, int set_id, int content_id, int class_id, int alltime, int time) {
        // The ids are put as strings because init reads them with getStringExtra; set_id stays an
        // int for getIntExtra. Example: time 120 of alltime 600 resumes at 120, while time 600 of
        // 600 gives 0.
        Intent intent = new Intent(context, SpecialDetailsActivity.class);
        intent.putExtra("content_id", "" + content_id);
        intent.putExtra("set_id", set_id);
        intent.putExtra("name", content_name);
        intent.putExtra("class_id", "" + class_id);
        intent.putExtra("time", time < alltime ? time : 0);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_details;
    }

    @Override
    protected void initBeforeCreate() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Intent extras are shown at once, so the name, counts and cover appear before the
        // content-info reply arrives.
        super.init(savedInstanceState);
        Intent intent = getIntent();
        content_id = intent.getStringExtra("content_id");
        set_id = intent.getIntExtra("set_id", 0);
        class_id = intent.getStringExtra("class_id");
        seekTime = intent.getIntExtra("time", 0);
        cover = intent.getStringExtra("home_img");
        tv_name.setText(intent.getStringExtra("name"));
        // The caller's counts take priority: showContent writes its own total only while tv_time
        // is still empty. Concatenating with "" accepts either numbers or strings as extras.
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("sum")) {
            tv_time.setText(String.format("已更%s课时/共%s课时", "" + extras.get("new_sum"), "" + extras.get("sum")));
        }
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this).load(Api.BASE_URL + cover).into(img_normal);
        }
    }

    @Override
    protected void initView() {
        // All three overlay panels start hidden and open only through their buttons in onClick.
        bindOnClickListener(this, iv_back, tv_zhuanlan_all, iv_zhuanlan_x, iv_jiangyi_td, iv_jiangyi_x,
                iv_jianjie_td, iv_jianjie_x, iv_shoucang, iv_fenxiang, tv_baoming, tv_jifen, ll_edit_pingjia);
        cl_zhuanlan.setVisibility(View.GONE);
        cl_jiangyi.setVisibility(View.GONE);
        cl_jianjie.setVisibility(View.GONE);
        recyclerview_zhuanlan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        zhuanlan_all.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_guanlian.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_pinglun.setLayoutManager(new LinearLayoutManager(this));
        // Created here, unlike the other adapters, because comment replies and the onResume
        // refresh can use it before showContent has run.
        commentAdapter = new SpeciaCommentAdapter();
        recyclerview_pinglun.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ThemeCommentData.DataBean bean = commentAdapter.getData().get(position);
                Intent intent = new Intent(SpecialDetailsActivity.this, CommentDetailsActivity.class);
                intent.putExtra("talk_id", bean.getId() + "");
                intent.putExtra("avatar", Api.BASE_URL + bean.getUser_logo());
                intent.putExtra("name", bean.getUser_name() + "");
                intent.putExtra("content", bean.getContent() + "");
                startActivity(intent);
            }
        });
        // 点赞 / 取消点赞，成功后重新取本课时的评论
        commentAdapter.addChildClickViewIds(R.id.ll_dianzan);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ThemeCommentData.DataBean bean = commentAdapter.getData().get(position);
            if (checkLogin()) {
                // Requires login; the flag sent is the inverse of the current like state, and the
                // "/v3/talk/up" reply reloads the comments.
                homeModel.talkUp(bean.getId() + "", bean.isUser_up() ? "0" : "1", "talk");
            }
        });
    }

    @Override
    protected void initData() {
        // Autoplay is set before any lesson is chosen, so the first playVideoByVideoId call does
        // not need a separate start.
        mAliyunVodPlayerView.setAutoPlay(true);
        // contentinfo(set_id, content_id): HomeModel 的两个参数依次作为 set_id、content_id 发送
        homeModel.getContentinfo(set_id + "", content_id);
    }

    @Override
    protected void logic() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once after returning from the comment writer, and only when a lesson is current, so
        // a new comment shows without reopening the page.
        if (refreshComment && !TextUtils.isEmpty(class_id)) {
            refreshComment = false;
            homeModel.getTalkClassTheme(class_id);
        }
    }

    private void showContent(SpecialDetailsData.DataBean data) {
        // Buying hides both the enroll and points buttons, and the value is also passed into the
        // catalogue and related adapters when they are built below.
        isBuy = data.isIs_buy();
        isCollect = data.isIs_collect();
        tv_name.setText(data.getName());
        tv_dianzan.setText("" + data.getUp());
        tv_jianjie.setText(data.getContent());
        tv_baoming.setVisibility(isBuy ? View.GONE : View.VISIBLE);
        tv_jifen.setVisibility(isBuy ? View.GONE : View.VISIBLE);
        iv_shoucang.setImageResource(isCollect ? R.drawable.icon_shoucang_pre : R.drawable.icon_shoucang_grey);
        if (!TextUtils.isEmpty(data.getCover())) {
            cover = data.getCover();
            Glide.with(this).load(Api.BASE_URL + cover).into(img_normal);
        }
        // The handout button is shown only when there is an image, so the handout panel cannot be
        // opened empty; the intro panel has no such check.
        iv_jiangyi_td.setVisibility(TextUtils.isEmpty(data.getJiangyi_img()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.getJiangyi_img())) {
            Glide.with(this).load(Api.BASE_URL + data.getJiangyi_img()).into(iv_jiangyi_img);
        }
        if (!TextUtils.isEmpty(data.getJianjie_img())) {
            Glide.with(this).load(Api.BASE_URL + data.getJianjie_img()).into(iv_jianjie_img);
        }

        // Rebuilt on each reply; rows with no sublist entry are dropped to keep the invariant
        // noted on classList.
        classList.clear();
        if (data.getClassinfo() != null) {
            for (SpecialDetailsData.DataBean.ClassinfoBean bean : data.getClassinfo()) {
                // 每一行只显示 sublist 的第一项，空的行跳过
                if (bean.getSublist() != null && !bean.getSublist().isEmpty()) {
                    classList.add(bean);
                }
            }
        }
        // Falls back to the filtered row count, for example "共5课时" for five non-empty rows, only
        // when no count was passed in the intent.
        if (TextUtils.isEmpty(tv_time.getText())) {
            tv_time.setText(String.format("共%s课时", classList.size()));
        }
        // The adapters are recreated on each content reply because they capture isBuy at
        // construction.
        zlTitleAdapter = new SpeciaZLTitleAdapter();
        catalogueAdapter = new SpeciaCatalogueAdapter(isBuy);
        relationAdapter = new SpeciaRelationAdapter(isBuy);
        recyclerview_zhuanlan.setAdapter(zlTitleAdapter);
        zhuanlan_all.setAdapter(catalogueAdapter);
        recyclerview_guanlian.setAdapter(relationAdapter);
        // Shared by the title strip and the full catalogue; both show classList in the same order,
        // so the position maps to the same row in either list.
        OnItemClickListener classClick = new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                cl_zhuanlan.setVisibility(View.GONE);
                selectClass(classList.get(position).getSublist().get(0));
            }
        };
        zlTitleAdapter.setOnItemClickListener(classClick);
        catalogueAdapter.setOnItemClickListener(classClick);
        relationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<SpecialDetailsData.DataBean.ClassinfoBean.SublistBean.ClassInfoBean> list = relationAdapter.getData();
                SpecialDetailsData.DataBean.ClassinfoBean.SublistBean.ClassInfoBean item = list.get(position);
                // A related lesson goes straight to playClass without selectClass, so the
                // catalogue selection and the related list stay as they are.
                if (!canWatch(item.getIs_free())) {
                    return;
                }
                playClass(item.getId() + "");
            }
        });
        zlTitleAdapter.setList(classList);
        catalogueAdapter.setList(classList);

        // 默认课时：传入的 class_id，其次服务端标记的上次学习，最后第一个
        SpecialDetailsData.DataBean.ClassinfoBean.SublistBean first = null;
        // An exact class_id match wins and stops the scan; otherwise the earliest row flagged as
        // selected is kept, because later flagged rows are ignored once first is set. Example: no
        // id match, rows 2 and 3 flagged, row 2 is chosen.
        for (SpecialDetailsData.DataBean.ClassinfoBean bean : classList) {
            SpecialDetailsData.DataBean.ClassinfoBean.SublistBean sub = bean.getSublist().get(0);
            if (!TextUtils.isEmpty(class_id) && class_id.equals(sub.getId() + "")) {
                first = sub;
                break;
            }
            if (first == null && sub.isSel()) {
                first = sub;
            }
        }
        // With no match and no flag the first row is used; an empty catalogue selects nothing and
        // plays nothing.
        if (first == null && !classList.isEmpty()) {
            first = classList.get(0).getSublist().get(0);
        }
        if (first != null) {
            selectClass(first);
        }
    }

    private boolean canWatch(int is_free) {
        // A lesson can be watched when the content is bought or the lesson's is_free is 1; any
        // other case shows a toast and refuses.
        if (isBuy || is_free == 1) {
            return true;
        }
        ToastUtils.show("请购买后观看");
        return false;
    }

    private void selectClass(SpecialDetailsData.DataBean.ClassinfoBean.SublistBean sub) {
        for (SpecialDetailsData.DataBean.ClassinfoBean bean : classList) {
            // Marks rows by object identity on each row's first sub-item, so exactly the passed
            // item is selected and all others are cleared.
            bean.getSublist().get(0).setSel(bean.getSublist().get(0) == sub);
        }
        zlTitleAdapter.notifyDataSetChanged();
        catalogueAdapter.notifyDataSetChanged();
        List<SpecialDetailsData.DataBean.ClassinfoBean.SublistBean.ClassInfoBean> related = sub.getClass_info();
        relationAdapter.setList(related);
        // The related header and list are hidden together when the lesson has no related lessons.
        boolean hasRelated = related != null && !related.isEmpty();
        tv_guanlian.setVisibility(hasRelated ? View.VISIBLE : View.GONE);
        recyclerview_guanlian.setVisibility(hasRelated ? View.VISIBLE : View.GONE);
        // The related list updates even for a locked lesson, but the video and class_id stay on
        // the previous lesson.
        if (canWatch(sub.getIs_free())) {
            playClass(sub.getId() + "");
        }
    }

    /**
     * 切换课时：先取视频，获准后再上报上一个课时的进度、换课时并取评论
     */
    private void playClass(String classId) {
        // class_id changes only on a successful video reply, so the progress sent at that moment
        // still belongs to the old lesson; a second call before the reply overwrites this value,
        // and the switch uses the most recent id.
        next_class_id = classId;
        homeModel.getVideo(classId);
    }

    @Override
    public void onParserResult(String url, String result, int code) {
        super.onParserResult(url, result, code);
        // Replies with any code other than 1 are left to the base class.
        if (code != 1) {
            return;
        }
        switch (url) {
            case "/v3/coursecontent/contentinfo":
                SpecialDetailsData data = fromJson(result, SpecialDetailsData.class);
                if (data != null && data.getData() != null) {
                    showContent(data.getData());
                }
                break;
            case "/v3/course/getVideo":
                if (homeModel.videoModel != null && homeModel.videoModel.getData() != null) {
                    // The order matters: progress is submitted while class_id still names the
                    // previous lesson, and only then is the new id taken and its comments
                    // requested. The video data is read from homeModel.videoModel rather than from
                    // result.
                    submitPlayingProgress();
                    class_id = next_class_id;
                    homeModel.getTalkClassTheme(class_id);
                    // Marks the related item matching the new lesson so the list shows which one
                    // is playing.
                    for (SpecialDetailsData.DataBean.ClassinfoBean.SublistBean.ClassInfoBean bean : relationAdapter.getData()) {
                        bean.setSel(class_id.equals(bean.getId() + ""));
                    }
                    relationAdapter.notifyDataSetChanged();
                    video_id = homeModel.videoModel.getData().getVideo_id();
                    // With no video id the cover stays visible and nothing plays.
                    if (!TextUtils.isEmpty(video_id)) {
                        img_normal.setVisibility(View.GONE);
                        playVideoByVideoId();
                    }
                }
                break;
            case "/v3/talk/up":
                homeModel.getTalkClassTheme(class_id);
                break;
            case "/v3/talk/class_theme":
                ThemeCommentData comments = fromJson(result, ThemeCommentData.class);
                // A reply that fails to parse passes null to the adapter.
                commentAdapter.setList(comments == null ? null : comments.getData());
                break;
        }
    }

    @Override
    protected void onVideoPrepared() {
        // The seek happens once; clearing seekTime makes later lessons start from the beginning.
        if (seekTime > 0) {
            mAliyunVodPlayerView.seekTo(seekTime);
            seekTime = 0;
        }
    }

    /**
     * 上报当前课时的播放进度（/v3/course/doclass），视频未准备好时不报
     */
    public void submitPlayingProgress() {
        if (allTime < 1) {
            return;
        }
        time_stop = System.currentTimeMillis();
        // The position is read before building the request, and time_start comes from the
        // inherited playback state.
        currentPosition = mAliyunVodPlayerView.getCurrentPosition();
        ClassVideoProgressRequest request = new ClassVideoProgressRequest();
        request.setSon_token(mApp.getSonToken())
                .setSet_id(set_id + "")
                .setContent_id(content_id)
                .setClass_id(class_id)
                .setEdu(mApp.getEdu())
                .setTime_start(time_start)
                .setTime_stop(time_stop)
                .setTime(currentPosition)
                .setAlltime(allTime)
                .setPercentage(Math.min(1d, currentPosition / allTime));
        request(request);
        // Clearing allTime blocks a second report for the same playback, for example onCompletion
        // followed by onDestroy, until allTime is set again.
        allTime = 0;
    }

    @Override
    public void onCompletion() {
        submitPlayingProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last progress report is sent before the player view is destroyed, because it reads
        // the player's position.
        submitPlayingProgress();
        mAliyunVodPlayerView.onDestroy();
    }

    @Override
    protected String getVideoId() {
        return video_id;
    }

    @Override
    protected int getVideoOrAudio() {
        return 0;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public AliyunVodPlayerView getAliyunRenderViewGetter() {
        return mAliyunVodPlayerView;
    }

    private boolean checkLogin() {
        if (TextUtils.isEmpty(mApp.getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            finish();
        } else if (v == tv_zhuanlan_all) {
            cl_zhuanlan.setVisibility(View.VISIBLE);
        } else if (v == iv_zhuanlan_x) {
            cl_zhuanlan.setVisibility(View.GONE);
        } else if (v == iv_jiangyi_td) {
            cl_jiangyi.setVisibility(View.VISIBLE);
        } else if (v == iv_jiangyi_x) {
            cl_jiangyi.setVisibility(View.GONE);
        } else if (v == iv_jianjie_td) {
            cl_jianjie.setVisibility(View.VISIBLE);
        } else if (v == iv_jianjie_x) {
            cl_jianjie.setVisibility(View.GONE);
        } else if (v == iv_shoucang) {
            if (checkLogin()) {
                collect();
            }
        } else if (v == iv_fenxiang) {
            // The share link carries the stored user_id, or 0 when none is stored, together with
            // set_id; the cover URL falls back to the intent's home_img when the server sent no
            // cover.
            new ShareDialog(this, tv_name.getText().toString(), "", Api.BASE_URL + cover,
                    Api.BASE_URL + "/share/index?" + "user_id=" + PreferenceUtil.getInt(this, "user_id", 0) + "&&set_id=" + set_id).show();
        } else if (v == tv_baoming) {
            if (checkLogin()) {
                // This target receives set_id as a string and content_id under the key "classId".
                Intent intent = new Intent(this, ChoiceSpecialActivity.class);
                intent.putExtra("set_id", "" + set_id);
                intent.putExtra("classId", content_id);
                startActivity(intent);
            }
        } else if (v == tv_jifen) {
            if (checkLogin()) {
                // Unlike the enroll page, the points page receives set_id as an int.
                Intent intent = new Intent(this, IntegralActivity.class);
                intent.putExtra("set_id", set_id);
                startActivity(intent);
            }
        } else if (v == ll_edit_pingjia) {
            // A comment needs both login and a current lesson; refreshComment makes onResume
            // reload the comments on return.
            if (checkLogin() && !TextUtils.isEmpty(class_id)) {
                refreshComment = true;
                Intent intent = new Intent(this, WriteCommentActivity.class);
                intent.putExtra("content_id", content_id);
                intent.putExtra("class_id", class_id);
                intent.putExtra("tag", 1);
                startActivity(intent);
            }
        }
    }

    /**
     * 收藏 / 取消收藏本专题
     */
    private void collect() {
        Api api = OkhttpUtil.newInstance().createApi(Api.class);
        // The current isCollect picks removal or addition, and the flag flips only when the server
        // answers code 1.
        Observable<String> call = isCollect ? api.delMyCourse(set_id + "", content_id)
                : api.addMyCourse(set_id + "", content_id, content_id);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        BaseData baseData = fromJson(s, BaseData.class);
                        if (baseData.getCode() == 1) {
                            isCollect = !isCollect;
                            iv_shoucang.setImageResource(isCollect ? R.drawable.icon_shoucang_pre : R.drawable.icon_shoucang_grey);
                            ToastUtils.show(isCollect ? "收藏成功" : "已取消收藏");
                        } else {
                            ToastUtils.show(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
