package com.taltetro.course.other.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class GlideUtil {

    /**
     * Center-cropped image with rounded corners; radius is in dp.
     */
    public static void loadRoundImage(Context context, String url, int radius, ImageView imageView) {
        // HomeFragment's course cover slots may have no view behind them
        if (imageView == null) {
            return;
        }
        int radiusPx = Math.max(1, DensityUtil.dip2px(context, radius));
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * Circle image that shows placeholderRes while loading and when the url is empty or fails.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(placeholderRes)
                        .error(placeholderRes)
                        .fallback(placeholderRes))
                .into(imageView);
    }
}
