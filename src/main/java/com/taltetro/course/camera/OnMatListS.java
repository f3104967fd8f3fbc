/*
 * Pairs a processed image with the answer lists read from it. tiqu fills both parts on success and
 * leaves both null on failure, so callers should check for null before using the Mat.
 */
package com.taltetro.course.camera;

import org.opencv.core.Mat;

public class OnMatListS {

     Mat mat;
     OnStringListS onStringListS;

    public OnMatListS(Mat mat) {
        this.mat = mat;
    }

    /**
     * The Mat is stored, not copied; whoever holds this object is responsible for releasing it.
     */
    public OnMatListS(Mat mat, OnStringListS onStringListS) {
        this.mat = mat;
        this.onStringListS = onStringListS;
    }

    public Mat getMat() {
        return mat;
    }

    public void setMat(Mat mat) {
        this.mat = mat;
    }

    public OnStringListS getOnStringListS() {
        return onStringListS;
    }

    public void setOnStringListS(OnStringListS onStringListS) {
        this.onStringListS = onStringListS;
    }
}
