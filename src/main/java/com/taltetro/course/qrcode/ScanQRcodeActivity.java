/*
 * Runs a live camera scan through a Huawei scan-kit RemoteView, then routes what it reads by its
 * JSON content. onCreate calls initView, which sizes a centred recognition box, builds remoteView
 * and registers its callbacks; only after that are remoteView's lifecycle and the frame layout
 * touched. A live result pauses scanning and goes to QRCodeOk, which parses the text; a recognised
 * code is passed to dailiPanduan, which asks the server for an agent status. Each outcome either
 * finishes the activity, opens the agent application screen or resumes scanning. onActivityResult
 * decodes a gallery image and returns the scan to the caller.
 */
package com.taltetro.course.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltetro.course.R;
import com.taltetro.course.activity.daili.ShenQingDaiLiActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQRcodeActivity extends BaseActivity {
    // 定义映射码处理请求码为10086；后续可以通过onActivityResult方法获取此请求码及扫码结果。
    public static final int REQUEST_CODE_DEFINE = 10086;
    // 定义Bundle type的数据到onActivityResult的key。扫码结果将存储在该变量中。
    public static final String SCAN_RESULT = "scanResult";
    // 定义扫码识别框的布局大小，单位dp。
    final int SCAN_FRAME_SIZE = 240;
    // 定义从图库选图的请求码为4371。
    public static final int REQUEST_CODE_PHOTO = 4371;
    private static final String TAG = ScanQRcodeActivity.class.getSimpleName();
    private FrameLayout frameLayout;
    /**
     * Built in initView; every lifecycle override below dereferences it, so initView must run in
     * onCreate before any of them.
     */
    private RemoteView remoteView;
    // 设备屏幕高度
    int mScreenHeight;
    // 设备屏幕宽度
    int mScreenWidth;
    private ImageView flushBtn;
    //闪光灯开关图片
    private  int[] img = {R.drawable.flashlight_on,R.drawable.flashlight_off};
    /**
     * Starts a new scan screen from this instance with REQUEST_CODE_DEFINE, so the result comes
     * back through this activity's onActivityResult.
     */
    public void QrCode(Context context){
        Intent intent = new Intent(context,ScanQRcodeActivity.class);
        startActivityForResult(intent,REQUEST_CODE_DEFINE);
    }
    @Override
    protected void initBeforeCreate() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_defined;
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1.获取帧布局组件
        initView();
        // 2.将自定义view加载到onCreate方法中
        remoteView.onCreate(savedInstanceState);
        // 3.将view添加到帧布局中
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The RemoteView fills the whole frame layout; only the rect given to its builder limits
        // where codes are recognised.
        frameLayout.addView(remoteView, params);

    }
    public void initView(){
        frameLayout = findViewById(R.id.rim);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // density converts the box size from dp to pixels, e.g. 240 dp at density 3.0 is 720 px.
        float density = dm.density;// 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        mScreenWidth = getResources().getDisplayMetrics().widthPixels; // 屏幕宽（像素，如：480px）
        mScreenHeight = getResources().getDisplayMetrics().heightPixels; // 屏幕高（像素，如：800p）
        // The box is centred on the full display size. Example at 1080x1920 px with density 3.0:
        // size 720, half 360, so left 540-360=180, right 900, top 960-360=600, bottom 1320. The
        // size is cast to int before the halving, and the rect is then passed to the builder with
        // ALL_SCAN_TYPE so that any supported code format is read inside it.
        Rect rect = new Rect();
        // 宽度居中设置
        rect.left = mScreenWidth/2 - (int) (SCAN_FRAME_SIZE * density) /2;
        rect.right = mScreenWidth/2 + (int) (SCAN_FRAME_SIZE * density) /2;
        // 高度居中设置
        rect.top = mScreenHeight/2 - (int) (SCAN_FRAME_SIZE * density) /2;
        rect.bottom = mScreenHeight/2 + (int) (SCAN_FRAME_SIZE * density) /2;
        // 4.构建RemoteView对象，设置识别区域和识别类型。
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.ALL_SCAN_TYPE).build();
        flushBtn = findViewById(R.id.flush_btn);
        // 5.加载闪光灯开关按钮回调
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // The callback only ever shows the button; a false value leaves it as it was.
                if (visible) {
                    flushBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        // 6.加载扫码结果回调
       remoteView.setOnResultCallback(new OnResultCallback() {
           @Override
            public void onResult(HmsScan[] result) {
                //判断是否识别到结果
                remoteView.pauseContinuouslyScan();
                // Scanning is paused first so no second result arrives while this one is handled.
                // A null array, an empty array, a null first entry or empty text all count as no
                // result. Only the first entry is used, and from here each path either resumes
                // scanning or finishes.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    //扫码成功回调
                   QRCodeOk(result);
                } else {
                   remoteView.resumeContinuouslyScan();
                   ToastUtils.show("未识别到二维码");
                }
            }
        });
        setBackOperation();
        setFlashOperation();
    }
    // 7.扫码结果处理
    private void QRCodeOk(HmsScan[] result){
        // The value must be a JSON object with a string "type". For "gonghaike-crm" it also needs
        // an int "shichang_id". A parse failure resumes scanning; any other type also resumes
        // scanning.
        try {
            // Text that isn't a JSON object, or lacks a string type, throws JSONException and
            // lands in the catch below.
            JSONObject obj = new JSONObject(result[0].getOriginalValue());
            String typeStr = obj.getString("type");
            if (typeStr.equals("gonghaike-crm")) {
                // getInt also coerces a numeric string such as "12"; a missing or non-numeric
                // value throws and is caught below.
                int shichang_id = obj.getInt("shichang_id");
                //判断跳转代理注册
                dailiPanduan(shichang_id);
            } else {
                ToastUtils.show("二维码无效");
                remoteView.resumeContinuouslyScan();
            }
        } catch (JSONException e) {
            ToastUtils.show("二维码无效");
            remoteView.resumeContinuouslyScan();
        }
    }
    /**
     * The status request runs on the io scheduler and is observed on the main thread, so the
     * toasts, finish and startActivity below run on the UI thread. The id is only used when the
     * status is 2.
     */
    private void dailiPanduan(final int id){
        OkhttpUtil.newInstance().createApi(Api.class).Dailistatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>(){
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The body is read twice: Gson gives code and msg, then org.json reads
                        // data.status. Only code 1 reaches the status check; any other code shows
                        // msg and resumes scanning.
                        BaseData baseData = GsonFactory.getSingletonGson().fromJson(s,BaseData.class);
                        if (baseData.getCode()==1){
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                JSONObject data = jsonObject.getJSONObject("data");
                                // Statuses 0 and 1 both show the server message and close the
                                // screen; 2 opens the application screen with shichang_id and
                                // closes this one. Any other value does nothing, leaving scanning
                                // paused on an open screen.
                                int status = data.getInt("status");
                                if (status == 0){
                                    ToastUtils.show(baseData.getMsg());
                                    finish();
                                }else if (status == 1){
                                    ToastUtils.show(baseData.getMsg());
                                    finish();
                                }else if (status == 2){
                                    //跳转到代理注册
                                    Intent intent = new Intent(ScanQRcodeActivity.this, ShenQingDaiLiActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("shichang_id",id);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }
                            }catch (JSONException e){
                                // Reached when data or data.status is missing or has the wrong
                                // type.
                                ToastUtils.show("数据错误");
                                remoteView.resumeContinuouslyScan();
                            }
                        }else {
                            ToastUtils.show(baseData.getMsg());
                            remoteView.resumeContinuouslyScan();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or observer error resumes scanning so the user can scan again.
                        remoteView.resumeContinuouslyScan();
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

    }
    @Override
    protected void logic() {
	
    }
    //8.闪光灯点击事件逻辑运算
    private void setFlashOperation(){
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true light status means the light is on before the toggle, so the off icon is
                // shown after switchLight; the else branch is the reverse.
                if (remoteView.getLightStatus()) {
                    //switchLight方法内部会处理闪光灯打开与关闭，无需手动操作。
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[1]);
                } else {
                    //switchLight方法内部会处理闪光灯打开与关闭，无需手动操作。
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[0]);
                }
            }
        });
    }
    //9.返回键点击事件逻辑运算
    private void setBackOperation(){
        TextView mTitle = findViewById(R.id.tv_title);
        ImageView mBack = findViewById(R.id.iv_back);
        mTitle.setText("扫码");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback is forwarded to remoteView after the super call, so the camera
        // preview starts, pauses and is released with the activity.
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request code is handled, and data is assumed to be non-null when the
        // result is RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO){
            try {
                // Loading the picked image can throw IOException, which is caught below and closes
                // the screen.
                Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // Photo mode decodes a still bitmap rather than camera frames.
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this,
                        bm,new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                if (hmsScans!=null && hmsScans.length >0 && hmsScans[0] != null && !TextUtils.isEmpty
                        (hmsScans[0].getOriginalValue())){
                    Intent intent = new Intent();
                    // The first HmsScan goes back to the caller under SCAN_RESULT with RESULT_OK.
                    intent.putExtra(SCAN_RESULT,hmsScans[0]);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    // Unlike live scanning, every gallery outcome closes the screen, including a
                    // failed decode.
                    ToastUtils.show("未识别到二维码");
                    finish();
                }
            }catch (IOException e){
                ToastUtils.show("二维码识别失败");
                finish();
            }
        }
    }
}
