// Stand-in for Aliyun VOD upload's VODUploadClientImpl (com.alibaba.sdk.android.vod.upload): upload is a
// service, so nothing is sent. On the main thread each queued file reports started, then succeeds when
// it exists and has an auth and address, else fails.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.setUploadAuthAndAddress(uploadAuth, uploadAddress);
    }

    public void start() {
        final List<UploadFileInfo> queued = new ArrayList<>(files);
        files.clear();
        handler.post(() -> {
            for (UploadFileInfo info : queued) {
                callback.onUploadStarted(info);
                if (!new File(info.getFilePath()).isFile()) {
                    callback.onUploadFailed(info, "FileNotExist", "file not exist: " + info.getFilePath());
                } else if (!info.hasUploadAuth()) {
                    callback.onUploadFailed(info, "MissingUploadAuth", "upload auth or address not set");
                } else {
                    callback.onUploadSucceed(info, new VodUploadResult());
                }
            }
        });
    }
}
