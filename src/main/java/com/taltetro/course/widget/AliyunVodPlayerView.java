/*
 * Wraps an AliPlayer in a black frame with a centred status text and a bottom bar holding a
 * play/pause label and an elapsed-time label. The play position is not read from the player: while
 * playing it is positionBase plus the wall-clock time since playStartedAt. Every state change
 * calls showState to refresh the status, button text and time together. A caller sets the
 * listeners and auto-play, then calls setAuthInfo to load a source. start only acts after the
 * prepared callback, and the host forwards onResume, onStop and onDestroy.
 */
package com.taltetro.course.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidAuth;

import com.taltetro.course.other.util.ECJiaTimeUtil;

/**
 * Video area over an AliPlayer: takes the VOD source, starts on prepared when auto-play is on,
 * passes prepared/completion to the screen, and keeps the play position itself. The bottom bar
 * (getBuju) has a play/pause button; a tap on the video shows or hides it unless locked.
 */
public class AliyunVodPlayerView extends FrameLayout {
    private final AliPlayer player;
    private final TextView statusView;
    private final LinearLayout controlBar;
    private final TextView playButton;
    private final TextView timeView;
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private boolean autoPlay;
    private boolean locked;
    private boolean prepared;
    private boolean playing;
    /**
     * Set by onStop only when playback was running, so onResume restarts playback only in that
     * case.
     */
    private boolean resumeOnStart;
    /**
     * Position in ms as of the last pause, seek, completion or source change. The live position
     * adds the elapsed playing time to it.
     */
    private long positionBase;
    /**
     * elapsedRealtime at the last start or seek; the origin of the elapsed-time delta while
     * playing.
     */
    private long playStartedAt;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        statusView.setGravity(Gravity.CENTER);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 10dp converted to pixels with the display density and truncated to an int, e.g. 27 at
        // density 2.75.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        controlBar = new LinearLayout(context);
        controlBar.setBackgroundColor(0x88000000);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        controlBar.setPadding(pad, pad / 2, pad, pad / 2);
        playButton = new TextView(context);
        playButton.setTextColor(Color.WHITE);
        playButton.setPadding(pad, pad / 2, pad, pad / 2);
        playButton.setOnClickListener(v -> {
            if (playing) {
                pause();
            } else {
                start();
            }
        });
        controlBar.addView(playButton);
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        controlBar.addView(timeView);
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A tap on the frame toggles the bar between visible and gone; while
        // setFullScreenLocked(true) is in effect, taps are ignored.
        setOnClickListener(v -> {
            if (!locked) {
                controlBar.setVisibility(controlBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });

        player = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        player.setOnPreparedListener(() -> {
            // prepared is set before the outer listener runs, so a listener that calls start() is
            // not turned away.
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
            } else {
                showState("准备就绪");
            }
        });
        player.setOnCompletionListener(() -> {
            // Read before playing is cleared, so the run since the last start is still added;
            // getCurrentPosition caps the result at the duration.
            positionBase = getCurrentPosition();
            playing = false;
            showState("播放完成");
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        // With playing false, the button shows the play label and the time comes from position 0.
        showState("");
    }

    public void setAuthInfo(VidAuth vidAuth) {
        // Resets state for the new source. A start() before the new prepared callback returns
        // early because prepared is false.
        prepared = false;
        playing = false;
        positionBase = 0;
        player.setDataSource(vidAuth);
        showState("加载中...");
        player.prepare();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setFullScreenLocked(boolean locked) {
        this.locked = locked;
    }

    public LinearLayout getBuju() {
        return controlBar;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void start() {
        // Returns early before preparation and while already playing, so repeated taps cannot move
        // playStartedAt and lose elapsed time.
        if (!prepared || playing) {
            return;
        }
        playing = true;
        // playing is set before showState so the button switches to the pause label.
        playStartedAt = SystemClock.elapsedRealtime();
        showState("播放中");
        player.start();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        // Taken while playing is still true, so the time since start is folded into the base
        // before the clock stops.
        positionBase = getCurrentPosition();
        playing = false;
        player.pause();
        showState("已暂停");
    }

    public void seekTo(int position) {
        // Negative targets clamp to 0. Restarting the clock at the seek makes a playing position
        // count on from the target, e.g. seekTo(30000) then 2 s of play reads 32000.
        positionBase = Math.max(0, position);
        playStartedAt = SystemClock.elapsedRealtime();
        player.seekTo(positionBase, IPlayer.SeekMode.Accurate);
        showState(playing ? "播放中" : "已暂停");
    }

    /**
     * Milliseconds; capped at the duration once the player reports one.
     */
    public int getCurrentPosition() {
        // Example: base 10000, playing, and started 4500 ms ago gives 14500. With a reported
        // duration of 12000 the result is 12000; a duration of 0 or less leaves it uncapped.
        long position = positionBase + (playing ? SystemClock.elapsedRealtime() - playStartedAt : 0);
        long duration = player.getDuration();
        return (int) (duration > 0 ? Math.min(position, duration) : position);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void onResume() {
        if (resumeOnStart) {
            resumeOnStart = false;
            start();
        }
    }

    public void onStop() {
        if (playing) {
            // Only running playback is paused and marked, so playback paused by the user stays
            // paused after onResume.
            resumeOnStart = true;
            pause();
        }
    }

    public void onDestroy() {
        playing = false;
        // With prepared false, any later start() returns early instead of reaching the released
        // player.
        prepared = false;
        player.release();
    }

    private void showState(String state) {
        statusView.setText(state);
        playButton.setText(playing ? "暂停" : "播放");
        // Shows whole seconds of the position, truncated by the integer division, e.g. 59999 ms
        // shows as 59 s.
        timeView.setText(ECJiaTimeUtil.getMinAndSecTimeWithoutHour((int) (getCurrentPosition() / 1000)));
    }
}
