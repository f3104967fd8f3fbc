// Stand-in for hp audio's AudioInfo (com.zlm.hp.audio): an audio file's duration.
package com.zlm.hp.audio;

import java.util.Locale;

public class AudioInfo {

    private final long duration;

    public AudioInfo(long duration) {
        this.duration = duration;
    }

    /** The duration as "mm:ss". */
    public String getDurationStr() {
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
