/*
 * Shows a swipeable set of poster images, each a downloaded background with a QR code drawn near
 * its lower-left corner, and lets the user share or save the poster on screen. initData may first
 * ask for permissions, then requests the team data. When the response code is 1, each image is
 * loaded with Glide, combined with a QR bitmap through combineBitmap and appended to bmdatas. Once
 * loaded plus failed downloads equal the image count, the list goes to the banner. Share and save
 * read bmdatas at the banner's current index. Before any poster is ready, share does nothing and
 * save shows the failure toast.
 */
package com.taltetro.course.activity.agent;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taltetro.course.R;
import com.taltetro.course.activity.agent.data.NewAgentData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.other.util.QRCodeUtil;
import com.taltetro.course.other.util.ViewUtils;
import com.taltetro.course.other.widget.PermissionsPromptDialog;
import com.taltetro.course.view.ShareDialog;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.lzj.gallery.library.views.BannerViewPager;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NewAgentPosterActivity extends BaseActivity {

    /**
     * Swipeable poster view; its current index is the position in bmdatas that the share and save
     * handlers act on.
     */
    BannerViewPager banner;

    private ShareDialog shareDialog;

    private TextView tv_end;

    /**
     * Composed posters in the order their downloads finish, which need not match the server's
     * image order; appended by Glide callbacks and read by the share and save click handlers.
     */
    private List<Bitmap>bmdatas=new ArrayList<>();
    /**
     * Number of downloads that reported failure. Together with bmdatas.size() it tells when every
     * image in the response has answered. Nothing in this class resets it.
     */
    private int failedCount = 0;
    private ImageView iv_img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_agent_poster;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The permission prompt does not block, so the team request starts at once without waiting
        // for the user's answer.
        registerPermissions();
        getdata();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_end = findViewById(R.id.tv_end);
        iv_img = findViewById(R.id.iv_img);
        banner = findViewById(R.id.banner);
        findViewById(R.id.ll_fx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check makes a tap do nothing when no poster is ready yet or the index
                // falls outside the list.
                int index = banner.getCurrentIndex();
                if (index < 0 || index >= bmdatas.size()) {
                    return;
                }
                // A new dialog is built on each tap and carries the bitmap under the current
                // banner page.
                shareDialog = new ShareDialog(NewAgentPosterActivity.this, "公嗨课", "公嗨课喊你薅羊毛啦~", "", "", bmdatas.get(index));
                shareDialog.show();
            }
        });
        // Stays hidden until a response reports a level above 0.
        tv_end.setVisibility(View.GONE);
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewAgentPosterActivity.this,NewAgentMyActivity.class));
            }
        });
        findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list or an index outside it, get throws; the catch turns that, and
                // any failure inside saveFile, into the failure toast.
                try {
                    if (bmdatas.get(banner.getCurrentIndex()) != null) {
                        // A random UUID gives the PNG a fresh name on every tap.
                        ViewUtils.saveFile(bmdatas.get(banner.getCurrentIndex()), UUID.randomUUID() + ".png", NewAgentPosterActivity.this);
                    }
                } catch (Exception e) {
                    ToastUtils.show("保存失败");
                }
            }
        });
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void logic() {

    }

    /**
     * Passes the composed posters to the banner in one chained setup that ends with stopTimer; a
     * null list leaves the banner untouched.
     */
    private void setBannerData(List<Bitmap> bitmap) {
        //设置广告轮播器的数据
        if (bitmap == null) {
            return;
        }
        banner.initBannerBM(bitmap, false)
                //添加本地数据，不添加默认是网络图片
                .addPointBottom(3)
                //设置指示器的位置
                .finishConfig()
                //这一步一定要调用，初始化
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int index) {
                        //数据点击回调
                    }
                }).stopTimer();
    }

    /**
     * Returns a new bitmap the size of the background, with the foreground drawn at 7% of the
     * width from the left and a little above the bottom. For a 1000x1600 background and a 190x190
     * code, x = 1000 * 0.07 = 70 and y = 1410 - 1410 * 0.062 = 1322.58. A null background returns
     * null. The foreground must be non-null because its size is read.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        int fgWidth = foreground.getWidth();
        int fgHeight = foreground.getHeight();
        //create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap newbmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        // The canvas draws into newbmp, so any part of the foreground that goes past the
        // background's edges is cut off.
        Canvas cv = new Canvas(newbmp);
        //draw bg into
        cv.drawBitmap(background, 0, 0, null);//在 0，0坐标开始画入bg
        //draw fg into
        cv.drawBitmap(foreground, bgWidth * 0.07f, (bgHeight - fgHeight) - (bgHeight - fgHeight) * 0.062f, null);
        //save all clip
        cv.save();//保存
        cv.restore();
        return newbmp;
    }

    private void getdata() {

        // The request runs on an IO thread and its result is handled on the main thread, where
        // views and bmdatas are touched.
        OkhttpUtil.newInstance().createApi(Api.class).TeamMy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse error only a toast is shown, and the banner stays
                        // empty.
                        ToastUtils.show("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String value) {
                        // Only code 1 with non-null data is acted on. Any other response leaves
                        // the screen as it is.
                        NewAgentData agentPosterData = GsonFactory.getSingletonGson().fromJson(value, NewAgentData.class);
                        if (agentPosterData.getCode() == 1) {

                            if (agentPosterData.getData() != null) {
                                // A level above 0 reveals the entry that opens NewAgentMyActivity.
                                if (agentPosterData.getData().getLevel() > 0) {
                                    tv_end.setVisibility(View.VISIBLE);
                                } else {
                                    tv_end.setVisibility(View.GONE);
                                }
                                // Loops once per image URL. Each pass starts an independent load,
                                // so the loop ends before any image arrives.
                                for (int i = 0; i < agentPosterData.getData().getImgs().size(); i++) {
                                    // The QR content is BASE_URL, then the data's url, then
                                    // user_id, which is the same on every pass. A separate 190 by
                                    // 190 code is still built for each image.
                                    Bitmap shangtu = QRCodeUtil.createQRCodeBitmap(Api.BASE_URL + agentPosterData.getData().getUrl() + agentPosterData.getData().getUser_id(), 190, 190, null);
                                    // Loads are asynchronous and may finish in any order, so
                                    // posters are appended in completion order.
                                    Glide.with(NewAgentPosterActivity.this) //指定Context
                                            .asBitmap()
                                            .load(agentPosterData.getData().getImgs().get(i))  //指定图片的URL
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    // The background is the downloaded image and the
                                                    // foreground is this pass's QR code.
                                                    Bitmap zongtu = combineBitmap(resource, shangtu);
                                                    // Glide delivers this callback on the main thread,
                                                    // so the list is filled without locking. The banner
                                                    // is set only once loaded plus failed downloads equal
                                                    // the image count, so it waits for every download.
                                                    bmdatas.add(zongtu);
                                                    // With 3 images where one failed, the second success
                                                    // gives 2 + 1 = 3, and that call fills the banner.
                                                    if (bmdatas.size() + failedCount == agentPosterData.getData().getImgs().size()){
                                                        setBannerData(bmdatas);
                                                    }
                                                }

                                                @Override
                                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                    // A failure can also be the last answer. The banner
                                                    // is then filled from the posters already composed.
                                                    failedCount++;
                                                    // The empty check means that when every download
                                                    // fails, the banner is never filled.
                                                    if (!bmdatas.isEmpty() && bmdatas.size() + failedCount == agentPosterData.getData().getImgs().size()){
                                                        setBannerData(bmdatas);
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    }
                });
    }


    private void registerPermissions() {
        // The stored flag makes the prompt show only until the user has answered the system
        // request once.
        boolean isagreepermissons = PreferenceUtil.getBoolean(this, "isagreepermissons", false);
        if (isagreepermissons) {
            return;
        }
        PermissionsPromptDialog phoneDialog = new PermissionsPromptDialog(this, new PermissionsPromptDialog.OnSureClickListener() {
            @Override
            public void onSureClick() {
                // The system request starts only after the user confirms the prompt dialog.
                Acp.getInstance(NewAgentPosterActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.INTERNET,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {
                                PreferenceUtil.putBoolean(NewAgentPosterActivity.this, "isagreepermissons", true);
                                // Analytics tracing is set up only when the permissions are
                                // granted.
                                StatService.setAuthorizedState(NewAgentPosterActivity.this, false);
                                StatService.autoTrace(NewAgentPosterActivity.this, true, false);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // A denial also stores the flag, so the prompt is not shown again.
                                PreferenceUtil.putBoolean(NewAgentPosterActivity.this, "isagreepermissons", true);
                            }
                        });
            }
        });
        phoneDialog.show();
    }
}
