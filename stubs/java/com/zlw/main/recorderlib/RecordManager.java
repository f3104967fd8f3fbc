// Stand-in for ZlwAudioRecorder's RecordManager (com.zlw.main.recorderlib): a recorder is a device, so
// nothing is captured. It keeps the state and reports it; stop() leaves an empty file named by
// start() in the record folder and hands it to the result listener.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;

public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();

    private RecordConfig recordConfig = new RecordConfig();
    private RecordState state = RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private String fileName;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        if (recordConfig.getRecordDir() == null) {
            recordConfig.setRecordDir(application.getFilesDir().getAbsolutePath() + "/Record/");
        }
    }

    public void changeRecordDir(String recordDir) {
        recordConfig.setRecordDir(recordDir);
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        recordConfig.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        this.recordConfig = recordConfig;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void start(String fileName) {
        if (state != RecordState.IDLE) {
            return;
        }
        this.fileName = fileName;
        setState(RecordState.RECORDING);
    }

    public void pause() {
        if (state == RecordState.RECORDING) {
            setState(RecordState.PAUSE);
        }
    }

    public void resume() {
        if (state == RecordState.PAUSE) {
            setState(RecordState.RECORDING);
        }
    }

    public void stop() {
        if (state != RecordState.RECORDING && state != RecordState.PAUSE) {
            return;
        }
        setState(RecordState.STOP);
        File dir = new File(recordConfig.getRecordDir());
        File file = new File(dir, fileName + recordConfig.getFormat().getExtension());
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            file.createNewFile();
        } catch (IOException e) {
            state = RecordState.IDLE;
            if (stateListener != null) {
                stateListener.onError(e.getMessage());
            }
            return;
        }
        setState(RecordState.FINISH);
        state = RecordState.IDLE;
        if (resultListener != null) {
            resultListener.onResult(file);
        }
    }

    private void setState(RecordState state) {
        this.state = state;
        if (stateListener != null) {
            stateListener.onStateChange(state);
        }
    }
}
