// Stand-in for hp audio's AudioUtil (com.zlm.hp.audio.utils): a reader for the audio types it knows.
package com.zlm.hp.audio.utils;

import com.zlm.hp.audio.AudioFileReader;

public class AudioUtil {

    public static AudioFileReader getAudioFileReaderByFilePath(String filePath) {
        String path = filePath == null ? "" : filePath.toLowerCase();
        if (path.endsWith(".wav") || path.endsWith(".mp3")) {
            return new AudioFileReader();
        }
        return null;
    }
}
