// Stand-in for BannerViewPager (com.lzj.gallery.library): a ViewPager of images (URLs through Glide, or
// bitmaps), with an optional auto-scroll timer; initBanner2 pages are posters that also show the
// display name, recommender code and a zxing-drawn QR code.
package com.lzj.gallery.library.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends ViewPager {

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    private final List<Object> images = new ArrayList<>();
    private final SparseArray<View> pages = new SparseArray<>();
    private boolean poster;
    private String displayName;
    private String recommenderCode;
    private String qrCode;
    private int roundCorners;
    private int timerSeconds;
    private OnClickBannerListener listener;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % images.size());
            }
            postDelayed(this, timerSeconds * 1000L);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager initBanner(List<String> urls, boolean isGallery) {
        return setImages(urls, false);
    }

    public BannerViewPager initBannerBM(List<Bitmap> bitmaps, boolean isGallery) {
        return setImages(bitmaps, false);
    }

    public BannerViewPager initBanner2(List<String> urls, boolean isGallery) {
        return setImages(urls, true);
    }

    private BannerViewPager setImages(List<?> list, boolean poster) {
        images.clear();
        images.addAll(list);
        this.poster = poster;
        return this;
    }

    public BannerViewPager setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public BannerViewPager setRecommenderCode(String recommenderCode) {
        this.recommenderCode = recommenderCode;
        return this;
    }

    public BannerViewPager setQRCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        setPageMargin(dp(pageMargin));
        return this;
    }

    public BannerViewPager addPointMargin(int margin) {
        return this;
    }

    public BannerViewPager addPointBottom(int bottom) {
        return this;
    }

    public BannerViewPager addStartTimer(int seconds) {
        timerSeconds = seconds;
        return this;
    }

    public BannerViewPager addRoundCorners(int radius) {
        roundCorners = radius;
        return this;
    }

    public BannerViewPager finishConfig() {
        pages.clear();
        setAdapter(new ImageAdapter());
        stopTimer();
        if (timerSeconds > 0) {
            postDelayed(autoScroll, timerSeconds * 1000L);
        }
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void stopTimer() {
        removeCallbacks(autoScroll);
    }

    public int getCurrentIndex() {
        return getCurrentItem();
    }

    /** The current page drawn into a bitmap, or null before it is laid out. */
    public Bitmap getCurrentPageView() {
        View page = pages.get(getCurrentItem());
        if (page == null || page.getWidth() == 0 || page.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private View createPage(int position) {
        Context context = getContext();
        FrameLayout page = new FrameLayout(context);
        ImageView image = new ImageView(context);
        Object source = images.get(position);
        if (source instanceof Bitmap) {
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageBitmap((Bitmap) source);
        } else if (poster || roundCorners <= 0) {
            image.setScaleType(poster ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(source).into(image);
        } else {
            Glide.with(context).load(source).transform(new CenterCrop(), new RoundedCorners(roundCorners)).into(image);
        }
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (poster) {
            LinearLayout footer = new LinearLayout(context);
            footer.setGravity(Gravity.CENTER_VERTICAL);
            footer.setBackgroundColor(Color.WHITE);
            footer.setPadding(dp(8), dp(8), dp(8), dp(8));
            Bitmap code = qrBitmap(qrCode, dp(64));
            if (code != null) {
                ImageView codeView = new ImageView(context);
                codeView.setImageBitmap(code);
                footer.addView(codeView, new LinearLayout.LayoutParams(dp(64), dp(64)));
            }
            TextView text = new TextView(context);
            text.setTextColor(Color.BLACK);
            text.setPadding(dp(8), 0, 0, 0);
            text.setText((displayName == null ? "" : displayName) + (recommenderCode == null ? "" : "\n" + recommenderCode));
            footer.addView(text);
            page.addView(footer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClick(position);
            }
        });
        return page;
    }

    private static Bitmap qrBitmap(String content, int size) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = createPage(position);
            pages.put(position, page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            pages.remove(position);
            container.removeView((View) object);
        }
    }
}
