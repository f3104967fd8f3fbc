/*
 * Plays one lesson video full screen and reports to the server how far the student got when the
 * page closes. The base player activity calls getVideoId to learn which video to play, and that
 * call also caches the ids sent with the progress report. initData locks the player controls,
 * turns on autoplay and starts playback. On destroy, the start and stop times, current position
 * and total length go out in a ClassVideoProgressRequest. When the video ends the page finishes,
 * so the report is sent through onDestroy.
 */
package com.taltetro.course.studentmodule.page;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.network.request.ClassVideoProgressRequest;
import com.taltetro.course.studentmodule.page.base.AliyunVodBaseActivity;
import com.taltetro.course.widget.AliyunVodPlayerView;

/**
 * 课程播放页面
 */
public class LessonInfoActivity extends AliyunVodBaseActivity implements View.OnClickListener {

    private int set_id;
    private int content_id;
    private int classId;
    private String video_id;
    private int homework_son_id;    // 作业ID
    @BindView(R.id.aliyunRenderView)
    AliyunVodPlayerView mAliyunVodPlayerView;  // 视频播放器View

    /**
     * When true, submitPlayingProgress takes the stop time from the inherited pause timestamp
     * instead of the current clock.
     */
    boolean isUserPausedByHand = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_info;
    }

    @Override
    protected void initBeforeCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏顶部状态栏(全屏显示）
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getVideoId() {
        // Missing int extras default to 0, and those zeros are later sent in the report as "0".
        video_id = getIntent().getStringExtra("video_id");
        set_id = getIntent().getIntExtra("set_id", 0);
        content_id = getIntent().getIntExtra("content_id", 0);
        classId = getIntent().getIntExtra("classId", 0);
        homework_son_id = getIntent().getIntExtra("homework_son_id", 0);
        return video_id;
    }

    @Override
    protected int getVideoOrAudio() {
        return 0;
    }

    @Override
    public AliyunVodPlayerView getAliyunRenderViewGetter() {
        return mAliyunVodPlayerView;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // 设置全屏状态下，播放器控件锁屏
        mAliyunVodPlayerView.setFullScreenLocked(true);
        // 设置自动播放
        mAliyunVodPlayerView.setAutoPlay(true);
        // Runs after the lock and autoplay settings, so playback starts with them in effect.
        playVideoByVideoId();
    }

    @Override
    protected void logic() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The report reads the player's current position, so it must run before
        // mAliyunVodPlayerView.onDestroy releases the player.
        submitPlayingProgress();
        mAliyunVodPlayerView.onDestroy();
    }

    /**
     * 提交视频播放进度到服务器
     */
    public void submitPlayingProgress() {
        // Example: the user paused by hand at time T and left later, so T is reported as the stop
        // time rather than the moment of leaving.
        if (isUserPausedByHand) {
            time_stop = time_pause;
        } else {
            time_stop = System.currentTimeMillis();
        }
        // The stop time is updated first, but if the inherited allTime is below 1 (for example 0)
        // no request is sent.
        if (allTime < 1) return;
        currentPosition = mAliyunVodPlayerView.getCurrentPosition();
        ClassVideoProgressRequest classVideoProgressRequest = new ClassVideoProgressRequest();
        // Int ids are turned into strings by appending "", so set_id 12 is sent as "12". The
        // percentage is always the fixed 0.96.
        classVideoProgressRequest
                .setSon_token(mApp.getSonToken())
                .setSet_id(set_id + "")
                .setContent_id(content_id + "")
                .setClass_id(classId + "")
                .setEdu(mApp.getEdu())
                .setTime_start(time_start)
                .setTime_stop(time_stop)
                .setTime(currentPosition)
                .setAlltime(allTime)
                .setHomework_son_id(homework_son_id + "")
                .setPercentage(0.96d);
        request(classVideoProgressRequest);
    }

    @Override
    public void onCompletion() {
        // Finishing here leads to onDestroy, which submits the final progress.
        finish();
    }
}
