/*
 * Full-screen player that plays the VOD video whose id arrives in the "video_id" extra and closes
 * when playback completes. `AliyunVodBaseActivity` drives playback through the overridden hooks:
 * `getVideoId` supplies the id, `getVideoOrAudio` returns 1, and `getAliyunRenderViewGetter`
 * exposes the bound player view.
 */
package com.taltetro.course.activity.daili;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.studentmodule.page.base.AliyunVodBaseActivity;
import com.taltetro.course.widget.AliyunVodPlayerView;

public class DiLiVideoActivity  extends AliyunVodBaseActivity implements View.OnClickListener{

    private String video_id;

    @BindView(R.id.aliyunRenderView)
    AliyunVodPlayerView mAliyunVodPlayerView;


    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_info;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before `super.onCreate` runs the base setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getVideoOrAudio() {
        return 1;
    }

    @Override
    protected void logic() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected String getVideoId() {
        // Re-reads the extra on every call; the result is null if the launching intent did not set
        // "video_id".
        video_id = getIntent().getStringExtra("video_id");
        return video_id;
    }

    @Override
    public void onClick(View v){

    }

    @Override
    protected void initData() {
        // Locks full screen, turns on autoplay and hides the view returned by `getBuju` before
        // playback starts.
        mAliyunVodPlayerView.setFullScreenLocked(true);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.getBuju().setVisibility(View.GONE);
        playVideoByVideoId();
    }

    public void submitPlayingProgress(){

    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The player is released after the base class has finished its own teardown.
        mAliyunVodPlayerView.onDestroy();
    }

    @Override
    public void onCompletion(){
        // Closes the screen as soon as playback ends, so no end state is shown.
        finish();
    }

    @Override
    public AliyunVodPlayerView getAliyunRenderViewGetter() {
        return mAliyunVodPlayerView;
    }


    boolean isUserPausedByHand = false;
}
