/*
 * Launch screen. It fades the background in, then decides whether to show a first-run prompt
 * before opening MainActivity. logic starts a 3-second fade. When the fade ends, a stored flag is
 * checked: if the user has already accepted, MainActivity opens straight away; otherwise the
 * prompt dialog must be accepted first.
 */
package com.taltetro.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.other.widget.SplashPromptDialog;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initBeforeCreate() {
        // Set before the layout is created so that init can configure the bars itself.
        setDontSetImmersiveBar(true);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // White status bar with dark icons, bars hidden, and content kept inside the system window
        // insets.
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void logic() {
        startTweened();

    }

    private void startTweened() {
        //淡入
        AlphaAnimation animation; // 透明度
        // Fades ll_bg from 30% to full opacity over 3000 ms.
        animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(3000); // 设置播放时间

        ll_bg.startAnimation(animation);
        // Only the end callback matters here: it moves on to the prompt check after the fade.
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                showPromptDialog();
            }
        });
    }

    private void showPromptDialog() {
        // The flag defaults to false, so on first launch and after app data is cleared the prompt
        // appears.
        boolean isagreesplashprompy = PreferenceUtil.getBoolean(this, "isagreesplashprompy", false);
        if (isagreesplashprompy) {
            enterUI();
        } else {
            new SplashPromptDialog(this, new SplashPromptDialog.OnSureClickListener() {
                @Override
                public void onSureClick() {
                    // The agreement is saved before leaving, so later launches skip the dialog.
                    PreferenceUtil.putBoolean(SplashActivity.this, "isagreesplashprompy", true);
                    enterUI();
                }

                @Override
                public void onCancelClick() {
                    // Cancel closes the app screen without saving anything, so the prompt shows
                    // again on the next launch.
                    finish();
                }
            }).show();
        }
    }

    private void enterUI() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash keeps Back in MainActivity from returning here.
        finish();
    }

}
