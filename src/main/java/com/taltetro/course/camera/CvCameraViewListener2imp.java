/*
 * Processes camera frames with OpenCV and reads marked answers from a photographed sheet.
 * onCameraFrame keeps the latest RGBA and gray frames, which onCameraViewStopped releases. tiqu
 * finds the largest four-cornered outline, warps it to a 960x1080 image, thresholds that image
 * with the adjustable yuzhi value, and passes it to discernAnswer, which scans a fixed grid of
 * boxes and reports each box's marked option. rotate turns a Mat by 90 degrees using a shared
 * field.
 */
package com.taltetro.course.camera;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.opencv.android.CameraBridgeViewBase;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.MatOfRect;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public  class CvCameraViewListener2imp implements CameraBridgeViewBase.CvCameraViewListener2 {
    String TAG="CvCameraViewListener2imp";
    private Mat                    mRgba;
    private Mat                    mGray;
    private int                    mCameraIndexCount=0;
    private MatOfRect mObject ;

    private Mat matLin;
    private Context context;

    public CvCameraViewListener2imp(CameraBridgeViewBase cameraView, Context context) {
        this.context=context;
    }

    @Override
    public void onCameraViewStarted(int width, int height) {
    }
    /**
     * Added to 100 to form the binary threshold in tiqu; for example, 20 gives a threshold of 120.
     */
    private int yuzhi=0;
    private FrameListener mListener;
    public void setFrameListener(FrameListener listener){
        this.mListener=listener;
    }
    @Override
    public void onCameraViewStopped() {
        if (mRgba != null) {
            mRgba.release();
        }
        if (mGray != null) {
            mGray.release();
        }
    }

    public int getYuzhi() {
        return yuzhi;
    }

    public void setYuzhi(int yuzhi) {
        this.yuzhi = yuzhi;
    }

    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        // The returned RGBA Mat is what the camera bridge draws on screen.
        mRgba=inputFrame.rgba();
        Mat mat=new Mat();
        inputFrame.rgba().copyTo(mat);
        mat.release();
        mGray=inputFrame.gray();
        Log.i(TAG, "...............5...............");
        return mRgba;

    }

    /**
     * Returns an OnMatListS with both parts null when there is no contour, the largest contour
     * covers less than 65% of mRgba, or no valid four-corner shape is found. msrc is overwritten
     * in place and released on success; the returned Mat must be released by the caller.
     */
    public OnMatListS tiqu(Mat msrc, Mat mRgba) {
        Imgproc.cvtColor(msrc, msrc, Imgproc.COLOR_BGR2GRAY);
        Imgproc.GaussianBlur(msrc, msrc, new Size(1, 1), 0);
        Imgproc.erode(msrc, msrc, new Mat());
        // After inversion, dark marks such as the sheet border become white, so Canny and
        // findContours trace them.
        Imgproc.threshold(msrc, msrc, 130, 255, Imgproc.THRESH_BINARY_INV);
        Imgproc.Canny(msrc, msrc, 100, 200);
        Imgproc.dilate(msrc, msrc, new Mat());
        List<MatOfPoint> contours = new ArrayList<>();
        // RETR_EXTERNAL keeps only outermost contours, so boxes nested inside the sheet border are
        // ignored.
        Imgproc.findContours(msrc, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
        if (contours.size() == 0) {
            return new OnMatListS(null,null);
        }
        int largestIndex = 0;
        double area = 0;
        for (int i = 0; i < contours.size(); i++) {
            double area1 = Imgproc.contourArea(contours.get(i));
            if (area < area1) {
                largestIndex = i;
                area = area1;
            }
        }
        // Example: a 1280x720 frame needs an area above 921600 * 0.65 = 599040.
        if ( area < mRgba.cols() * mRgba.rows() * 0.65) {
            return new OnMatListS(null,null);
        }
        MatOfPoint2f contour2f = new MatOfPoint2f(contours.get(largestIndex).toArray());
        MatOfPoint2f approx2f = new MatOfPoint2f();
        // The tolerance is 2% of the closed perimeter, loose enough that a slightly curved edge
        // still reduces to four vertices.
        Imgproc.approxPolyDP(contour2f, approx2f, Imgproc.arcLength(contour2f, true) * 0.02, true);

        List<Point> corners = new ArrayList<>();
        // The checks inside do not depend on i, so corners ends with either all four corners or
        // none.
        for (int i = 0; i < approx2f.toList().size(); i++) {
            if (approx2f.toList().size() == 4) {
                lable:
                {
                    MatOfPoint approxf1 = new MatOfPoint(approx2f.toArray());
                    if (!Imgproc.isContourConvex(approxf1)) {
                        break lable;
                    }
                    double maxCosine = 0;
                    // The three passes measure the corners at vertices 1, 2 and 3. A cosine below
                    // 0.3 means the angle is wider than about 72.5 degrees, and obtuse angles give
                    // negative cosines, which also pass.
                    for (int j = 2; j < 5; j++) {
                        double cosine = getAngle(approx2f.toList().get(j % 4), approx2f.toList().get(j - 2), approx2f.toList().get(j - 1));
                        maxCosine = Math.max(maxCosine, cosine);
                    }
                    if (maxCosine < 0.3) {
                        corners.add(new Point(approx2f.toList().get(i).x, approx2f.toList().get(i).y));
                    }
                }
            }
        }
        if (corners.size() != 4) {
            return new OnMatListS(null,null);
        }
        // The pairing below relies on this x order, on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            corners.sort( Comparator.comparingDouble( o -> o.x ) );
        } else {
            Collections.sort(corners, new Comparator<Point>() {
                @Override
                public int compare(Point o1, Point o2) {
                    return Double.compare(o1.x, o2.x);
                }
            });
        }
        List<Point> cor = new ArrayList<>();

        // Of the two leftmost points, the one with the smaller y comes first, then the same for
        // the two rightmost, so cor ends as top-left, bottom-left, top-right, bottom-right to
        // match the target points below.
        if (corners.get(0).y > corners.get(1).y) {
            cor.add(corners.get(1));
            cor.add((corners.get(0)));
        } else {
            cor.add(corners.get(0));
            cor.add((corners.get(1)));
        }
        if (corners.get(2).y > corners.get(3).y) {
            cor.add(corners.get(3));
            cor.add((corners.get(2)));
        } else {
            cor.add(corners.get(2));
            cor.add((corners.get(3)));
        }
        Mat tmp = new Mat();
        Mat tr = Imgproc.getPerspectiveTransform(new MatOfPoint2f(cor.get(0), cor.get(1), cor.get(2), cor.get(3)), new MatOfPoint2f(new Point(0, 0), new Point(0, 1080), new Point(960, 0), new Point(960, 1080)));
        Imgproc.warpPerspective(mRgba, tmp, tr, new Size(960, 1080));
        Mat m=new Mat();
        // Threshold is applied per channel, so each channel of the warped image becomes 0 or 255.
        Imgproc.threshold(tmp,m,(yuzhi+100),255.,Imgproc.THRESH_BINARY);

        OnStringListS dataS=discernAnswer(m);
        tmp.release();
        msrc.release();

        return new OnMatListS(m,dataS);
    }

    /**
     * The grid has 4 columns and rows of height 22 starting at y=6. For a 960x1080 image, each box
     * is 240 wide, the 48-pixel left margin is skipped, and each of the four option cells is
     * (240-48)/4 = 48 wide. That gives 1080/22 - 1 = 48 rows and 192 boxes. Boxes are numbered
     * across each row first, so question i+1 is row i/4, column i%4.
     */
    private OnStringListS discernAnswer(Mat input_img){
        int num = 4;//横列生成个选项框

        // 设置识别选项的大小
        int abscissa= (input_img.cols()/num);
        // 设置每小格X移动的距离
        int absciss_spacing=abscissa/5;
        // 设置纵坐标
        int row=22;
        // 设置起始纵向偏移
        int nextRow=6;
        // 每列生成多少个选项框
        int col_count=(int) Math.ceil(input_img.rows()/row-1);
        // 动态生成识别选项框
        List<Rect> rectList = new ArrayList<>();
        for (int rr = 0; rr < col_count; rr++) {
            for (int ss = 0; ss < num; ss++) {
                rectList.add(new Rect(ss*abscissa,row*rr+nextRow,abscissa,row));
            }
        }

        //每题未选择的选项
        List<String> vl=new ArrayList<>();
        //选择了的答案
        List<String> answerList=new ArrayList<>();
        // 开始检测
        for (int i = 0; i < rectList.size(); i++) {
            Rect rect = rectList.get(i);
            // 检测蓝色的像素
            int abs_len=(rect.width -absciss_spacing)/4;
            for (int ab = 0; ab < 4; ab++) {
                Rect rectString = new Rect(
                        rect.x + abs_len*ab+absciss_spacing,
                        rect.y,
                        abs_len,
                        rect.height);
                Mat roi = new Mat(input_img, rectString);
                int blueNum = 0;
                // Counts pixels whose third channel was thresholded to 0, that is, at or below the
                // threshold; a 48x22 cell has 1056 pixels.
                for (int i1 = 0; i1 < roi.rows(); i1++) {
                    for (int i2 = 0; i2 < roi.cols(); i2++) {
                        double[] doubles = roi.get(i1, i2);
                        if (doubles[2]==0){
                            blueNum++;
                        }
                    }
                }
                //这个选项这里中的答案
                if(blueNum>700){
                    break;
                }else if(blueNum>roi.rows()*roi.cols()*0.26){

                    // Example: box index 5 marked in the second cell adds "6=B" to answerList and
                    // "ACD" to vl.
                    String ss="ABCD";
                    int aa= (i+1);
                    if (ab==0){
                        ss=ss.replace("A","");
                        answerList.add(aa+"=A");
                    }else if (ab==1){
                        ss=ss.replace("B","");
                        answerList.add(aa+"=B");
                    } else if (ab==2){
                        ss=ss.replace("C","");
                        answerList.add(aa+"=C");
                    }else{
                        ss=ss.replace("D","");
                        answerList.add(aa+"=D");
                    }
                    vl.add(ss);
                    break;
                }

            }
        }

        return new OnStringListS(answerList,vl);
    }

    /**
     * Returns the cosine of the angle at pt0 between the rays to pt1 and pt2. The 1e-10 term keeps
     * the division finite when points coincide.
     */
    private static double getAngle(Point pt1, Point pt2, Point pt0) {
        double dx1 = pt1.x - pt0.x;
        double dy1 = pt1.y - pt0.y;
        double dx2 = pt2.x - pt0.x;
        double dy2 = pt2.y - pt0.y;
        return (dx1 * dx2 + dy1 * dy2) / Math.sqrt((dx1 * dx1 + dy1 * dy1) * (dx2 * dx2 + dy2 * dy2) + 1e-10);
    }


    /**
     * 图像旋转90度
     */
    public Mat rotate(Mat src, int angle) {
        // Transposing and then flipping rotates the image: flip code 1 turns it clockwise, 0 turns
        // it counterclockwise. The result is the shared matLin field, which the next call
        // replaces.
        matLin = new Mat(src.rows(), src.cols(), src.depth());
        Core.transpose(src, matLin);
        Core.flip(matLin, matLin, angle);
        return matLin;
    }

    /**
     * Callback type for receiving a frame Mat; the listener is stored by setFrameListener.
     */
    public interface FrameListener{
        void onFrame(Mat s);
    }

}
