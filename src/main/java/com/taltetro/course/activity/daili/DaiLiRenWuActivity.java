/*
 * Shows an agent's task summary (commission amount, commission count, invite count), a per-school
 * filter popup over those figures, and a list of recruited students with gift-course and push
 * actions. initView creates the adapter and wires every click. initData then starts two
 * independent requests: getShaiXuan fills the school list and the summary totals, and getData
 * fills the student list. The school field is shared by getShaiXuan and initXueXiao, and the popup
 * stays unavailable until the first successful school response. A successful gift-course or push
 * action calls getData again so the list reflects the change.
 */
package com.taltetro.course.activity.daili;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.adapter.ZhaoShengXueShengAdapter;
import com.taltetro.course.activity.daili.data.ZhaoShengInfoData;
import com.taltetro.course.activity.daili.data.ZhaoShengRenWuInfoData;
import com.taltetro.course.activity.my.UserAgreementActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.LanguageData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.view.MyVListPopView;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.base.BasePop;

public class DaiLiRenWuActivity extends BaseActivity {

    /**
     * Rows and labels of the school filter and commission links; initXueXiao changes the filter's
     * text, colour and icon to show the current selection.
     */
    private ConstraintLayout cl_xx,cl_yongjin;
    private ImageView iv_xx_title;
    private TextView tv_xx_title,tv_yongjin;

