/*
 * Reads barcodes from images and renders QR codes as bitmaps with the ZXing library. The two
 * decode methods share one path: a Uri is loaded into a Bitmap, then the pixels are converted to
 * luminance, binarized, and read. Failures never throw and return "" or null instead.
 */
package com.taltetro.course.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtil {
    /**
     * 获取到二维码的内容
     */
    public static String decode(Context context, Uri uri) {
        try {
            Bitmap sourceBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            return decode(sourceBitmap);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * MultiFormatReader tries every format ZXing supports, not only QR codes. Returns "" when
     * nothing is found or the bitmap is null, so an empty result cannot be told apart from a code
     * whose content is empty.
     */
    public static String decode(Bitmap sourceBitmap) {
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); //设置二维码内容的编码

        try {
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            // Pixels are packed ARGB, row-major, with stride equal to width, which is the layout
            // RGBLuminanceSource expects.
            int[] pixels = new int[width * height];
            sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            //新建一个RGBLuminanceSource对象
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            //将图片转换成二进制图片
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));//HybridBinarizer
            MultiFormatReader reader = new MultiFormatReader();//初始化数据读取器

            Result result = reader.decode(binaryBitmap, hints);

            return result.getText(); //返回二维码内容
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 生成二维码bitmap图片
     *
     * @param width   图片宽度
     * @param height  图片高度
     */
    public static Bitmap generate(CharSequence content, int width, int height) {
        // Returns null for null or empty content, and also when encoding fails.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // The writer scales and pads the code to fill width x height, so each (x, y) in the
            // matrix maps directly to one bitmap pixel.
            BitMatrix bitMatrix = writer.encode(content.toString(), BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and clear ones opaque white, stored at index
                    // y*width+x; for example, (3, 2) in a 100-wide image goes to index 203.
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height); //设置bitmap图片的像素点
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
