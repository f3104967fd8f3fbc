// Stand-in for HMS Scan Kit's RemoteView (com.huawei.hms.hmsscankit): the camera is a device, so this
// plain view keeps its callbacks, the scan pause flag and the torch state, and decodes a picture
// given to it (onFrame) through ScanUtil, reporting a found code as the scan kit would.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    private OnResultCallback onResultCallback;
    private OnLightVisibleCallBack onLightVisibleCallBack;
    private boolean scanPaused;
    private boolean lightOn;

    private RemoteView(Activity activity) {
        super(activity);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        onResultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        onLightVisibleCallBack = callback;
    }

    public void pauseContinuouslyScan() {
        scanPaused = true;
    }

    public void resumeContinuouslyScan() {
        scanPaused = false;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public void onFrame(Bitmap frame) {
        HmsScan[] found = ScanUtil.decodeWithBitmap(getContext(), frame, null);
        if (!scanPaused && onResultCallback != null && found.length > 0) {
            onResultCallback.onResult(found);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }
}
