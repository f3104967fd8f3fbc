/*
 * Fetches share details through TeamShare, then builds both a ShareDialog and a QR bitmap for
 * Api.BASE_URL plus the returned url, and shows the bitmap. The share and save buttons check for
 * null, so they do nothing until a response with code 1 has arrived. Saving writes the QR bitmap
 * under a random UUID file name and shows a toast if any exception is thrown. Network errors and
 * rejected responses leave the image empty and both buttons inert.
 */
package com.taltetro.course.activity.agent;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.taltetro.course.R;
import com.taltetro.course.activity.agent.data.AgentPosterData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.QRCodeUtil;
import com.taltetro.course.other.util.ViewUtils;
import com.taltetro.course.view.DisplayUtils;
import com.taltetro.course.view.ShareDialog;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class AgentPosterActivity extends BaseActivity {
    private ImageView iv_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_poster;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        iv_img = findViewById(R.id.iv_img);
        findViewById(R.id.ll_fx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareDialog stays null until getdata succeeds, so early taps are ignored.
                if (shareDialog != null) shareDialog.show();
            }
        });
        findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each save gets a fresh random name such as "<uuid>.png".
                    if (qrCodeBitmap != null)
                        ViewUtils.saveFile(qrCodeBitmap, UUID.randomUUID() + ".png", AgentPosterActivity.this);

                } catch (Exception e) {
                    ToastUtils.show("保存失败");
                }

            }
        });
    }

    @Override
    protected void logic() {

    }

    /**
     * Created only in onNext when the code is 1 and data is non-null.
     */
    private ShareDialog shareDialog;

    @Override
    protected void initData() {
        getdata();
    }

    /**
     * The same bitmap is displayed in iv_img and written to storage by the save button.
     */
    private Bitmap qrCodeBitmap;

    private void getdata() {

        OkhttpUtil.newInstance().createApi(Api.class)
                .TeamShare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        AgentPosterData dataBase = GsonFactory.getSingletonGson().fromJson(s, AgentPosterData.class);
                        if (dataBase.getCode() == 1 && dataBase.getData() != null) {
                            // The share link and the QR content are both built as Api.BASE_URL
                            // followed by the returned url.
                            shareDialog = new ShareDialog(AgentPosterActivity.this, dataBase.getData().getShare_title(), dataBase.getData().getShare_desc(), dataBase.getData().getShare_img(), Api.BASE_URL + dataBase.getData().getUrl());
                            // The QR code is 260 dp square, converted to pixels for the current
                            // display density.
                            qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(Api.BASE_URL + dataBase.getData().getUrl(), DisplayUtils.dp2px(260.0F), DisplayUtils.dp2px(260.0F), null);
                            iv_img.setImageBitmap(qrCodeBitmap);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Errors are ignored here, so the image stays blank and the share and save
                    // taps do nothing.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
