/*
 * Scans answer sheets with an OpenCV camera view. A tap on the capture button sets a flag that the
 * next camera frame consumes. That frame is decoded for a QR code and passed to listener.tiqu for
 * the answer area, and both results are posted back to the UI thread. There a sheet is kept only
 * if the QR text parses as QRCodeBean and answers were found. The finish button writes all kept
 * sheets as ColListData JSON into the "data" extra for CollectionResultsActivity. The camera
 * starts only after the permission is granted and is switched off in onPause and onDestroy.
 */
package com.taltetro.course.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.camera.ColData;
import com.taltetro.course.camera.ColListData;
import com.taltetro.course.camera.CvCameraViewListener2imp;
import com.taltetro.course.camera.OnMatListS;
import com.taltetro.course.camera.OnStringListS;
import com.taltetro.course.camera.QRCodeBean;
import com.taltetro.course.camera.QrCodeUtil;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.CameraBridgeViewBase;
import org.opencv.core.Mat;

/**
 * 扫描答题卡：点“拍照”后读取下一帧里的二维码（JSON，解析为 QRCodeBean）和 4 列 ABCD 涂卡区，
 * 每读成一张记一份；点“完成”把所有份以 ColListData 的 JSON（"data"）交给 CollectionResultsActivity。
 */
public class QRCameraActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;

    private CameraBridgeViewBase camera_view;
    private TextView tv_paizhao;
    private TextView tv_wancheng;
    private CvCameraViewListener2imp listener;
    /**
     * Read and changed only on the UI thread (onSheetRead, updateCount and onClick), because
     * readSheet hands its results over through runOnUiThread.
     */
    private final List<ColData> sheets = new ArrayList<>();
    /**
     * 由界面线程置位，相机帧线程读取并清除
     */
    private volatile boolean capture = false;
    /**
     * Stays false until permission is granted, so onResume does not enable the view before that.
     */
    private boolean cameraStarted = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_camera;
    }

    @Override
    protected void initBeforeCreate() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        camera_view = findViewById(R.id.camera_view);
        tv_paizhao = findViewById(R.id.tv_paizhao);
        tv_wancheng = findViewById(R.id.tv_wancheng);
        bindOnClickListener(this, findViewById(R.id.iv_back), tv_paizhao, tv_wancheng);
    }

    @Override
    protected void initData() {
        listener = new CvCameraViewListener2imp(camera_view, this) {
            @Override
            public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
                // super supplies the frame to display. The same Mat is returned after reading, so
                // the preview keeps running.
                Mat rgba = super.onCameraFrame(inputFrame);
                if (capture) {
                    // Cleared before reading, so one tap reads exactly one frame.
                    capture = false;
                    readSheet(rgba);
                }
                return rgba;
            }
        };
        camera_view.setCvCameraViewListener(listener);
        updateCount();
    }

    @Override
    protected void logic() {
        // If the permission is already granted, the camera starts at once; otherwise the grant
        // result decides in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    private void startCamera() {
        cameraStarted = true;
        camera_view.setCameraPermissionGranted();
        camera_view.enableView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty result array is treated like a denial and closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ToastUtils.show("需要相机权限才能扫描答题卡");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraStarted) {
            camera_view.enableView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera_view.disableView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        camera_view.disableView();
    }

    /**
     * 在相机帧线程上运行：读二维码和答案，结果交回界面线程
     */
    private void readSheet(Mat rgba) {
        String qrText = QrCodeUtil.decode(toBitmap(rgba));
        Mat src = new Mat();
        // tiqu gets a separate copy as src next to the displayed frame.
        rgba.copyTo(src);
        OnMatListS result = listener.tiqu(src, rgba);
        if (result.getMat() != null) {
            // Only the answers are used, so the Mat in the result is released at once.
            result.getMat().release();
        }
        OnStringListS answers = result.getOnStringListS();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSheetRead(qrText, answers);
            }
        });
    }

    private void onSheetRead(String qrText, OnStringListS answers) {
        QRCodeBean qrCodeBean = null;
        if (!TextUtils.isEmpty(qrText)) {
            try {
                qrCodeBean = fromJson(qrText, QRCodeBean.class);
            } catch (Exception e) {
                qrCodeBean = null;
            }
        }
        // A missing, empty or unparsable QR text all end here, and the frame is dropped.
        if (qrCodeBean == null) {
            ToastUtils.show("未识别到答题卡二维码，请对准后重试");
            return;
        }
        // Checked after the QR code, so when both are missing only the QR message appears.
        if (answers == null) {
            ToastUtils.show("未识别到答题区域，请将答题卡铺满画面后重试");
            return;
        }
        // Names count from 1: with two sheets stored, the new one is "答题卡3".
        ColData colData = new ColData("答题卡" + (sheets.size() + 1), answers);
        colData.setQrCodeBean(qrCodeBean);
        colData.setSw(true);
        sheets.add(colData);
        updateCount();
        ToastUtils.show("识别成功");
    }

    private void updateCount() {
        tv_wancheng.setText(String.format("完成(%s)", sheets.size()));
    }

    /**
     * RGBA 帧转 Bitmap，供 zxing 读二维码
     */
    private Bitmap toBitmap(Mat rgba) {
        int width = rgba.cols();
        int height = rgba.rows();
        int channels = rgba.channels();
        // The buffer holds width × height × channels bytes, so a 640×480 four-channel frame needs
        // 1,228,800 bytes.
        byte[] data = new byte[width * height * channels];
        rgba.get(0, 0, data);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = i * channels;
            // Bytes p, p+1 and p+2 are taken as red, green and blue. Any fourth byte is skipped
            // and alpha is forced to 0xff. With fewer than three channels, the first byte is used
            // for all three colours.
            int r = data[p] & 0xff;
            int g = channels > 2 ? data[p + 1] & 0xff : r;
            int b = channels > 2 ? data[p + 2] & 0xff : r;
            // For example, r=0x12, g=0x34, b=0x56 gives 0xff123456.
            pixels[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == tv_paizhao) {
            // Only the flag is set here; the frame callback does the reading.
            capture = true;
        } else if (v == tv_wancheng) {
            // Finishing with no sheets is refused, so CollectionResultsActivity always gets at
            // least one.
            if (sheets.isEmpty()) {
                ToastUtils.show("请先拍摄答题卡");
                return;
            }
            Intent intent = new Intent(this, CollectionResultsActivity.class);
            intent.putExtra("data", toJson(new ColListData(sheets)));
            startActivity(intent);
            // The scanner closes, so its camera view is disabled through onPause and onDestroy.
            finish();
        }
    }
}
