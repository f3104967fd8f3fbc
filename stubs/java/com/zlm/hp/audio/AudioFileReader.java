// Stand-in for hp audio's AudioFileReader (com.zlm.hp.audio): nothing is decoded, so the duration is
// taken from a WAV header and is 0 for other files.
package com.zlm.hp.audio;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AudioFileReader {

    public AudioInfo read(File file) {
        if (!file.getName().toLowerCase().endsWith(".wav") || file.length() < 44) {
            return new AudioInfo(0);
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(28);
            long byteRate = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
            return new AudioInfo(byteRate == 0 ? 0 : (file.length() - 44) * 1000 / byteRate);
        } catch (IOException e) {
            return new AudioInfo(0);
        }
    }
}
