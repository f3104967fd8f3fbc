/*
 * Builds an audio bar on AliPlayer with play/pause, loop and speed buttons, a seek bar, and labels
 * for elapsed and total time. setUpAliPlayerWithUri creates the player, wires every listener and
 * starts preparing, and the prepared callback fills in the total time. During playback the elapsed
 * time is not read from the player. A java.util.Timer counts it in nowProgress instead, posting
 * each tick to the UI thread, with one tick per second of media scaled by beisu. The static
 * playingState list lets an instance that starts pause all others, and onDestroy cancels the
 * timer, leaves that list and releases the player.
 */
package com.taltetro.course.view.audio;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.taltetro.course.R;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.util.LogManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LoopableAudioPlayer extends LinearLayout{
    private AliPlayer aliyunVodPlayer;
    public ImageView iv_bofang;
    public ImageView iv_xunhuan;//循环
    public ImageView iv_beisu;//倍速
    public SeekBar seekbar;
    public TextView tv_start_time;
    public TextView tv_stop_time;

    private boolean isXunHuan;//是否循环
    /**
     * A cancelled Timer cannot schedule again, so every restart below builds a new one;
     * isTimerCanceled records whether the current one is still ticking.
     */
    private Timer timer;
    private boolean isPlayDone = false;//播放是否已经结束了
    /**
     * Elapsed playback in whole seconds, advanced by timer ticks and set directly on seeks.
     */
    private int nowProgress = 0;
    private boolean isPause = true;//是否是暂停状态
    private float beisu = 1f;
    private boolean isTimerCanceled = true;
    /**
     * Shared by every instance in the process; an instance joins when it starts playing and leaves
     * only in onDestroy.
     */
    public static final ArrayList<LoopableAudioPlayer> playingState = new ArrayList<>();
    public LoopableAudioPlayer(Context context) {
        super(context);
        init();
    }

    public LoopableAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoopableAudioPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public void init() {
        LinearLayout relativeLayout = (LinearLayout) inflate(getContext(), R.layout.widget_layout_loopable_audio_player, this);

        iv_bofang = relativeLayout.findViewById(R.id.iv_bofang);
        iv_xunhuan = relativeLayout.findViewById(R.id.iv_xunhuan);
        iv_beisu = relativeLayout.findViewById(R.id.iv_beisu);
        seekbar = relativeLayout.findViewById(R.id.seekbar);
        tv_start_time = relativeLayout.findViewById(R.id.tv_start_time);
        tv_stop_time = relativeLayout.findViewById(R.id.tv_stop_time);
    }

    public void onDestroy() {
        if (timer != null) {
            isTimerCanceled = true;
            timer.cancel();
        }
        playingState.remove(this);
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }
    }
    /**
     * Does nothing until setUpAliPlayerWithUri has created a player.
     */
    public void onPause() {
        if (aliyunVodPlayer != null){
            if (isTimerCanceled == false) {
                isTimerCanceled = true;
                timer.cancel();
            }
            aliyunVodPlayer.pause();
            isPause = true;
            iv_bofang.setImageResource(R.drawable.icon_bofangqi_zanting);
        }
    }
    public void setUpAliPlayerWithUri(String audioUri) {
        // An empty uri leaves no player and no button listeners, so the controls stay inert.
        if (TextUtils.isEmpty(audioUri)) {
            LogManager.i("aliAudio","initAliPlayerWithUri Error! Audio Uri is empty or null");
            return;
        }
        //1,初始化阿里播放器
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        //2.设置事件监听

        //播放结束-------------------
        aliyunVodPlayer.setOnCompletionListener(() -> {
            // isPlayDone makes the next play press seek back to 0 before starting.
            isPlayDone = true;
            //播放完成 由于sdk停止后重置到idle状态，UI也更换为start状态
            iv_bofang.setImageResource(R.drawable.icon_bofangqi_zanting);
            isPause = true;
            nowProgress = 0;
            setPlayingProgressTime();
            if (isTimerCanceled == false) {
                isTimerCanceled = true;
                timer.cancel();
            }
        });
        //定位完成-------------------
        aliyunVodPlayer.setOnSeekCompleteListener(() -> {
            //定位结束 这时候通过getCurrentPostion()得到的时间是跳转到的时间点
        });
        //设置播放器准备监听---------
        aliyunVodPlayer.setOnPreparedListener(() -> {
            //播放器就绪 这时候通过getDuration()得到的时间就有值了
            //这个时候可以拿到播放总时长==================
            long duration = aliyunVodPlayer.getDuration();
            // Duration arrives in milliseconds while the bar and nowProgress count seconds, e.g.
            // 125000 ms gives a max of 125.
            seekbar.setMax((int) duration / 1000);
            String timeShort = ECJiaTimeUtil.getMinAndSecTime((int) duration / 1000);
            nowProgress = 0;
            setPlayingProgressTime();
            tv_stop_time.setText(timeShort);
        });
        //定时器
        timer = new Timer();
        //设置播放顺序
        iv_xunhuan.setOnClickListener(v -> {
            if (isXunHuan) {
                isXunHuan = false;
                aliyunVodPlayer.setLoop(false);
                iv_xunhuan.setImageResource(R.drawable.icon_bofangqi_xunhuan);
            } else {
                isXunHuan = true;
                aliyunVodPlayer.setLoop(true);
                iv_xunhuan.setImageResource(R.drawable.icon_bofangqi_xunhuan_green);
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
                int progress = seekBar.getProgress();
                // The bar position is in seconds, so a position of 42 seeks the player to 42000 ms
                // and resyncs the counter.
                nowProgress = progress;//跳到这里播放
                aliyunVodPlayer.seekTo((long)progress*1000);
            }
        });
        // Each press cycles the speed 1, 1.5, 0.5 and back to 1, then restarts the tick timer to
        // match unless paused.
        iv_beisu.setOnClickListener(v -> {
            //倍速
            if (beisu == 1) {
                beisu = 1.5f;
                iv_beisu.setImageResource(R.drawable.yinpin_beisu_1_5);
            }else if (beisu == 1.5f) {
                beisu = 0.5f;
                iv_beisu.setImageResource(R.drawable.yinpin_beisu_0_5);
            }else  if (beisu == 0.5f) {
                beisu = 1;
                iv_beisu.setImageResource(R.drawable.icon_bofangqi_beisu);
            }
            // The tick period below is 1000/beisu ms: 1.5 gives 666 and 0.5 gives 2000, so each
            // tick still stands for one second of media.
            aliyunVodPlayer.setSpeed(beisu);
            //播放速度是1秒，那么速度是1 策略：1/beisu*1000
            int x = (int) (1000f/beisu);
            if (isTimerCanceled == false) {
                isTimerCanceled = true;
                timer.cancel();
            }
            if (isPause) {
                return;
            }
            timer = new Timer();
            // First tick after one second, then one every x ms.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //播放的timer
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs through post on the UI thread, because Timer ticks arrive on
                            // the Timer's own thread.
                            nowProgress++;
                            setPlayingProgressTime();
                        }
                    });

                }
            },1000,x);
            isTimerCanceled = false;
        });

        //播放状态
        iv_bofang.setOnClickListener(v -> {
            if (isPlayDone) {
                //播放结束了
                isPlayDone = false;
                // After completion, an accurate seek to 0 restarts from the beginning and zeroes
                // the counter.
                aliyunVodPlayer.seekTo(0, IPlayer.SeekMode.Accurate);
                nowProgress = 0;//真正赋值播放进度
                setPlayingProgressTime();
            }
            if (isPause) {
                // The player is started here; playNow only switches the image and the timer.
                aliyunVodPlayer.start();
                if (!playingState.contains(this)){
                    playingState.add(this);
                }
                //避免两个播放
                for (LoopableAudioPlayer player : playingState) {
                    // Pausing every other registered instance keeps only one of them playing at a
                    // time.
                    if (player != null && player != this) {
                        player.pauseNow();
                    }
                }
                playNow();
            }else {
                pauseNow();
            }
        });
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(audioUri);
        aliyunVodPlayer.setDataSource(urlSource);
        //准备下一步
        aliyunVodPlayer.prepare();
    }
    /**
     * Also clamps the counter: once it passes the duration in seconds it falls back to 0, e.g. a
     * duration of 90500 ms gives 90, and a counter of 91 becomes 0.
     */
    public void setPlayingProgressTime() {
        long duration = aliyunVodPlayer.getDuration();
        duration = duration / 1000;
        if (nowProgress > duration) {
            nowProgress = 0;
        }
        String timeShort = ECJiaTimeUtil.getMinAndSecTime(nowProgress);
        tv_start_time.setText(timeShort);
        seekbar.setProgress(nowProgress);
        seekbar.setMax((int) duration);
    }
    /**
     * Expects the player to have been started already; it cancels any running timer and schedules
     * a fresh one at the current beisu period.
     */
    public void playNow() {

        isPause = false;
        iv_bofang.setImageResource(R.drawable.icon_bofangqi_kaishi);
        if (timer != null) {
            isTimerCanceled = true;
            timer.cancel();
        }
        timer = new Timer();
        if (isTimerCanceled == true) {
            isTimerCanceled = false;
            //播放速度是1秒，那么速度是1 策略：1/beisu*1000
            int x = (int) (1000f/beisu);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //播放的timer
                    post(() -> {
                        nowProgress++;
                        setPlayingProgressTime();
                    });
                }
            },1000,x);


        }else{
            isTimerCanceled = true;
            timer.cancel();//销毁
        }

    }
    /**
     * Called on other instances when one starts, so it tolerates a null player and always shows
     * the paused image.
     */
    public void pauseNow() {
        isPause = true;
        if (isTimerCanceled == false) {
            if (timer != null) {
                isTimerCanceled = true;
                timer.cancel();
            }
        }
        if (aliyunVodPlayer != null){
            //不为空
            aliyunVodPlayer.pause();
        }
        iv_bofang.setImageResource(R.drawable.icon_bofangqi_zanting);

    }
}
