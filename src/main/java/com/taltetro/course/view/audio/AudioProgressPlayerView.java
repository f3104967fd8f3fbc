/*
 * Wraps a MediaPlayer in a view with a play/stop button, a seek bar and a total-time label, all
 * inflated from one layout. Pressing the PlayerStateButton to play creates a fresh MediaPlayer for
 * the stored url, prepares it synchronously and starts it. Pressing the button again stops that
 * player. Once the player is prepared, a runnable posted on a Handler copies the position into the
 * seek bar every 100 ms while isPlaying holds. setUrl must be called before the first play, and
 * detaching from the window stops the polling and releases the player.
 */
package com.taltetro.course.view.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.other.util.LogManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AudioProgressPlayerView extends FrameLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnTimedTextListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {

    MediaPlayer mediaPlayer;
    private PlayerStateButton player_state_button;
    SeekBar seekBar;
    View audioLayout;
    TextView total_time;
    /**
     * Mirrors the button's state; the polling runnable stops rescheduling itself as soon as this
     * turns false.
     */
    boolean isPlaying = false;
    private String url;

    public AudioProgressPlayerView(Context context) {
        super(context);
        layoutInit();
    }

    public AudioProgressPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutInit();

    }

    public AudioProgressPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInit();
    }

    public void layoutInit() {
        audioLayout = inflate(getContext(), R.layout.widget_audio_player_listening, null);
        player_state_button = audioLayout.findViewById(R.id.player_state_button);
        seekBar = audioLayout.findViewById(R.id.seekBar);
        total_time = audioLayout.findViewById(R.id.total_time);
        addView(audioLayout);
        // Each play press reloads the source instead of resuming, because stop() leaves a
        // MediaPlayer that cannot start again without preparing.
        player_state_button.setOnPlayStateChanged(isPlaying -> {
            this.isPlaying = isPlaying;
            if (isPlaying) {
                loadPlayingResource();
                startPlaying();
            } else {
                stopPlaying();
            }
        });
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Any previous player is stopped if running and released before a new one is built, so this
     * view holds at most one MediaPlayer.
     */
    public void loadPlayingResource() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnTimedTextListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);

        try {
            mediaPlayer.setDataSource(url);
            // prepare() is synchronous, so this call blocks until the source at url is ready or
            // throws.
            mediaPlayer.prepare();
            int duration = mediaPlayer.getDuration();
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            // Formatting the millisecond duration as a date in UTC keeps the local zone offset out
            // of the minutes, e.g. 125000 ms becomes 02:05.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = new Date(duration);
            String timeString = sdf.format(date);
            total_time.setText(timeString);
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
            player_state_button.stopPlayingState();
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void startPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Unlike stopPlaying, this also resets the button image, the flag and the seek bar, for
     * callers outside the button.
     */
    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            player_state_button.stopPlayingState();
            isPlaying = false;
            seekBar.setProgress(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing pending callbacks stops the 100 ms poll from touching a released player.
        handler.removeCallbacks(updateThread);
        isPlaying = false;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogManager.i("MediaPlayer", "~~~播放结束~~~：" + url);
        player_state_button.stopPlayingState();
        isPlaying = false;
        seekBar.setProgress(0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogManager.i("MediaPlayer", "~~~播放出错~~~：" + what + " Extra: " + extra);
        seekBar.setProgress(0);
        return false;
    }

    @Override
    public void onTimedText(MediaPlayer mp, TimedText text) {
        LogManager.i("MediaPlayer", text.getText());
    }

    Handler handler = new Handler();
    /**
     * Sets both max and progress in milliseconds, so a 90000 ms clip at 45000 ms shows the bar
     * half full; exceptions from the player are printed and polling continues.
     */
    Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !isPlaying) {
                return;
            }
            try {
                LogManager.i("Player", mediaPlayer.getCurrentPosition() + "  /" + mediaPlayer.getDuration());
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                seekBar.setMax(mediaPlayer.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.postDelayed(updateThread, 100);
        }
    };

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts the position poll once the source is prepared; the poll keeps rescheduling only
        // while isPlaying is true.
        handler.postDelayed(updateThread, 100);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
