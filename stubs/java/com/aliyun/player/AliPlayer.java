// Stand-in for Aliyun Player's AliPlayer (com.aliyun.player): a player is a renderer, so this one
// decodes nothing. It keeps its source and state, and on the main thread reports prepared after
// prepare(), seek complete after a seek, and completion of its empty (0 ms) media after start()
// unless looping.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public class AliPlayer implements IPlayer {

    private enum State { IDLE, INITIALIZED, PREPARED, STARTED, PAUSED, COMPLETED, RELEASED }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private Object source;
    private State state = State.IDLE;
    private boolean loop;
    private float speed = 1f;

    AliPlayer() {
    }

    public void setDataSource(UrlSource source) {
        setSource(source);
    }

    public void setDataSource(VidAuth source) {
        setSource(source);
    }

    private void setSource(Object source) {
        this.source = source;
        state = State.INITIALIZED;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void prepare() {
        if (source == null || state == State.RELEASED) {
            return;
        }
        handler.post(() -> {
            if (state == State.INITIALIZED) {
                state = State.PREPARED;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    @Override
    public void start() {
        if (state != State.PREPARED && state != State.PAUSED && state != State.COMPLETED) {
            return;
        }
        state = State.STARTED;
        if (!loop) {
            handler.postDelayed(() -> {
                if (state == State.STARTED && !loop) {
                    state = State.COMPLETED;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion();
                    }
                }
            }, (long) (getDuration() / speed));
        }
    }

    @Override
    public void pause() {
        if (state == State.STARTED) {
            state = State.PAUSED;
        }
    }

    @Override
    public void release() {
        state = State.RELEASED;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long position) {
        seekTo(position, SeekMode.Accurate);
    }

    @Override
    public void seekTo(long position, SeekMode mode) {
        if (state == State.IDLE || state == State.INITIALIZED || state == State.RELEASED) {
            return;
        }
        // No playback position is kept or moved here, unlike Aliyun Player; only the seek-complete
        // callback is posted.
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete();
            }
        });
    }

    @Override
    public long getDuration() {
        // Always 0 in this stub, unlike Aliyun Player, which returns the prepared media's length
        // in milliseconds, so the completion that start() posts runs without delay.
        return 0;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
