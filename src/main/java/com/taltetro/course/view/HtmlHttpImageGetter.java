/*
 * Gives Html parsing an empty placeholder drawable for each image at once, and Glide fills it in
 * later. When a bitmap arrives, the placeholder takes the bitmap's bounds, scaled down if needed,
 * and the TextView's text is set again so the layout makes room for the image.
 */
package com.taltetro.course.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taltetro.course.other.net.Api;

/**
 * Html.ImageGetter that fetches each &lt;img&gt; over HTTP and redraws the TextView when it
 * arrives. Paths starting with "/" are taken relative to Api.BASE_URL; wide images are scaled down
 * to the TextView's width.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView container) {
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable drawable = new UrlDrawable();
        // A null or empty source gets a placeholder with no image and starts no request.
        if (TextUtils.isEmpty(source)) {
            return drawable;
        }
        // The "//" test must come first, because such sources also start with "/".
        // Protocol-relative sources get "http:", and other root paths get the Api.BASE_URL prefix.
        String url = source.startsWith("//") ? "http:" + source
                : source.startsWith("/") ? Api.BASE_URL + source : source;
        // Loading with the application context ties the request to the application instead of a
        // screen.
        Glide.with(container.getContext().getApplicationContext()).asBitmap().load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable image = new BitmapDrawable(container.getResources(), bitmap);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int maxWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                        // This only shrinks and keeps the aspect ratio: 1200x800 into 600 px gives
                        // 600x400. While the TextView has no width yet, the bitmap keeps its own
                        // size.
                        if (maxWidth > 0 && width > maxWidth) {
                            height = height * maxWidth / width;
                            width = maxWidth;
                        }
                        image.setBounds(0, 0, width, height);
                        drawable.setBounds(0, 0, width, height);
                        drawable.drawable = image;
                        // Setting the same text again makes the TextView lay out anew with the
                        // placeholder's new bounds.
                        container.setText(container.getText());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        return drawable;
    }

    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                // Draws nothing until the bitmap has arrived.
                drawable.draw(canvas);
            }
        }
    }
}
