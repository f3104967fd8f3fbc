// Stand-in for Aliyun Player's IPlayer (com.aliyun.player): the player calls and listener types in use.
package com.aliyun.player;

public interface IPlayer {

    /**
     * Only Accurate exists in this stub; Aliyun Player's SeekMode also offers Inaccurate.
     */
    enum SeekMode {
        Accurate
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void prepare();

    void start();

    void pause();

    void release();

    void seekTo(long position);

    void seekTo(long position, SeekMode mode);

    long getDuration();

    void setLoop(boolean loop);

    void setSpeed(float speed);
}
