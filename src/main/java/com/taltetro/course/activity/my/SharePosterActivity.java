/*
 * Shows a carousel of share posters and lets the user save the visible poster or send it to
 * WeChat. Loading is chained: initData requests the user profile through MineModel, onParserResult
 * reacts to the profile response by calling fetchBanner, and fetchBanner's reply feeds initBanner.
 * initBanner uses the profile name together with the recommender_code taken from the launching
 * intent. The save and share buttons act on the bitmap of the banner's current page.
 */
package com.taltetro.course.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.SharePosterData;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.toast.ToastUtils;
import com.lzj.gallery.library.tools.BitmapUtils;
import com.lzj.gallery.library.views.BannerViewPager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享海报
 */

public class SharePosterActivity extends BaseActivity implements View.OnClickListener , DataParserInterface {
    /**
     * These three text buttons are filled by ButterKnife.bind in onCreate, not by findViewById.
     */
    @BindView(R.id.tv_bcdbd)
    TextView tvBcdbd;
    @BindView(R.id.tv_pengyouquan)
    TextView tvPengyouquan;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;

    private ImageView iv_back;
    private BannerViewPager banner;

    /**
     * Read from the launching intent in initData; it is null when the extra is absent and is
     * passed to the banner unchanged.
     */
    String recommender_code;
    private MineModel mineModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shareposter;
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        recommender_code = getIntent().getStringExtra("recommender_code");
        // The model and its listener are created only once, so a repeated initData adds no second
        // listener; the profile request is still sent each time.
        if(mineModel == null){
            mineModel = new MineModel(this);
            mineModel.addResponseListener(this);
        }
        mineModel.getUserInfo();

    }

    @Override
    public void onParserResult(String method, String json, int code) {
        switch (method) {
            case "/v3/user/myinfo":
                mineModel.userInfo.getData().getName();
                fetchBanner();
                break;
        }
    }

    @Override
    protected void initView() {
        banner = findViewById(R.id.banner);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tvBcdbd.setOnClickListener(this);
        tvPengyouquan.setOnClickListener(this);
        tvWeixin.setOnClickListener(this);
    }

    /**
     * qCode is the Android download value from the poster response. finishConfig ends the chained
     * configuration before the click listener is attached, and that listener does nothing.
     */
    private void initBanner(List<String> banners, String qCode) {
        banner.initBanner2(banners, false)
                .setDisplayName(mineModel.userInfo.getData().getName())
                .setRecommenderCode(recommender_code)
                .setQRCode(qCode)
                .addPageMargin(10, 20)
                .addPointMargin(12)
                .addPointBottom(3)
                .addStartTimer(5)
                .finishConfig()
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int postion) {

                    }
                });
    }


    /**
     * 获取banner图片
     */
    public void fetchBanner() {
        // A reply with a code other than 1 leaves the banner empty and shows no message; only a
        // network error shows a toast.
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .sharePoster("6", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        SharePosterData sharePosterData = SharePosterData.objectFromData(json);
                        if (sharePosterData.getCode() == 1) {
                            SharePosterData.PostBean data = sharePosterData.getData();
                            List<String> bannerUrls = data.getImage();
                            List<String> bannerArr = new ArrayList<>();
                            // The server returns relative image paths, and each one gets
                            // Api.BASE_URL in front, so img/p.png becomes BASE_URL followed by
                            // img/p.png.
                            for (int i = 0; i < bannerUrls.size(); i++) {
                                String imgUrl = bannerUrls.get(i);
                                bannerArr.add(Api.BASE_URL+imgUrl);
                            }
                            initBanner(bannerArr, data.getAndroid_download());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("海报加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view == iv_back) {
            finish();
        } else if (view == tvBcdbd) {
            // saveBitmap returns null on failure, which selects the failure toast.
            File file = BitmapUtils.saveBitmap(banner.getCurrentPageView());
            if (file != null) {
                ToastUtils.show("海报保存已经至" + file.getAbsolutePath());
            }else {
                ToastUtils.show("海报保存失败");
            }
        } else if (view == tvWeixin) {
            // 1.获取IWXAPI的实例
            IWXAPI api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
            // 2.初始化一个WXImageObject对象
            Bitmap bitmap = banner.getCurrentPageView();
            // With no bitmap for the current page, sharing stops with a toast instead of sending
            // an empty request.
            if (bitmap == null) {
                ToastUtils.show("海报加载失败");
                return;
            }
            WXImageObject imageObject = new WXImageObject(bitmap);
            // 3.初始化WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            //4 将msg.mediaObject赋值为WXImageObject对象
            msg.mediaObject = imageObject;
            //5 将缩略图和转化为字节数组赋值给msg成员变量
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            // Recycling comes after createScaledBitmap, which needs the original's pixels to build
            // the 200 by 200 thumbnail.
            bitmap.recycle();
            msg.thumbData = BitmapUtils.bmpToByteArray(thumb, true);
            //6 创建SendMessageToWX.Req结构体，并填充相应的数据
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene=SendMessageToWX.Req.WXSceneSession;//表示微信好友
            api.sendReq(req);
        } else if(view==tvPengyouquan){
            // 1.获取IWXAPI的实例
            IWXAPI api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
            // 2.初始化一个WXImageObject对象
            Bitmap bitmap = banner.getCurrentPageView();
            // Same steps as the friend share above; only req.scene differs, WXSceneTimeline
            // instead of WXSceneSession.
            if (bitmap == null) {
                ToastUtils.show("海报加载失败");
                return;
            }
            WXImageObject imageObject = new WXImageObject(bitmap);
            // 3.初始化WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            //4 将msg.mediaObject赋值为WXImageObject对象
            msg.mediaObject = imageObject;
            //5 将缩略图和转化为字节数组赋值给msg成员变量
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            bitmap.recycle();
            msg.thumbData = BitmapUtils.bmpToByteArray(thumb, true);
            //6 创建SendMessageToWX.Req结构体，并填充相应的数据
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene=SendMessageToWX.Req.WXSceneTimeline;//表示微信朋友圈
            api.sendReq(req);
        }
    }

    @Override
    protected void logic() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields once super.onCreate has set up the activity.
        ButterKnife.bind(this);
    }
}
