/*
 * Shows one student's detail page. It starts from a student record passed in as JSON, then asks
 * the server for the full record by id and fills the text views and the communication list from
 * the reply. The id in xueShengData links every request, and each successful fetch replaces that
 * record. The record is fetched again on every restart, so changes made on the communication
 * screen show on return. When no phone number comes back, a button opens a popup, and the text
 * entered there is sent with the id as a request to view the number.
 */
package com.taltetro.course.activity.daili;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.adapter.XueShengLiuYanAdapter;
import com.taltetro.course.activity.daili.data.XueShengInfoData;
import com.taltetro.course.activity.daili.data.ZhaoShengInfoData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.view.DailiShenQingPopup;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ZhaoShengXueShengActivity extends BaseActivity {

    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_chengshi;
    private TextView tv_xueli;
    private TextView tv_xuexiao;
    private TextView tv_xiangmu;
    private TextView tv_genjin;
    private TextView tv_title;
    private TextView tv_beizhu;
    private TextView tv_fangshi;
    private TextView tv_phone_sq;
    private RecyclerView recyclerView;
    /**
     * Starts as the record parsed from the intent extra and is replaced by the server's record
     * after each successful fetch; its id is read by both requests and by the note button.
     */
    private ZhaoShengInfoData.XueShengData xueShengData;
    /**
     * Holds the last parsed reply from either request; both callbacks overwrite it.
     */
    private XueShengInfoData data;
    private ConstraintLayout cl_bz;

    private XueShengLiuYanAdapter adapter;
    /**
     * Value of the type extra, 1 when absent; it is sent with the fetch as a string, and when it
     * is 2 the communication block is hidden.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhao_sheng_xue_sheng;
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Refetches whenever the screen comes back into view, for example after a record is added on
     * DaiLiGouTongActivity, so the status and list are current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getdata();
    }

    @Override
    protected void initData() {
        // This method uses cl_bz and recyclerView, so initView must have bound them before it
        // runs.
        String json = getIntent().getStringExtra("json");
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {  //类型2时隐藏沟通记录
            cl_bz.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            cl_bz.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Only the id of this record matters at first, because logic sends it in the first fetch;
        // the other fields are overwritten once getdata succeeds.
        xueShengData = GsonFactory.getSingletonGson().fromJson(json, ZhaoShengInfoData.XueShengData.class);
    }

    @Override
    protected void initView() {
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_phone_sq = findViewById(R.id.tv_phone_sq);
        tv_chengshi = findViewById(R.id.tv_chengshi);
        tv_xueli = findViewById(R.id.tv_xueli);
        tv_xuexiao = findViewById(R.id.tv_xuexiao);
        tv_xiangmu = findViewById(R.id.tv_xiangmu);
        tv_genjin = findViewById(R.id.tv_genjin);
        tv_title = findViewById(R.id.tv_title);
        tv_fangshi = findViewById(R.id.tv_fangshi);
        tv_beizhu = findViewById(R.id.tv_beizhu);
        cl_bz = findViewById(R.id.cl_bz);
        recyclerView = findViewById(R.id.recyclerView);
        ImageView ivBack = findViewById(R.id.iv_back);
        adapter = new XueShengLiuYanAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the communication screen with only the student id, unlike the list item click,
        // which passes a whole record as json.
        tv_beizhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZhaoShengXueShengActivity.this, DaiLiGouTongActivity.class);
                intent.putExtra("id", xueShengData.getId());
                startActivity(intent);
            }
        });
        tv_phone_sq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text the popup returns through setOnEditNameItem goes to shenqing, which
                // sends it together with the current student id.
                DailiShenQingPopup allCouponsPopup = new DailiShenQingPopup(ZhaoShengXueShengActivity.this);
                //点击了申请查看按钮
                allCouponsPopup.setOnEditNameItem(name -> shenqing(name));
                new XPopup.Builder(ZhaoShengXueShengActivity.this)
                        .asCustom(allCouponsPopup)
                        .show();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(ZhaoShengXueShengActivity.this, DaiLiGouTongActivity.class);
                // Serializes the clicked remark from the activity's adapter field rather than the
                // callback parameter, so the next screen can rebuild the record from the json
                // extra.
                intent.putExtra("json", GsonFactory.getSingletonGson().toJson(ZhaoShengXueShengActivity.this.adapter.getData().get(position)));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void logic() {
        getdata();
    }

    /**
     * Sends the popup text with the student id and toasts the reply's message whether code is 1 or
     * not; the page is not refetched here, so the phone stays hidden until the next getdata.
     */
    private void shenqing(String name) {
        OkhttpUtil.newInstance().createApi(Api.class)
                .shenqingchakan(xueShengData.getId(), name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        data = GsonFactory.getSingletonGson().fromJson(s, XueShengInfoData.class);
                        if (data.getCode() == 1) {
                            ToastUtils.show(data.getMsg());
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the full student record by id and type; on code 1 it replaces xueShengData and fills
     * every field, and on any other code it only toasts the server message.
     */
    private void getdata() {
        OkhttpUtil.newInstance().createApi(Api.class)
                .CustomInfo(xueShengData.getId(), type + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        data = GsonFactory.getSingletonGson().fromJson(s, XueShengInfoData.class);
                        if (data.getCode() == 1) {
                            xueShengData = data.getData();
                            tv_title.setText(xueShengData.getName());
                            tv_name.setText(xueShengData.getName());
                            // A non-empty mobile shows the number; an empty or null one hides it
                            // and shows the apply button that opens the popup.
                            if (!TextUtils.isEmpty(xueShengData.getMobile())) {
                                tv_phone.setVisibility(View.VISIBLE);
                                tv_phone_sq.setVisibility(View.GONE);
                                tv_phone.setText(xueShengData.getMobile());
                            } else {
                                tv_phone.setVisibility(View.GONE);
                                tv_phone_sq.setVisibility(View.VISIBLE);
                            }
                            tv_chengshi.setText(xueShengData.getAddress());
                            tv_xueli.setText(xueShengData.getEdu());
                            // The nested school and project objects are read without null checks,
                            // so the reply must include both.
                            tv_xuexiao.setText(xueShengData.getYixiangschool().getName());
                            tv_xiangmu.setText(xueShengData.getCrmproject().getName());
                            tv_genjin.setText(xueShengData.getStatus_text());
                            tv_fangshi.setText(xueShengData.getBaomingfangshi());
                            // The list is replaced only when the reply has at least one remark; an
                            // empty or missing list leaves the rows from an earlier fetch in
                            // place.
                            if (data.getData().getDailiremark() != null && data.getData().getDailiremark().size() > 0) {
                                adapter.setList(data.getData().getDailiremark());
                            }
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request or parse failure shows only the generic network error, and
                        // the views keep their earlier contents.
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
