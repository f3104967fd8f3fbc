/*
 * A TextureView that can shrink its measured size to a width:height ratio set at runtime.
 * setAspectRatio stores the ratio and calls requestLayout, and onMeasure then fits the largest box
 * with that ratio inside the space the parent offers.
 */
package com.taltetro.course.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * 自定义的TextureView。新增一个适配比例的属性{@link #setAspectRatio(int, int)}
 */
public class AutoTextureView extends TextureView {

    // 宽度比例
    private int mRatioWidth = 0;
    // 高度比例
    private int mRatioHeight = 0;

    public AutoTextureView(Context context) {
        super(context);
    }

    public AutoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置适配比例（响应的高宽最好等比例）
     */
    public void setAspectRatio(int width, int height) {
        // Zero is allowed here and turns the ratio off again.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    //重写TextureView的onMeasure方法，就是为了不去规定死宽高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        //如果没有设置适配比例则不适配，直接全屏显示
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height);
        } else {
            //适配并全屏显示图像
            if (width < height * mRatioWidth / mRatioHeight) {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }
}
