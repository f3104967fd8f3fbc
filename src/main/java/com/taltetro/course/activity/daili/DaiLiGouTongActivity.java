/*
 * Runs a screen for writing or viewing a remark with text, images and one audio clip. With no
 * "json" extra it is editable: images come from PictureSelector, audio comes from a recording
 * popup that posts a LuYinEvent, and submitting starts one upload per image plus one VOD upload
 * for the audio. Every finished upload calls xiaoyan, which sends AddRemark only once all of them
 * have reported back. With a "json" extra it parses a saved remark, shows it read-only and plays
 * its first audio through an AliPlayer prepared from credentials fetched by viewAudio. The fields
 * upImgList, videoId, isUpLuyin and filepath carry the state these asynchronous callbacks share.
 */
package com.taltetro.course.activity.daili;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidAuth;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.adapter.FullyGridLayoutManager;
import com.taltetro.course.activity.daili.adapter.GlideEngine;
import com.taltetro.course.activity.daili.adapter.GridImageAdapter;
import com.taltetro.course.activity.daili.data.UploadData;
import com.taltetro.course.activity.daili.data.ZhaoShengInfoData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.CommonUploadData;
import com.taltetro.course.http.ResponseCallback;
import com.taltetro.course.http.RetrofitManager;
import com.taltetro.course.model.ViewAudioModel;
import com.taltetro.course.other.constant.AndroidManager;
import com.taltetro.course.other.constant.GlobalPlayerConfig;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.AudioUtils;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.util.EventBus.LuYinEvent;
import com.taltetro.course.view.LuYinPopup;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.dialog.RemindDialog;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.lxj.xpopup.XPopup;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class DaiLiGouTongActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private GridImageAdapter mAdapter;
    /**
     * Image items handed to GridImageAdapter; in view mode initData fills it with remote image
     * paths before the adapter is built.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    private LinearLayout ll_luyin,ll_shengy;
    /**
     * Upper bound passed both to the gallery's setMaxSelectNum and, in edit mode, to the adapter's
     * setSelectMax.
     */
    private int maxSelectNum = 99;
    private TextView tv_luyin_time,tv_end;
    private ConstraintLayout cl_yiny;
    private ImageView tv_luyin_delete;
    /**
     * Created only in view mode, so it stays null while editing; onPause and onDestroy null-check
     * it for that reason.
     */
    private AliPlayer aliyunVodPlayer;
    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;
    private int animationMode = -1;
    private ActivityResultLauncher<Intent> launcherResult;
    /**
     * Playback flag toggled by the ll_shengy click and cleared by the completion listeners of both
     * players.
     */
    private boolean isPlay = false;
    /**
     * URLs returned by the image uploads; xiaoyan compares its size with the selected image count
     * to tell when all images are done.
     */
    private List<String> upImgList = new ArrayList<>();
    /**
     * Id returned with the audio upload credentials; it becomes the single entry of the "audios"
     * list sent by tijiao.
     */
    private String videoId;
    private String json;
    private String text;
    /**
     * Read from the "id" extra only in edit mode, defaulting to 0, and sent as custom_id.
     */
    private int custom_id=0;
    private EditText edit_input;
    /**
     * False when a "json" extra is present, which switches the screen to read-only viewing.
     */
    private boolean isEdit=true;
    private String audioId;
    /**
     * Local path of the recorded audio; an empty string means there is no recording, so submit
     * skips the audio upload and xiaoyan skips the audio check.
     */
    private String filepath="";
    private MediaPlayer mMediaPlayer;
    /**
     * Set only after the VOD upload succeeds; reset in startUp1 so every submit has to upload
     * again.
     */
    private boolean isUpLuyin=false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dai_li_gou_tong;
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onPayEvent can receive recordings only
        // while the activity exists.
        EventBus.getDefault().register(this);
        initQuanXian();
        selectorStyle = new PictureSelectorStyle();
        // registerForActivityResult has to be called before the activity is started, which is why
        // the launcher is built in onCreate and not when the gallery opens.
        launcherResult = createActivityResultLauncher();
        imageEngine = GlideEngine.createGlideEngine();

    }
    /**
     * Asks for network, storage, camera and audio-recording permissions at startup; a grant needs
     * no action, and a denial only shows a toast.
     */
    private void initQuanXian() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(
                        Manifest.permission
                                .INTERNET,
                        Manifest.permission
                                .WRITE_EXTERNAL_STORAGE,
                        Manifest.permission
                                .READ_EXTERNAL_STORAGE,
                        Manifest.permission
                                .CAMERA,
                        Manifest.permission
                                .RECORD_AUDIO
                )
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(List<String> permissions) {
                // A denial is reported once and the request is not repeated.
                ToastUtils.show("部分权限未授予，相关功能可能无法使用");
            }
        });
    }

    /**
     * Picks the mode from the "json" extra. Example: a remark with text "hi", two image paths and
     * no audios adds two items to mData, hides cl_yiny, sets isEdit false and gives the adapter a
     * selectMax of 2.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("json"))){
            isEdit=false;
            json=getIntent().getStringExtra("json");
            // The extra holds one DailiremarkBean serialized as JSON; a null result leaves every
            // view in its default state.
            ZhaoShengInfoData.XueShengData.DailiremarkBean liuYanBean = GsonFactory.getSingletonGson().fromJson(json,ZhaoShengInfoData.XueShengData.DailiremarkBean.class);
                if (liuYanBean!=null){
                   if (!TextUtils.isEmpty(liuYanBean.getText())){
                       text=liuYanBean.getText();
                   }
                    if (liuYanBean.getImgs()!=null&&liuYanBean.getImgs().size()>0){
                        for (int i = 0; i <liuYanBean.getImgs().size() ; i++) {
                            LocalMedia localMedia = new LocalMedia();
                            // Stored image paths are relative, so Api.BASE_URL is prefixed to turn
                            // each into a loadable address.
                            localMedia.setPath(Api.BASE_URL+liuYanBean.getImgs().get(i).toString());
                            mData.add(localMedia);
                        }
                    }else {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    if (liuYanBean.getAudios()!=null&&liuYanBean.getAudios().size()>0){
                        // Only the first audio id is kept, even when the remark lists several.
                        audioId=liuYanBean.getAudios().get(0);
                    }else {
                        cl_yiny.setVisibility(View.GONE);
                    }
                }
        }else {
            isEdit=true;
            custom_id=getIntent().getIntExtra("id",0);
        }
        // View mode hides the submit and record controls and locks the text field, so none of the
        // upload paths can start.
        if (!isEdit){
            tv_end.setVisibility(View.GONE);
            ll_luyin.setVisibility(View.GONE);
            edit_input.setText(text);
            edit_input.setEnabled(false);
            // The player is prepared later in viewAudio; tapping ll_shengy in view mode starts
            // whatever it prepared.
            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());

            aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    isPlay=false;
                }
            });
            aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                }
            });
            // Without an audio id no request is made, and cl_yiny has already been hidden above.
            if (!TextUtils.isEmpty(audioId)){
                viewAudio(audioId);
            }
        }

        mAdapter = new GridImageAdapter(this, mData);
        // In view mode the limit equals the number of loaded images (two images give 2); otherwise
        // it is maxSelectNum.
        mAdapter.setSelectMax(mData.size()>0?mData.size():maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        initAdapter();
    }

    @Override
    protected void initView() {
        ll_luyin  = findViewById(R.id.ll_luyin);
        TextView tvTitle =findViewById( R.id.tv_title);
        tv_luyin_time =findViewById( R.id.tv_luyin_time);
        cl_yiny =findViewById( R.id.cl_yiny);
        ll_shengy  = findViewById(R.id.ll_shengy);
        tv_luyin_delete =findViewById( R.id.tv_luyin_delete);
        edit_input =findViewById( R.id.edit_input);
        tv_end =findViewById( R.id.tv_end);
        ImageView ivBack = findViewById( R.id.iv_back);
        tvTitle.setText("沟通备注");
        // The loading dialog stays up through every asynchronous upload; each failure path and the
        // final submit response hide it again.
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showLoadDialog(DaiLiGouTongActivity.this,"正在提交");
                startUp1();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_luyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup sends its recorded file back through LuYinEvent, handled in
                // onPayEvent; touching outside does not close it.
                new XPopup.Builder(DaiLiGouTongActivity.this)
                        .dismissOnTouchOutside(false)
                        .asCustom(new LuYinPopup(DaiLiGouTongActivity.this,""))
                        .show();
            }
        });
        // Clearing filepath drops the recording from the next submit; the file itself is not
        // deleted.
        tv_luyin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_luyin_delete.setVisibility(View.GONE);
                filepath="";
                tv_luyin_time.setText("00:00");
            }
        });
        // Edit mode plays the local recording with MediaPlayer, and view mode starts the remote
        // AliPlayer.
        ll_shengy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View y) {
                if (isEdit){
                    if (!TextUtils.isEmpty(filepath)){
                        // A second tap while playing stops playback instead of restarting it; the
                        // next tap builds a new player.
                        if (isPlay){
                            if (mMediaPlayer!=null){
                                mMediaPlayer.stop();
                            }
                            isPlay=false;
                        }else {
                            try {
                                // The previous player is released before a new one replaces it, so
                                // only one native player is held at a time.
                                if (mMediaPlayer!=null){
                                    mMediaPlayer.release();
                                }
                                mMediaPlayer = new MediaPlayer();
                                mMediaPlayer.setDataSource(filepath);
                                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        isPlay=false;
                                    }
                                });
                                // prepare is synchronous and throws IOException for an unreadable
                                // file, which the catch turns into a toast.
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();
                                isPlay=true;
                            } catch (IOException e) {
                                ToastUtils.show("音频初始化异常");
                            }
                        }
                    }else {
                        ToastUtils.show("清录制音频后播放");
                    }
                }else {
                    aliyunVodPlayer.start();
                }

            }
        });
        mRecyclerView = findViewById( R.id.recycler);
        // Four columns, matching the column count given to the 8dp spacing decoration below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
    }
    /**
     * Wires the grid callbacks: openPicture opens the image gallery, and tapping an item opens a
     * full-screen preview of the current list starting at that position.
     */
    private void initAdapter() {
        ImageEngine glideEngine = GlideEngine.createGlideEngine();

        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // Only images can be chosen, videos are capped at zero, and picks are compressed
                // by ImageFileCompressEngine and copied to the sandbox by MeSandboxFileEngine.
                PictureSelectionModel model = PictureSelector.create(DaiLiGouTongActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(selectorStyle)
                        .setImageEngine(imageEngine)
                        .setCompressEngine(getCompressFileEngine())
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .setPermissionDeniedListener(
                                getPermissionDeniedListener())
                        .isAutoVideoPlay(false)
                        .isLoopAutoVideoPlay(false)
                        .isPageSyncAlbumCount(true)
                        .setQueryFilterListener(
                                new OnQueryFilterListener() {
                                    @Override
                                    public boolean onFilter(LocalMedia media) {
                                        return false;
                                    }
                                })
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .setQuerySortOrder("date_modified DESC")
                        .isPreviewImage(true)
                        .setMaxSelectNum(maxSelectNum)
                        .setMaxVideoSelectNum(0)
                        .setRecyclerAnimationMode(animationMode)
                        .isGif(false)
                        .setSelectedData(mAdapter.getData());
                forSelectResult(model);
            }
            @Override
            public void onItemClick(View v, int position) {
                PictureSelector.create(DaiLiGouTongActivity.this)
                        .openPreview()
                        .setImageEngine(glideEngine)
                        .setSelectorUIStyle(selectorStyle)
                        .isAutoVideoPlay(false)
                        .isLoopAutoVideoPlay(false)
                        .isVideoPauseResumePlay(false)
                        .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                            @Override
                            public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
                            }

                            @Override
                            public void onDestroy(Fragment fragment) {

                            }
                        })
                        .startActivityPreview(position, false, mAdapter.getData());
            }
        });
    }
    /**
     * 创建
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        // Only a RESULT_OK return is read back; a cancelled gallery leaves the grid unchanged.
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                            analyticalSelectResults(selectList);
                        }
                    }
                });
    }
    private OnPermissionDeniedListener getPermissionDeniedListener() {
        return new MeOnPermissionDeniedListener();
    }
    /**
     * 自定义没有授予权限事件
     */
    private static class MeOnPermissionDeniedListener implements OnPermissionDeniedListener {
        @Override
        public void onDenied(final Fragment fragment, String[] permissionArray, final int requestCode, OnCallbackListener<Boolean> call) {
            String content = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
            if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                content = "缺少相机权限\n可能会导致不能使用摄像头功能";
            } else if(TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")){
                content = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
            }
            final RemindDialog dialog = RemindDialog.buildDialog(fragment.getContext(), content);
            dialog.setButtonText("去设置");
            dialog.setButtonTextColor(0xFF7D7DFF);
            dialog.setContentTextColor(0xFF333333);
            dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    PermissionUtil.goIntentSetting(fragment, requestCode);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    /**
     * 处理选择结果
     */
    private void analyticalSelectResults(final ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the result is exactly as large as selectMax, one more position than the
                // data count is removed. Example: selectMax 99, 98 current items and 99 returned
                // gives notifyItemRangeRemoved(0, 99), then 99 insertions.
                boolean isAddSameImp = result.size() == mAdapter.getSelectMax();
                int size = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, isAddSameImp ? size + 1 : size);
                // The data is cleared and refilled in place, not swapped for the result list, so
                // the adapter keeps the same list instance.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }

    private void forSelectResult(PictureSelectionModel selectionModel) {
        selectionModel.forResult(launcherResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * 设置自定义压缩引擎
     */
    private ImageFileCompressEngine getCompressFileEngine() {
        return new ImageFileCompressEngine();
    }


    /**
     * 自定义压缩文件
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // ignoreBy(100) makes Luban skip files under 100 KB.
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Keeps the source extension and falls back to ".jpg" when there is none.
                    // Example: "/x/photo.png" is renamed to a "CMP_"-prefixed name ending in
                    // ".png".
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                }
            }).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    if (call != null) {
                        // Reports the pair of source and compressed path; onError reports null as
                        // the compressed path, so that file gets no compressed copy.
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    if (call != null) {
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }
    /**
     * 该处使用自定义沙盒文件处理引擎
     */
    private static class MeSandboxFileEngine implements UriToFileTransformEngine {

        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
                // Copies the source into the app sandbox and reports the new path under the
                // original key.
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        }
    }

    /**
     * 保存操作状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored under "selectorList" only when it holds at least one item.
        if (mAdapter != null) {
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                outState.putParcelableArrayList("selectorList",
                        mAdapter.getData());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(LuYinEvent luYinEvent) {
        if (!TextUtils.isEmpty(luYinEvent.getJson())){
            filepath=luYinEvent.getJson();
            tv_luyin_time.setText(AudioUtils.ReadWavInfo(filepath));
            tv_luyin_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uploads audio in two steps: audioUpload returns the upload auth, address and videoId for the
     * title, then a VOD client uploads the local file with them. Success records videoId, sets
     * isUpLuyin and calls xiaoyan; any failure toasts and hides the loading dialog.
     */
    private void upload(String title,String filepath){
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .audioUpload(title,title+".mp3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show( getResources().getString(R.string.neterror) );
                        DialogUtil.hideLoadDialog();
                    }
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        UploadData zhaoShengInfoData = GsonFactory.getSingletonGson().fromJson(s,UploadData.class);
                        // A code of 1 means the credentials were issued; any other code shows the
                        // server message and ends the submit.
                        if (zhaoShengInfoData.getCode()==1){
                            VODUploadClientImpl up = new VODUploadClientImpl(DaiLiGouTongActivity.this);

                            up.init(new VODUploadCallback() {
                                @Override
                                public void onUploadStarted(UploadFileInfo info) {
                                    super.onUploadStarted(info);
                                    // The credentials from the first response are attached to the
                                    // file when its upload starts; the client cannot upload
                                    // without them.
                                    up.setUploadAuthAndAddress(info,zhaoShengInfoData.getData().getUploadAuth(),zhaoShengInfoData.getData().getUploadAddress());
                                }
                                @Override
                                public void onUploadSucceed(UploadFileInfo info,VodUploadResult result) {
                                    super.onUploadSucceed(info,result);
                                    ToastUtils.show("上传成功id:"+zhaoShengInfoData.getData().getVideoId());
                                    videoId=zhaoShengInfoData.getData().getVideoId();
                                    isUpLuyin=true;
                                    // Calls xiaoyan so that a submit waiting on the audio can go
                                    // ahead if the images are already done.
                                    xiaoyan();
                                }
                                @Override
                                public void onUploadFailed(UploadFileInfo info, String code, String message) {
                                    super.onUploadFailed(info,code, message);
                                    ToastUtils.show("音频上传失败:"+message);
                                    DialogUtil.hideLoadDialog();
                                }
                            });
                            VodInfo vodInfo = new VodInfo();
                            // The random UUID generated in startUp1 serves as both title and
                            // description.
                            vodInfo.setTitle(title);
                            vodInfo.setDesc(title);
                            vodInfo.setCateId(1);
                            up.addFile(filepath, vodInfo);
                            up.start();
                        }else {
                            ToastUtils.show(zhaoShengInfoData.getMsg());
                            DialogUtil.hideLoadDialog();
                        }
                    }
                });
    }
    /**
     * Posts one image as multipart form data with the user token and type 2. Each success adds the
     * returned URL to upImgList and calls xiaoyan; an empty URL, a non-1 code or a network error
     * toasts and hides the loading dialog.
     */
    public void uploadAvatar(String path) {
        RequestParams params = new RequestParams();
        params.setUri(AndroidManager.getFileUploadURLAPI() + "/common/upload");
        params.setMultipart(true);
        params.addBodyParameter("enctype", "multipart/form-data");
        params.addBodyParameter("token",mApp.getToken());
        params.addBodyParameter("type",2);
        params.addBodyParameter("file", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                        CommonUploadData commonUploadData = GsonFactory.getSingletonGson().fromJson(result, CommonUploadData.class);
                        if (commonUploadData.getCode() == 1) {
                            if (!TextUtils.isEmpty(commonUploadData.getData().getUrl())){
                                upImgList.add(commonUploadData.getData().getUrl());
                                xiaoyan();
                            }else {
                                ToastUtils.show("图片上传失败");
                                DialogUtil.hideLoadDialog();
                            }
                        }else {
                            ToastUtils.show(commonUploadData.getMsg());
                            DialogUtil.hideLoadDialog();
                        }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show( "图片上传失败" );
                DialogUtil.hideLoadDialog();
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }
            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * Resets the shared upload state and starts every upload at once. Example: two images and a
     * recording start three uploads, and xiaoyan runs after each; only the last to finish can get
     * past its checks.
     */
    private void startUp1() {
        upImgList.clear();
        isUpLuyin=false;
        videoId=null;
        boolean over=false;
        if (mAdapter.getData()!=null&&mAdapter.getData().size()>0){
            for (int i = 0; i <mAdapter.getData().size() ; i++) {
                    String compressPath = mAdapter.getData().get(i).getCompressPath();
                    // Sends the compressed file when one exists, otherwise the original path.
                    uploadAvatar(TextUtils.isEmpty(compressPath) ? mAdapter.getData().get(i).getRealPath() : compressPath);
            }
            over=false;
        }else {
            over=true;
        }
        // A recording makes over false even when there are no images, because the audio callback
        // will call xiaoyan itself.
        if (!TextUtils.isEmpty(filepath)){
            upload(UUID.randomUUID().toString(),filepath);
            over=false;
        }
        // With no images and no recording nothing will call back, so the check runs at once and
        // judges the text alone.
        if (over){
            xiaoyan();
        }
    }
    /**
     * Decides whether to submit: text alone is enough; any selected images must all have URLs; a
     * recording must have finished uploading. A missing upload returns quietly and the later
     * callback calls again. Example: empty text, no images and no recording gives isOver false,
     * which hides the dialog and asks for text.
     */
    private void xiaoyan(){
        boolean isOver=false;
        if (edit_input!=null&&!TextUtils.isEmpty(edit_input.getText().toString())){
            isOver=true;
        }
        // With images selected, every one needs its URL before the submit.
        if (mAdapter.getData()!=null&&mAdapter.getData().size()>0){
            // Counting is the only completion check, so every selected image has to succeed before
            // the count matches.
            if (mAdapter.getData().size()==upImgList.size()){
                isOver=true;
            }else {
                return;
            }
        }
        if (!TextUtils.isEmpty(filepath)){
            if (!isUpLuyin){
                return;
            }
            isOver=true;
        }
        if (isOver){
            tijiao();
        }else {
            DialogUtil.hideLoadDialog();
            ToastUtils.show("请填写留言内容");
        }
    }
    /**
     * Sends custom_id, the current text, the image URLs and a list holding at most one audio id as
     * a JSON body. A code of 1 closes the screen; the loading dialog is hidden whatever the
     * outcome.
     */
    private void tijiao(){
        List<String> list = new ArrayList<>();
        if (upImgList!=null&&upImgList.size()>0){
            list.addAll(upImgList);
        }
        List<String> audios = new ArrayList<>();
        if (!TextUtils.isEmpty(videoId)){
            audios.add(videoId);
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("custom_id",custom_id);
        maps.put("text",edit_input.getText().toString());
        maps.put("imgs",list);
        maps.put("audios",audios);
        RetrofitManager.getInstance().postJson(AndroidManager.getBasePrefix() +"/api/v3/Crm/AddRemark", maps, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ZhaoShengInfoData zhaoShengInfoData = GsonFactory.getSingletonGson().fromJson(response,ZhaoShengInfoData.class);
                if (zhaoShengInfoData.getCode()==1){
                    ToastUtils.show("提交成功");
                    finish();
                }else {
                    ToastUtils.show(zhaoShengInfoData.getMsg());
                }
                DialogUtil.hideLoadDialog();
            }
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(getResources().getString(R.string.neterror));
                DialogUtil.hideLoadDialog();
            }
        });
    }


    /**
     * Fetches the vid and play auth for the saved audio, builds a VidAuth with the configured
     * region and prepares the player, then shows the duration.
     */
    public void viewAudio(String audio_id){
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .viewaudio(audio_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getString(R.string.neterror));
                    }
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        ViewAudioModel viewAudioModel = GsonFactory.getSingletonGson().fromJson(s,ViewAudioModel.class);
                        if (viewAudioModel.getCode()==1){
                            String vid = viewAudioModel.getData().getVid();
                            String playauth = viewAudioModel.getData().getPlayauth();
                            VidAuth vidAuth = new VidAuth();
                            vidAuth.setVid(vid);
                            vidAuth.setRegion(GlobalPlayerConfig.mRegion);
                            vidAuth.setPlayAuth(playauth);
                            aliyunVodPlayer.setDataSource(vidAuth);
                            aliyunVodPlayer.prepare();

                            String duration = viewAudioModel.getData().getVideoMeta().getDuration();
                            // The duration is a decimal string cut at the dot before parsing.
                            // Example: "12.5" becomes 12, which getMinAndSecTime formats.
                            if (duration.contains(".")){
                                duration=duration.substring(0,duration.indexOf("."));
                            }
                            int time = Integer.parseInt(duration);
                            tv_luyin_time.setText(ECJiaTimeUtil.getMinAndSecTime(time));
                        }else {
                            ToastUtils.show(viewAudioModel.getMsg());
                        }
                    }
                });
    }
    @Override
    protected void logic() {

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused when the screen leaves the foreground; in edit mode the player is
        // null and nothing happens.
        if (aliyunVodPlayer!=null){
            aliyunVodPlayer.pause();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops recording events from arriving during teardown. Both players
        // are then released and nulled, so later null checks skip them.
        EventBus.getDefault().unregister(this);
        if (aliyunVodPlayer!=null){
            aliyunVodPlayer.release();
            aliyunVodPlayer=null;
        }
        if (mMediaPlayer!=null){
            mMediaPlayer.release();
            mMediaPlayer=null;
        }
    }
}
