// Stand-in for OpenCV's CameraBridgeViewBase (org.opencv.android): the camera is a device, so while the
// view is enabled with permission it hands its listener each picture given to deliverFrame() as a frame.
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class CameraBridgeViewBase extends SurfaceView {

    static {
        // the served org.openpnp:opencv carries the host's native library
        nu.pattern.OpenCV.loadLocally();
    }

    public interface CvCameraViewFrame {
        Mat rgba();

        Mat gray();
    }

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    private CvCameraViewListener2 listener;
    private boolean permissionGranted;
    private boolean enabled;
    private boolean started;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        this.listener = listener;
    }

    public void setCameraPermissionGranted() {
        permissionGranted = true;
    }

    public void enableView() {
        enabled = true;
    }

    public void disableView() {
        enabled = false;
        if (started) {
            started = false;
            listener.onCameraViewStopped();
        }
    }

    /** Passes an RGBA picture to the listener as one frame; returns the Mat it would display, or null. */
    public Mat deliverFrame(Mat rgba) {
        if (!enabled || !permissionGranted || listener == null) {
            return null;
        }
        if (!started) {
            started = true;
            listener.onCameraViewStarted(rgba.cols(), rgba.rows());
        }
        Mat gray = new Mat();
        Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
        return listener.onCameraFrame(new CvCameraViewFrame() {
            @Override
            public Mat rgba() {
                return rgba;
            }

            @Override
            public Mat gray() {
                return gray;
            }
        });
    }
}
