/*
 * Shows a recruiting page where the user picks a school and then one of its projects, and draws a
 * QR code that links to a server-supplied base URL carrying both ids. On load it fetches the
 * school list (each school holding its projects) and that URL, then preselects the first school
 * and its first project and renders the code. The pickers, the QR popup, the share dialog and the
 * rendered code all read the same fields: school_id, project_id, url, admin_id and the label
 * texts. Picking a new school clears the project, video and code until a project is picked again.
 * The "jianzhang" intent extra hides parts of the page and changes the share link's type.
 */
package com.taltetro.course.activity.daili;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.R;
import com.taltetro.course.activity.daili.adapter.DaiLiYaoQingAdapter;
import com.taltetro.course.activity.daili.data.ZhaoShengShaiXuanData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.LanguageData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.view.MyVListPopView;
import com.taltetro.course.view.QRCodePopup;
import com.taltetro.course.view.ShareDialog;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.lxj.xpopup.XPopup;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.base.BasePop;

public class ZhaoShengDailiActivity extends BaseActivity {

    /**
     * Image of the school picked from the popup; passed to the share dialog as its picture.
     */
    private String img;
    private String name;
    private String school_name;
    private ImageView iv_img;
    private TextView tv_xuexiao;
    private ConstraintLayout cl_xuexiao;
    private ConstraintLayout cl_shengxue;
    private TextView tv_end;
    private List<LanguageData.DataBean> school;
    private List<LanguageData.DataBean> project;
    /**
     * Holds the popup currently shown by either picker, so the item click can dismiss it;
     * initYiXiang stores its popup here too.
     */
    private BasePop.Builder xuexiao;
    private BasePop.Builder shengxue;
    private TextView tv_shengxue;
    private ImageView iv_code;
    private DaiLiYaoQingAdapter daiLiYaoQingAdapter;
    /**
     * School_id and project_id use -1 for "nothing chosen"; the QR and share buttons refuse to
     * build a link while either is -1.
     */
    private int school_id = -1;
    private int project_id = -1;
    private int admin_id;
    private ConstraintLayout cl_code_all;
    private TextView tv_daxue;
    private TextView tv_zhuanye;
    private String videoId;
    private ConstraintLayout cl_video;
    private TextView tv_video_cha;
    /**
     * Base link from the school list response; every generated link appends its query string to
     * it.
     */
    private String url;
    /**
     * Read from the intent with default 0: a value of 1 hides the task link, cl_all and the video
     * row, and the share link uses type 2 when this is 0 and 3 otherwise.
     */
    private int jianzhang;
    private ConstraintLayout cl_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        iv_img = findViewById(R.id.iv_img);
        TextView tv_xuesheng_all = findViewById(R.id.tv_xuesheng_all);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_end = findViewById(R.id.tv_end);
        TextView tv_qrcode = findViewById(R.id.tv_qrcode);
        TextView tv_share = findViewById(R.id.tv_share);
        ImageView iv_back = findViewById(R.id.iv_back);
        tv_xuexiao = findViewById(R.id.tv_xuexiao);
        tv_shengxue = findViewById(R.id.tv_shengxue);
        cl_xuexiao = findViewById(R.id.cl_xuexiao);
        cl_shengxue = findViewById(R.id.cl_shengxue);
        cl_video = findViewById(R.id.cl_video);
        tv_daxue = findViewById(R.id.tv_daxue);
        tv_zhuanye = findViewById(R.id.tv_zhuanye);
        tv_video_cha = findViewById(R.id.tv_video_cha);
        iv_code = findViewById(R.id.iv_code);
        cl_code_all = findViewById(R.id.cl_code_all);
        cl_all = findViewById(R.id.cl_all);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and kept in a field at the same moment it is attached.
        recyclerView.setAdapter(daiLiYaoQingAdapter = new DaiLiYaoQingAdapter());
        tv_title.setText("招生简章");

        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZhaoShengDailiActivity.this,DaiLiRenWuActivity.class));
            }
        });

        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //学校选择
        cl_xuexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initXueXiao();
            }
        });

        //专业选择
        cl_shengxue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initYiXiang();
            }
        });

        //二维码点击
        tv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids must be chosen before a link is built; the toast names whichever is
                // missing, checking the school first.
                if(school_id==-1){
                    ToastUtils.show("请选择学校名称");
                    return;
                }
                if(project_id==-1){
                    ToastUtils.show("请选择升学意向");
                    return;
                }
                // The user id is re-read from preferences at click time, defaulting to 0 when none
                // is stored.
                admin_id = PreferenceUtil.getInt(ZhaoShengDailiActivity.this,"admin_id",0);
                // Epoch seconds as text, e.g. 1234567890123 ms / 1000 gives "1234567890", sent as
                // the time parameter.
                String time = ("" + new Date().getTime() / 1000);
                String substring = time.substring(0, time.length() - 3);

                // The popup gets the link with type=1 plus the current school and project label
                // texts to show alongside the code.
                new XPopup.Builder(ZhaoShengDailiActivity.this).asCustom(new QRCodePopup(ZhaoShengDailiActivity.this, url+"?project_id="+project_id+"&school_id="+school_id+"&user_id="+admin_id+"&time="+time+"&type=1",1,tv_xuexiao.getText().toString(),tv_shengxue.getText().toString())).show();
            }
        });

        //分享事件
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(school_id==-1){
                    ToastUtils.show("请选择学校名称");
                    return;
                }
                if(project_id==-1){
                    ToastUtils.show("请选择升学意向");
                    return;
                }
                admin_id = PreferenceUtil.getInt(ZhaoShengDailiActivity.this,"admin_id",0);
                // Unlike the QR link, the shared link carries no time parameter, and its title is
                // the school label followed by "招生简章".
                new ShareDialog(ZhaoShengDailiActivity.this,tv_xuexiao.getText().toString()+"招生简章",tv_shengxue.getText().toString(),img,url+"?project_id="+project_id+"&school_id="+school_id+"&user_id="+admin_id+"&type="+(jianzhang==0?2:3)).show();
            }
        });

        cl_code_all.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Acp.getInstance(ZhaoShengDailiActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The drawing cache must be enabled before getDrawingCache returns a
                        // snapshot of the whole code container, school and project labels
                        // included.
                        cl_code_all.setDrawingCacheEnabled(true);
                        Bitmap drawingCache = cl_code_all.getDrawingCache();
                        // The cached bitmap is copied before saving, and a random UUID in the name
                        // gives every save a new file.
                        QRCodePopup.saveToDcim(Bitmap.createBitmap(drawingCache), "ghk_" + UUID.randomUUID().toString(), ZhaoShengDailiActivity.this);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });

                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        //跳转到相应的视频
        cl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video page only when the selected project has a video id; isVideoVi
                // greys the label in the same case.
                if(!TextUtils.isEmpty(videoId)){
                    Intent intent = new Intent(ZhaoShengDailiActivity.this, DiLiVideoActivity.class);
                    intent.putExtra("video_id",videoId);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 初始化学校
     */
    private void initXueXiao() {
        // Does nothing while the list has not loaded or is empty, so an early tap is silently
        // ignored.
        if(school!=null&&school.size()>0){
            xuexiao = new MyVListPopView.Builder(ZhaoShengDailiActivity.this).create(tv_xuexiao, ViewGroup.LayoutParams.WRAP_CONTENT).show(school, new OnEventListenner.OnVListClickListenner() {
                @Override
                public void onClick(View v, int position) {
                    // The popup is closed first, then the choice is applied to the labels and
                    // fields.
                    xuexiao.dissmiss();
                    tv_xuexiao.setText(school.get(position).getName());
                    school_name = school.get(position).getName();
                    school_id = school.get(position).getId();
                    // The project picker reads this list, so it must be replaced here for
                    // initYiXiang to offer only the new school's projects.
                    project = school.get(position).getProject();
                    img = school.get(position).getImg();

                    tv_shengxue.setText("请选择");
                    // Changing school invalidates the earlier intent: the labels, video and QR code
                    // are reset and the project list is replaced by the new school's.
                    project_id = -1;
                    videoId = null;
                    isVideoVi();
                    // The code card shows the new school name with an empty project line until a
                    // project is picked.
                    tv_daxue.setText(school_name);
                    tv_zhuanye.setText("");
                    iv_code.setImageBitmap(null);
                }
            });
        }
    }


    /**
     * 初始化意向
     */
    private void initYiXiang() {
        // The project list exists only once a school has been loaded or picked, hence the prompt
        // to choose a school first.
        if(project!=null&&project.size()>0){
            xuexiao = new MyVListPopView.Builder(ZhaoShengDailiActivity.this).create(tv_shengxue,ViewGroup.LayoutParams.WRAP_CONTENT).show(project, new OnEventListenner.OnVListClickListenner() {
                @Override
                public void onClick(View v, int position) {
                    xuexiao.dissmiss();
                    tv_shengxue.setText(project.get(position).getName());
                    tv_daxue.setText(school_name);
                    tv_zhuanye.setText(project.get(position).getName());
                    // The project may have no video; videoId then stays empty and the video row is
                    // greyed and inert.
                    videoId = project.get(position).getVideoId();
                    project_id = project.get(position).getId();
                    admin_id = PreferenceUtil.getInt(ZhaoShengDailiActivity.this,"admin_id",0);
                    String time = ("" + new Date().getTime() / 1000);
                    String substring = time.substring(0, time.length() - 3);
                    isVideoVi();
                    // Each project pick regenerates the on-page code with a fresh time value, e.g.
                    // school 5 and project 12 give
                    // "…?project_id=12&school_id=5&user_id=…&time=…&type=1".
                    shengcheng(url+"?project_id="+project_id+"&school_id="+school_id+"&user_id="+admin_id+"&time="+time+"&type=1");
                }
            });
        }else{
            ToastUtils.show("请先选择学校");
        }
    }

    //判断是否有视频
    private void isVideoVi() {
        // Grey (#999999) when there is no video, blue (#0984F9) when one exists.
        tv_video_cha.setTextColor(Color.parseColor(TextUtils.isEmpty(videoId)?"#999999":"#0984F9"));
    }


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

        //获取筛选
        getShaiXuan();

        jianzhang = getIntent().getIntExtra("jianzhang", 0);

        // The same jianzhang==1 test hides these three views together; any other value shows them.
        tv_end.setVisibility(jianzhang==1?View.GONE:View.VISIBLE);
        cl_all.setVisibility(jianzhang==1?View.GONE:View.VISIBLE);
        cl_video.setVisibility(jianzhang==1?View.GONE:View.VISIBLE);
    }

    private void getShaiXuan() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which lets onNext touch views directly.
        OkhttpUtil.newInstance().createApi(Api.class).Schoollist().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>(){
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                ZhaoShengShaiXuanData zhaoShengShaiXuanData = GsonFactory.getSingletonGson().fromJson(s, ZhaoShengShaiXuanData.class);

                // Code 1 marks success; any other code shows the server's message and leaves the
                // page unchanged.
                if(zhaoShengShaiXuanData.getCode()==1){
                    school = zhaoShengShaiXuanData.getData().getSchool();
                    url = zhaoShengShaiXuanData.getData().getUrl();
                    // Defaults to the first school and, if it has projects, its first project; img
                    // is not set on this path.
                    if(school.size()>0){
                        String name = school.get(0).getName();
                        school_id = school.get(0).getId();
                        project = school.get(0).getProject();
                        tv_xuexiao.setText(name);
                        tv_daxue.setText(name);
                        if(project!=null&&project.size()>0){
                            String name1 = project.get(0).getName();
                            videoId = project.get(0).getVideoId();
                            project_id = project.get(0).getId();
                            tv_shengxue.setText(name1);
                            tv_zhuanye.setText(name1);
                        }

                        admin_id = PreferenceUtil.getInt(ZhaoShengDailiActivity.this,"admin_id",0);
                        isVideoVi();
                        String time = ("" + new Date().getTime() / 1000);
                        String substring = time.substring(0, time.length() - 3);
                        // With no project on the first school, project_id keeps its prior value
                        // (-1 on first load) and no code is drawn.
                        if(project_id!=-1){
                            shengcheng(url+"?project_id="+project_id+"&school_id="+school_id+"&user_id="+admin_id+"&time="+time+"&type=1");
                        }
                    }
                }else{
                    ToastUtils.show(zhaoShengShaiXuanData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any network or parse failure ends here with a generic error toast; the fields
                // keep their previous values.
                ToastUtils.show(getResources().getString(R.string.neterror));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void shengcheng(String url){
        // Black modules on white with a margin of 3, so the saved snapshot stays scannable.
        HmsBuildBitmapOption creator = new HmsBuildBitmapOption.Creator().setBitmapBackgroundColor(Color.WHITE).setBitmapColor(Color.BLACK).setBitmapMargin(3).create();

        ViewGroup.LayoutParams qrParams = iv_code.getLayoutParams();
        Bitmap qrlBitmap = null;
        try {
            // The bitmap size comes straight from iv_code's layout width and height, so the layout
            // must give that view fixed pixel dimensions rather than WRAP_CONTENT or MATCH_PARENT.
            qrlBitmap = ScanUtil.buildBitmap(url, HmsScan.QRCODE_SCAN_TYPE, qrParams.width, qrParams.height, creator);
            iv_code.setImageBitmap(qrlBitmap);
        } catch (WriterException e) {
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base class; every findViewById in initView looks in it.
        return R.layout.activity_zhao_sheng_dai_li;
    }

    @Override
    protected void initBeforeCreate() {

    }

    /**
     * Base-class hooks left empty; all setup here runs in initView and initData.
     */
    @Override
    protected void logic() {

    }
}
