package com.taltetro.course.other.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.taltetro.course.camera.QrCodeUtil;

/**
 * QR code bitmaps, made by camera/QrCodeUtil with zxing.
 */
public class QRCodeUtil {

    /**
     * A width x height QR code of content, or null when content is empty or encoding fails. A
     * non-null logoBitmap is drawn in the middle at a fifth of the code's width.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, Bitmap logoBitmap) {
        Bitmap qrBitmap = QrCodeUtil.generate(content, width, height);
        if (qrBitmap == null || logoBitmap == null) {
            return qrBitmap;
        }
        int logoSize = width / 5;
        int left = (width - logoSize) / 2;
        int top = (height - logoSize) / 2;
        new Canvas(qrBitmap).drawBitmap(logoBitmap, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        return qrBitmap;
    }
}
