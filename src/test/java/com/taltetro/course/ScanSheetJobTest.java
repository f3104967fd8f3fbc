/*
 * Checks the answer-sheet scan path. OpenCV draws fake photos of filled sheets with a ZXing QR
 * code, and each is fed to QRCameraActivity as a camera frame. CollectionResultsActivity then
 * uploads the read answers. The test passes when the server holds both answer strings, each tagged
 * with the homework id from the QR payload.
 */
package com.taltetro.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltetro.course.activity.CollectionResultsActivity;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.QRCameraActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A backend user scans two drawn answer sheets and the read answers reach the server. */
public class ScanSheetJobTest extends AppTestBase {

    @Test
    public void twoDrawnSheetsAreReadAndUploaded() throws Exception {
        logIn("13800000000");
        // Camera permission is granted before the camera screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_wode).performClick();
        // The scan entry exists and is visible only once the profile marks the user as a backend
        // user, so the test polls for it.
        waitUntil("the scan entry for a backend user", () -> main.findViewById(R.id.linear_smddt) != null
                && main.findViewById(R.id.linear_smddt).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.linear_smddt).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QRCameraActivity.class.getName(), next.getComponent().getClassName());
        // The camera screen is built from the intent MainActivity started, so it receives the same
        // extras.
        QRCameraActivity camera = Robolectric.buildActivity(QRCameraActivity.class, next).setup().get();
        CameraBridgeViewBase view = camera.findViewById(R.id.camera_view);

        // questions 1..3 and 7 marked on the first sheet, 2, 5 and 192 (the last cell) on the second
        shoot(camera, view, new int[][]{{1, 0}, {2, 2}, {3, 3}, {7, 1}});
        shoot(camera, view, new int[][]{{2, 1}, {5, 0}, {192, 3}});
        camera.findViewById(R.id.tv_wancheng).performClick();
        // Finishing starts the results screen, which is built from that intent.
        Intent results = shadowOf(camera).getNextStartedActivity();
        CollectionResultsActivity upload = Robolectric.buildActivity(CollectionResultsActivity.class, results).setup().get();
        upload.findViewById(R.id.tv_duihuan).performClick();
        waitUntil("both sheets uploaded", upload::isFinishing);

        // Upload order is not fixed, so the answers are compared as a set.
        JsonArray scans = server.snapshot().getAsJsonArray("sheet_scans");
        Set<String> answers = new HashSet<>();
        for (int i = 0; i < scans.size(); i++) {
            answers.add(scans.get(i).getAsJsonObject().get("answers").getAsString());
            assertEquals("7", scans.get(i).getAsJsonObject().get("homework_custom_id").getAsString());
        }
        // per marked question in order: its position and the three letters not chosen
        assertEquals(new HashSet<>(Arrays.asList("1BCD2ABD3ABC4ACD", "1ACD2BCD3ABC")), answers);
    }

    private static void shoot(QRCameraActivity camera, CameraBridgeViewBase view, int[][] marks) throws Exception {
        // Tapping tv_paizhao arms a capture for the next delivered frame. Idling then runs the
        // recognition, which ends in the success toast.
        camera.findViewById(R.id.tv_paizhao).performClick();
        view.deliverFrame(drawSheet(marks));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("识别成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A photo of a sheet: a 960x1080 white sheet on a dark desk, marks filled in its 4x48 grid
     * (question q, option 0..3 = A..D), and the sheet's QR code beside it.
     */
    private static Mat drawSheet(int[][] marks) throws Exception {
        // A 1150-row by 1300-column four-channel frame filled with grey 60 stands for the desk.
        Mat frame = new Mat(1150, 1300, CvType.CV_8UC4, new Scalar(60, 60, 60, 255));
        int x0 = 20, y0 = 35;
        // The corners are inclusive, so x0 to x0+959 gives a 960-pixel-wide sheet.
        Imgproc.rectangle(frame, new Point(x0, y0), new Point(x0 + 959, y0 + 1079), new Scalar(255, 255, 255, 255), -1);
        for (int[] mark : marks) {
            int i = mark[0] - 1;
            // Each of the four columns is 240 pixels wide, with a 48-pixel lead and 48 pixels per
            // option. Each row is 22 pixels high. For question 7 option 1: i = 6, x =
            // 20+2*240+48+48+6 = 602, and y = 35+1*22+8 = 65.
            int x = x0 + (i % 4) * 240 + 48 + 48 * mark[1] + 6;
            int y = y0 + (i / 4) * 22 + 6 + 2;
            // Each mark is 36 by 18 pixels. For question 192 the mark ends at y = 1094, inside the
            // sheet's bottom edge at 1114.
            Imgproc.rectangle(frame, new Point(x, y), new Point(x + 35, y + 17), new Scalar(0, 0, 0, 255), -1);
        }
        BitMatrix qr = new QRCodeWriter().encode("{\"homework_custom_id\":\"7\",\"papers_edu_id\":\"9\"}",
                BarcodeFormat.QR_CODE, 270, 270);
        // A 280-pixel white square gives the code a quiet zone. The modules are painted from
        // (1015, 95), 5 pixels inside it.
        Imgproc.rectangle(frame, new Point(1010, 90), new Point(1289, 369), new Scalar(255, 255, 255, 255), -1);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Mat.put takes the row first, then the column, so y comes before x. The four
                    // values paint one opaque black pixel.
                    frame.put(95 + y, 1015 + x, 0, 0, 0, 255);
                }
            }
        }
        return frame;
    }
}
