/*
 * Returns an audio file's duration string by choosing a reader from its path, or an empty string
 * when no reader fits that path.
 */
package com.taltetro.course.other.util;

import com.zlm.hp.audio.AudioFileReader;
import com.zlm.hp.audio.utils.AudioUtil;

import java.io.File;

public class AudioUtils {
    public static String ReadWavInfo(String mPath) {
        File file = new File(mPath);
        AudioFileReader audioFileReaderByFilePath = AudioUtil.getAudioFileReaderByFilePath(mPath);
        if (audioFileReaderByFilePath != null) {
            return audioFileReaderByFilePath.read(file).getDurationStr();
        } else {
            return "";
        }
    }


}
