/*
 * Image button that flips between a playing picture and a stopped picture on each click and
 * reports the new state to one registered listener. startPlayingState and stopPlayingState change
 * only the image and the flag, without notifying.
 */
package com.taltetro.course.view.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.taltetro.course.R;

public class PlayerStateButton extends AppCompatImageView implements View.OnClickListener{
    public boolean isPlaying = false;
    OnPlayStateChanged onPlayStateChanged;

    public PlayerStateButton(Context context) {
        super(context);
        initEvent();
    }

    public PlayerStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEvent();
    }

    public PlayerStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEvent();
    }
    public interface OnPlayStateChanged {
        void onPlayState(boolean isPlaying);
    }
    /**
     * Returns this so the call can be chained; a later call replaces the earlier listener.
     */
    public PlayerStateButton setOnPlayStateChanged(OnPlayStateChanged onPlayStateChanged) {
        this.onPlayStateChanged = onPlayStateChanged;
        return this;
    }
    public void initEvent() {
        stopPlayingState();
        // The view registers itself as its own click listener; an outside setOnClickListener would
        // replace it, so state changes should be observed through setOnPlayStateChanged.
        super.setOnClickListener(this);
    }
    public void startPlayingState() {
        isPlaying = true;
        setScaleType(ScaleType.FIT_XY);
        setImageResource(R.drawable.icon_bofangqi_kaishi);
    }
    public void stopPlayingState() {
        isPlaying = false;
        setScaleType(ScaleType.FIT_XY);
        setImageResource(R.drawable.icon_bofangqi_zanting);
    }
    @Override
    public void onClick(View v) {
        if (isPlaying) {
            stopPlayingState();
        } else {
            startPlayingState();
        }
        // The listener receives the state after flipping, so true means playing has just been
        // requested.
        if (onPlayStateChanged != null) {
            onPlayStateChanged.onPlayState(this.isPlaying);
        }
    }
}
