/*
 * Shows a weekly close-reading item on two pages, original text and explanation, and plays the
 * audio of the page in view through an AliPlayer. initData builds the player and the pages and
 * reads the item id from the intent. getWeeklyDetailsData fetches the item, hands it to both
 * fragments and asks homeModel for the audio; the answer in onParserResult sets the player's
 * source and prepares it. The bottom bar's position is not read back from the player: a Timer
 * counts it in nowProgress, one step per played second, with the period scaled by the speed. Play,
 * speed, page change, pause and completion all cancel the live timer before any new one starts.
 */
package com.taltetro.course.activity.weeklyread;

import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidAuth;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.WeeklyDetailsData;
import com.taltetro.course.fragment.weeklyread.ExplainFragment;
import com.taltetro.course.fragment.weeklyread.OriginalFragment;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.adapter.WeeklyReadDetailsPagerAdapter;
import com.taltetro.course.other.constant.GlobalPlayerConfig;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.util.LogManager;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 每周精读详情
 */
public class WeeklyDetailsActivity extends BaseActivity implements DataParserInterface {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_tab)
    TabLayout fl_tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_bofang)
    ImageView iv_bofang;
    @BindView(R.id.iv_xunhuan)
    ImageView iv_xunhuan;
    @BindView(R.id.iv_beisu)
    ImageView iv_beisu;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_stop_time)
    TextView tv_stop_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;//底部

    /**
     * Item id from the intent; -1 when the extra is absent, which makes getWeeklyDetailsData do
     * nothing.
     */
    private int id;
    private String audio_id;// 原文音频ID
    private String audio_id_new;//讲解音频ID
    private ArrayList<Fragment> fragmentList;
    private WeeklyReadDetailsPagerAdapter weeklyReadDetailsPagerAdapter;
    /**
     * Mirrors the player's loop flag so the loop button can toggle it and pick its icon.
     */
    private boolean isXunHuan = false;
    /**
     * Playback speed, cycling 1.0 → 1.5 → 0.5 → 1.0; it also sets the timer period.
     */
    private float beisu = 1.0f;
    /**
     * True whenever no ticking timer task is live. Every path checks it before cancelling and sets
     * it false right after scheduling.
     */
    private boolean isTimerCanceled = true;
    /**
     * A cancelled Timer cannot be scheduled again, so each start builds a new one and stores it
     * here.
     */
    private Timer timer;
    private boolean isZanting = true;// 默认是暂停的
    private AliPlayer aliyunVodPlayer;
    private String vid;
    private String palayAuth;
    private VidAuth mVidAuth;
    /**
     * Played position in whole seconds, counted up by timer ticks and set directly by seeks and
     * resets; it also drives the seekbar.
     */
    private int nowProgress;// 初始播放进度
    /**
     * Set on completion so the next play tap first seeks back to zero.
     */
    private boolean isPlayDone = false;// 标记是否播放结束了
    private HomeModel homeModel;
    private SurfaceView surfaceView;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weeklydetails;
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void initData() {
        // The player is created here, before any view listener or response uses it.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Only marks completion; onParserResult later swaps in a listener that also resets
                // the UI.
                isPlayDone = true;
            }
        });
        aliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The cast binds to getDuration before the division, so the milliseconds become
                // whole seconds: 125400 ms gives 125.
                int totalSeconds = (int) aliyunVodPlayer.getDuration() / 1000;
                String min_and_sec_time = ECJiaTimeUtil.getMinAndSecTime(totalSeconds);
                tv_stop_time.setText(min_and_sec_time);
                // Each newly prepared source starts the counter at zero, and
                // setPlayingProgressTime uses the new duration as the seekbar max.
                nowProgress = 0;
                setPlayingProgressTime();
            }
        });
        this.homeModel = new HomeModel(this);
        this.homeModel.addResponseListener(this);
        tv_title.setText(getString(R.string.mzjd));
        // With no "id" extra the value stays -1.
        id = getIntent().getIntExtra("id", -1);
        // Builds the fragments that getWeeklyDetailsData later reads by index.
        initTabLayoutData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native player; the player must not be used after this point.
        aliyunVodPlayer.release();
    }

    @Override
    protected void onPause() {// 当屏幕黑了，在跳转到另外一个界面时，暂停播放
        super.onPause();
        // Stops playback and the tick counter together, so the counter cannot run on while paused;
        // resuming needs a tap.
        aliyunVodPlayer.pause();
        if (!isTimerCanceled) {
            isTimerCanceled = true;
            timer.cancel();
        }
        isZanting = true;
        iv_bofang.setImageResource(R.drawable.icon_bofangqi_zanting);
        try {
            // Not reference-counted, so one release undoes any number of acquires. Any failure is
            // printed and ignored.
            wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // 创建一个Timer
        timer = new Timer();
        // 循环播放
        iv_xunhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isXunHuan) {
                    isXunHuan = false;
                    aliyunVodPlayer.setLoop(false);
                    iv_xunhuan.setImageResource(R.drawable.icon_bofangqi_xunhuan);
                } else {
                    isXunHuan = true;
                    aliyunVodPlayer.setLoop(true);
                    iv_xunhuan.setImageResource(R.drawable.icon_bofangqi_xunhuan_green);
                }
            }
        });
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A dim-screen wake lock keeps the device awake while audio plays; the play button
        // acquires it and pause or onPause releases it.
        wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                "AudioPlayerLock");
        wakeLock.setReferenceCounted(false);
        // 倍速
        iv_beisu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact float comparison holds because beisu is only ever assigned these three
                // literals.
                if (beisu == 1.0f) {
                    beisu = 1.5f;
                    iv_beisu.setImageResource(R.drawable.yinpin_beisu_1_5);
                } else if (beisu == 1.5f) {
                    beisu = 0.5f;
                    iv_beisu.setImageResource(R.drawable.yinpin_beisu_0_5);
                } else if (beisu == 0.5f) {
                    beisu = 1.0f;
                    iv_beisu.setImageResource(R.drawable.icon_bofangqi_beisu);
                }
                aliyunVodPlayer.setSpeed(beisu);

                // 当多次点击倍速时
                if (!isTimerCanceled) {
                    isTimerCanceled = true;
                    timer.cancel();
                }
                // While paused, the new speed is stored on the player but no timer starts; the
                // play tap schedules one with the new period.
                if (isZanting) {
                    return;
                }
                timer = new Timer();
                // First tick after 1 s, then every 1000/beisu ms. At 1.5 that is 666 ms, so each
                // played second is counted in about 0.67 s of real time; at 0.5 the period is 2000
                // ms.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Updates the bar inline rather than through
                                // setPlayingProgressTime, so this tick does not wrap at the
                                // duration.
                                nowProgress++;
                                seekbar.setProgress(nowProgress);
                                String min_and_sec_time = ECJiaTimeUtil.getMinAndSecTime(nowProgress);
                                tv_start_time.setText(min_and_sec_time);
                            }
                        });
                    }
                }, 1000, (int) (1000.0f / beisu));
                isTimerCanceled = false;
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seekbar units are seconds (its max is the duration in seconds), so position 42
                // seeks to 42000 ms. The counter jumps to the same value so ticks continue from
                // there.
                int progress1 = seekBar.getProgress();
                nowProgress = progress1;
                aliyunVodPlayer.seekTo(progress1 * 1000L);
            }
        });

        // 播放或停止
        iv_bofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After completion the player is at the end, so it is rewound to zero and the bar
                // reset before playing again.
                if (isPlayDone) {
                    isPlayDone = false;
                    aliyunVodPlayer.seekTo(0, IPlayer.SeekMode.Accurate);// 回到初始位置
                    nowProgress = 0;
                    setPlayingProgressTime();
                }

                if (isZanting) {
                    // 首先播放音视频
                    aliyunVodPlayer.start();
                    isZanting = false;
                    iv_bofang.setImageResource(R.drawable.icon_bofangqi_kaishi);

                    // 当多次点击播放时
                    if (!isTimerCanceled) {
                        isTimerCanceled = true;
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    nowProgress++;
                                    // Goes through setPlayingProgressTime, which wraps the counter
                                    // to 0 once it passes the duration.
                                    setPlayingProgressTime();
                                }
                            });

                        }
                    }, 1000, (int) (1000.0f / beisu));
                    isTimerCanceled = false;
                    try {
                        // Keeps the screen dim but awake while playing; failures are printed and
                        // ignored.
                        wakeLock.acquire();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 暂停播放
                    if (!isTimerCanceled) {
                        isTimerCanceled = true;
                        timer.cancel();
                    }
                    aliyunVodPlayer.pause();
                    isZanting = true;
                    iv_bofang.setImageResource(R.drawable.icon_bofangqi_zanting);
                    try {
                        wakeLock.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置底部播放进度
     */
    public void setPlayingProgressTime() {
        // Duration comes from the prepared source; before preparation this gives 0 and the seekbar
        // max becomes 0.
        int totalSeconds = (int) (aliyunVodPlayer.getDuration() / 1000);
        // Wraps instead of clamping. With a 125 s track, a counter at 126 goes back to 0.
        if (nowProgress > totalSeconds) {
            nowProgress = 0;
        }
        String min_and_sec_time = ECJiaTimeUtil.getMinAndSecTime(nowProgress);
        tv_start_time.setText(min_and_sec_time);
        seekbar.setProgress(nowProgress);
        seekbar.setMax(totalSeconds);
    }

    @Override
    protected void logic() {
        getWeeklyDetailsData();
    }

    /**
     * 每周精读详情
     */
    private void getWeeklyDetailsData() {
        // Skips the request when no valid id came in the intent.
        if (id < 0) return;
        // The request runs on the io scheduler and every callback below runs on the main thread,
        // so views can be touched directly.
        OkhttpUtil.newInstance().createApi(Api.class).getWeeklyDetailsData("" + id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        DialogUtil.showLoadDialog(WeeklyDetailsActivity.this);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("每周精读详情响应", s);
                        DialogUtil.hideLoadDialog();
                        try {
                            JSONObject object = new JSONObject(s);
                            // A response whose "data" field is null counts as a server message;
                            // its "msg" is shown instead of the item.
                            if (!object.isNull("data")) {
                                // The item is parsed from the same string. Indices 0 and 1 match
                                // the order fragmentList is filled in initTabLayoutData.
                                WeeklyDetailsData responseData = new Gson().fromJson(s, WeeklyDetailsData.class);
                                ((OriginalFragment) (fragmentList.get(0))).setData(responseData.getData());
                                ((ExplainFragment) (fragmentList.get(1))).setData(responseData.getData());

                                // Page 0 plays audio_id and page 1 plays audio_id_new.
                                audio_id = responseData.getData().getAudio_id();
                                audio_id_new = responseData.getData().getAudio_id_new();

                                // With no original-text audio the player bar is hidden and no
                                // audio is requested. Otherwise viewAudio leads to onParserResult,
                                // which loads the source.
                                if (TextUtils.isEmpty(audio_id)) {
                                    linear_bottom.setVisibility(View.GONE);
                                } else {
                                    linear_bottom.setVisibility(View.VISIBLE);
                                    homeModel.viewAudio(audio_id);
                                }
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (Exception obj) {
                            ToastUtils.show(getResources().getString(R.string.dataerror));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or stream errors also close the loading dialog, so it never
                        // stays up.
                        LogManager.i("每周精读详情响应", e.getMessage());
                        DialogUtil.hideLoadDialog();
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 初始化滑动TabLayout数据
     */
    private void initTabLayoutData() {
        fragmentList = new ArrayList<Fragment>();
        ArrayList<String> tabList = new ArrayList<String>();
        // Tab titles and fragments are added in the same order, so index i in each list is the
        // same page.
        tabList.add("原文");
        tabList.add("讲解");
        fragmentList.add(new OriginalFragment());
        fragmentList.add(new ExplainFragment());

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page has its own audio id. An empty id hides the bar; otherwise the
                // matching audio is requested and replaces the player source.
                if (position == 0) {
                    if (TextUtils.isEmpty(audio_id)) {
                        linear_bottom.setVisibility(View.GONE);
                    } else {
                        linear_bottom.setVisibility(View.VISIBLE);
                        homeModel.viewAudio(audio_id);
                    }
                } else {
                    if (TextUtils.isEmpty(audio_id_new)) {
                        linear_bottom.setVisibility(View.GONE);
                    } else {
                        linear_bottom.setVisibility(View.VISIBLE);
                        homeModel.viewAudio(audio_id_new);
                    }
                }
                // A page switch always stops the counter, pauses the player and shows the paused
                // icon, so the new audio must be started with a tap.
                if (!isTimerCanceled) {
                    isTimerCanceled = true;
                    timer.cancel();
                }
                aliyunVodPlayer.pause();
                isZanting = true;
                iv_bofang.setImageResource(R.drawable.icon_bofangqi_zanting);
                // The counter is reset here, and again in onPrepared once the new source is ready.
                nowProgress = 0;
                setPlayingProgressTime();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        weeklyReadDetailsPagerAdapter = new WeeklyReadDetailsPagerAdapter(getSupportFragmentManager(), this, fragmentList, tabList);
        viewpager.setAdapter(weeklyReadDetailsPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the loop then sets each title
        // explicitly from tabList.
        fl_tab.setupWithViewPager(viewpager);
        for (int i = 0; i < fragmentList.size(); i++) {
            fl_tab.getTabAt(i).setText(tabList.get(i));
        }
    }

    @Override
    public void onParserResult(String uri, String result, int status) {
        // Responses from homeModel arrive here keyed by request path; only the audio lookup is
        // handled.
        switch (uri) {
            case "/v3/coursecontent/viewaudio":
                // Only status 1 loads a source; any other status leaves the player as it was.
                if (status == 1) {
                    vid = homeModel.viewAudioModel.getData().getVid();
                    palayAuth = homeModel.viewAudioModel.getData().getPlayauth();

                    // 1.创建VidAuth对象
                    mVidAuth = new VidAuth();

                    // 2.设置资源ID
                    mVidAuth.setVid(vid);

                    // 3.设置地域.可以根据自己情况设置对应的region.
                    mVidAuth.setRegion(GlobalPlayerConfig.mRegion);

                    // 4.设置播放凭证
                    mVidAuth.setPlayAuth(palayAuth);

                    // 5.设置给AliPlayer
                    aliyunVodPlayer.setDataSource(mVidAuth);
                    // Preparation is asynchronous; onPrepared then fills in the duration and
                    // resets the counter.
                    aliyunVodPlayer.prepare();
                    // Replaces the listener set in initData. From now on, completion also shows
                    // the paused state, zeroes the bar and stops the counter.
                    aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {// 监听播放完毕
                        @Override
                        public void onCompletion() {
                            isPlayDone = true;
                            iv_bofang.setImageResource(R.drawable.icon_bofangqi_zanting);
                            isZanting = true;
                            nowProgress = 0;
                            setPlayingProgressTime();
                            // The timer is cancelled here as well, so the counter does not keep
                            // running after the audio ends.
                            if (!isTimerCanceled) {
                                isTimerCanceled = true;
                                timer.cancel();
                            }
                        }
                    });
                }
                break;
        }
    }
}