    /**
     * Summary figures, written both by getShaiXuan and by the filter popup's click handler.
     */
    private TextView tv_jine,tv_yongjin_size,tv_yaoqing_size;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dai_li_ren_wu;
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

    }

    /**
     * The two requests run in parallel, and their responses may arrive in either order.
     */
    @Override
    protected void initData() {
        getData();
        getShaiXuan();
    }

    @Override
    protected void initView() {
        // Views that only need a listener are kept as locals, so only the fields above outlive
        // this method.
        TextView tv_xuesheng_all = findViewById(R.id.tv_xuesheng_all);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_end = findViewById(R.id.tv_end);
        tv_jine = findViewById(R.id.tv_jine);
        tv_yongjin_size = findViewById(R.id.tv_yongjin_size);
        tv_yaoqing_size = findViewById(R.id.tv_yaoqing_size);
        tv_xx_title = findViewById(R.id.tv_xx_title);
        iv_xx_title = findViewById(R.id.iv_xx_title);
        tv_yongjin = findViewById(R.id.tv_yongjin);
        ImageView iv_back = findViewById(R.id.iv_back);
        cl_xx = findViewById(R.id.cl_xx);
        cl_yongjin = findViewById(R.id.cl_yongjin);

        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field because the getData callback and the item listeners use
        // it. It must exist before any getData response arrives.
        recyclerview.setAdapter(zhaosheng = new ZhaoShengXueShengAdapter());
        tv_title.setText("我的任务");


        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DaiLiRenWuActivity.this, UserAgreementActivity.class);
                intent.putExtra("tag",4);
                startActivity(intent);
            }
        });

        // This label and the cl_yaoqing row open the same screen with identical extras.
        tv_xuesheng_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DaiLiRenWuActivity.this, DaiLiYaoQingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title","报名学生");
                bundle.putInt("type",1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the school filter popup, which does nothing until getShaiXuan has stored a school
        // list.
        cl_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initXueXiao();
            }
        });

        tv_yongjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DaiLiRenWuActivity.this,DaiLiYongJinActivity.class);
                startActivity(intent);
            }
        });

        // Serializes the tapped student to JSON under "json", so the detail screen receives the
        // whole object as one string extra.
        zhaosheng.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(DaiLiRenWuActivity.this,ZhaoShengXueShengActivity.class);
                intent.putExtra("json",GsonFactory.getSingletonGson().toJson(zhaosheng.getData().get(position)));
                startActivity(intent);
            }
        });


        // Both actions send only the student's id to the server and reload the list on success.
        zhaosheng.setOnStudentActionListener(new ZhaoShengXueShengAdapter.OnStudentActionListener() {
            @Override
            public void giftCourse(ZhaoShengInfoData.XueShengData data) {
                zengke(data.getId());
            }

            @Override
            public void tuisong(ZhaoShengInfoData.XueShengData data) {
                tuiSSong(data.getId());
            }
        });


        findViewById(R.id.cl_yaoqing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DaiLiRenWuActivity.this,DaiLiYaoQingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title","报名学生");
                bundle.putInt("type",1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        // Same target screen as the invite row, but with a different title and the extra
        // "chengdan" set to 1.
        cl_yongjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DaiLiRenWuActivity.this,DaiLiYaoQingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title","成单学生");
                bundle.putInt("type",1);
                bundle.putInt("chengdan",1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

    /**
     * Kept in a field so the popup's click handler can dismiss it. It is replaced each time the
     * popup opens.
     */
    private BasePop.Builder xuexiao;
    /**
     * Per-school figures from getShaiXuan, in server order; null until the first response with
     * code 1.
     */
    private List<ZhaoShengRenWuInfoData.DataBean> school;
    private void initXueXiao() {
        // The school list has not been loaded yet
        if (school == null) {
            return;
        }
        // Labels are "全部" followed by each school name in order, so popup position p maps to
        // school p-1. With schools A and B, the labels are [全部, A, B], and tapping B gives pos 2,
        // which reads school index 1.
        List<LanguageData.DataBean> temp = new ArrayList<>();
        LanguageData.DataBean temp3 = new LanguageData.DataBean();
        temp3.setName("全部");
        temp.add(temp3);
        for (int i = 0; i < school.size(); i++){
            LanguageData.DataBean temp2 = new LanguageData.DataBean();
            temp2.setName(school.get(i).getName());
            temp.add(temp2);
        }

        // With an empty school list only the "全部" entry would exist, so no popup is shown.
        if (school != null && school.size()>0){
            xuexiao = new MyVListPopView.Builder(DaiLiRenWuActivity.this).create(cl_xx,-2)
                    .show(temp, new OnEventListenner.OnVListClickListenner() {
                        @Override
                        public void onClick(View v, int pos) {
                            // Position 0 recomputes the totals across all schools, the same sums
                            // getShaiXuan shows at load, and restores the unselected title, colour
                            // and icon. For example, commissions of 100 and 50 display as "￥150".
                            if (pos == 0){
                                int yongjin = 0;
                                int yongjinlist = 0;
                                int yaoqing = 0;
                                for (int i = 0; i < school.size(); i++){
                                    yongjin = yongjin + school.get(i).getYongjin();
                                    yongjinlist = yongjinlist + school.get(i).getYongjinlist();
                                    yaoqing = yaoqing + school.get(i).getYaoqing();
                                }
                                xuexiao.dissmiss();
                                tv_xx_title.setText("选择学校");
                                tv_xx_title.setTextColor(ContextCompat.getColor(DaiLiRenWuActivity.this, R.color.textfontcolor333));
                                iv_xx_title.setImageResource(R.drawable.daili_icon_shaixuan_weixuanzhong);
                                tv_jine.setText("￥"+yongjin);
                                tv_yongjin_size.setText(yongjinlist+"笔");
                                tv_yaoqing_size.setText(yaoqing+"人");
                            }else {
                                // Entry 0 of the popup is "all", so schools start at index 1
                                ZhaoShengRenWuInfoData.DataBean selected = school.get(pos - 1);
                                // A specific school shows only its own three figures, with the
                                // highlight colour and the selected icon.
                                xuexiao.dissmiss();
                                tv_xx_title.setText(selected.getName());
                                tv_xx_title.setTextColor(ContextCompat.getColor(DaiLiRenWuActivity.this, R.color.clr_0984f9));
                                iv_xx_title.setImageResource(R.drawable.daili_icon_shaixuan_xuanzhong);
                                tv_jine.setText("￥"+selected.getYongjin());
                                tv_yongjin_size.setText(selected.getYongjinlist()+"笔");
                                tv_yaoqing_size.setText(selected.getYaoqing()+"人");

                            }
                        }
                    });

        }
    }

    /**
     * Requests the per-school figures on the io scheduler and handles the result on the main
     * thread, so the views can be updated directly. Code 1 is treated as success; any other code
     * toasts the server's message and leaves school unchanged.
     */
    private void getShaiXuan(){
        OkhttpUtil.newInstance().createApi(Api.class).CrmMyinfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(@NonNull String s) {
                super.onNext(s);
                ZhaoShengRenWuInfoData info = GsonFactory.getSingletonGson().fromJson(s, ZhaoShengRenWuInfoData.class);
                if (info.getCode() == 1){
                    // Stored before summing so the filter popup can offer these schools. The
                    // totals are plain int sums over every school, in the same order the popup
                    // uses.
                    school = info.getData();
                    int yongjin = 0;
                    int yongjinlist = 0;
                    int yaoqing = 0;
                    for (int i = 0; i < school.size(); i++){
                        yongjin = yongjin + school.get(i).getYongjin();
                        yongjinlist = yongjinlist + school.get(i).getYongjinlist();
                        yaoqing = yaoqing + school.get(i).getYaoqing();
                    }
                    // The summary reflects all schools, matching the popup's "全部" entry; the
                    // filter label is not reset here.
                    tv_jine.setText("￥"+yongjin);
                    tv_yongjin_size.setText(yongjinlist+"笔");
                    tv_yaoqing_size.setText(yaoqing+"人");
                }else {
                    ToastUtils.show(info.getMsg());
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On a network failure only a generic message is shown, and the previous figures
                // and school list stay as they were.
                ToastUtils.show(getResources().getString(R.string.neterror));
            }
        });
    }


    @Override
    protected void logic() {
    }


    private ZhaoShengXueShengAdapter zhaosheng;
    /**
     * Loads the student list with fixed arguments and replaces the adapter's entire contents on
     * success. It runs both at start and after each successful student action.
     */
    private void getData(){
        OkhttpUtil.newInstance().createApi(Api.class)
                .CrmMyinfoList("","",0,3,"","")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        ZhaoShengInfoData info = GsonFactory.getSingletonGson().fromJson(s, ZhaoShengInfoData.class);
                        if (info.getCode() == 1){
                            // setList swaps in the new list, so rows from an earlier load do not
                            // stay on screen.
                            zhaosheng.setList(info.getData());
                        }else {
                            ToastUtils.show(info.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }
                });
    }


    /**
     * Sends the gift-course action for one student id. The reply is parsed as ZhaoShengInfoData
     * only to read code and msg, and success triggers a full list reload instead of updating a
     * single row.
     */
    private void zengke(int id){
        OkhttpUtil.newInstance().createApi(Api.class)
                .Zengke(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        ZhaoShengInfoData info = GsonFactory.getSingletonGson().fromJson(s, ZhaoShengInfoData.class);
                        if (info.getCode() == 1){
                            getData();
                        }else {
                            ToastUtils.show(info.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }
                });
    }

    /**
     * Sends the push action for one student id, following the same pattern as zengke: code 1
     * reloads the list, and any other code toasts the server message.
     */
    private void tuiSSong(int id){
        OkhttpUtil.newInstance().createApi(Api.class)
                .TuiSong(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        ZhaoShengInfoData info = GsonFactory.getSingletonGson().fromJson(s, ZhaoShengInfoData.class);
                        if (info.getCode() == 1){
                            getData();
                        }else {
                            ToastUtils.show(info.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed push leaves the list as it was and shows only the generic
                        // network error.
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }
                });
    }

}
