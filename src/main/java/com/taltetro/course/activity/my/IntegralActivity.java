/*
 * Points page showing the user's score, a seven-day sign-in strip, a share banner and a points
 * shop that can be filtered by course. Every time the page becomes visible, onResume runs three
 * requests: score and sign-in state, shop items for the current set_id, and the course list for
 * the filter popup. Tapping a sign-in day sends a sign-in and then reloads score and shop. Picking
 * a course in the popup changes set_id and reloads the shop. set_id, share_id, integralSignData
 * and courseDataData are shared between these requests and the click handlers.
 */
package com.taltetro.course.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.R;
import com.taltetro.course.activity.ShareActivity;
import com.taltetro.course.activity.course.CourseDetailsActivity;
import com.taltetro.course.activity.my.adapter.IntegralAdapter;
import com.taltetro.course.activity.my.adapter.IntegralSCAdapter;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.AllCourseData;
import com.taltetro.course.domain.response.IntegralData;
import com.taltetro.course.domain.response.IntegralScData;
import com.taltetro.course.domain.response.IntegralSignData;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.GlideUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.view.ECJiaMyXListView;
import com.taltetro.course.view.IntegralPopView;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.base.BasePop;

public class IntegralActivity extends BaseActivity implements DataParserInterface, ECJiaMyXListView.IXListViewListener {


    private ImageView iv_back;
    private TextView tv_jifen;
    private TextView tv_sygz;
    private LinearLayout ll_mingxi;
    private TextView tv_qiandao;
    private RecyclerView recyclerview_qiandao;
    private RecyclerView recyclerview;

    private IntegralAdapter integralAdapter;
    private IntegralSCAdapter integralSCAdapter;
    private TextView tv_shaixuan;
    private LinearLayout ll_sx;
    private View vixx;
    private BasePop.Builder builder;
    private ImageView iv_share;
    /**
     * Course filter for the shop. 0 is the default, and it is also the id of the leading entry
     * that getMyCourseData adds, so both mean the same filter.
     */
    private int set_id = 0;

    /**
     * Seven day entries built once in initData; getScoreData updates their flags in place and
     * hands the same list back to the adapter.
     */
    private List<IntegralSignData> integralSignData;
    /**
     * Filter choices for the popup: one built-in entry with id 0, followed by the courses from the
     * server. Null until getMyCourseData succeeds.
     */
    private List<AllCourseData.DataBean> courseDataData;
    /**
     * Id of the share item from the latest score response, sent on to ShareActivity; 0 if no share
     * entry has arrived.
     */
    private int share_id;

    @Override
    protected void init(Bundle savedInstanceState) {

        // Lets the caller preselect a course filter; getInt returns 0 when the key is missing,
        // which equals no filter.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            set_id = extras.getInt("set_id");

        }
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;

    }

    @Override
    protected void logic() {

    }


    /**
     * Running the requests here means every return to this page, for example from the detail,
     * rules or share screens, reloads score, shop and filter data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getScoreData();
        getScoreshop();
        getMyCourseData();
    }

    @Override
    protected void initData() {

        integralSignData = new ArrayList<>();

        // Builds seven entries labelled with day numbers 1 to 7, with both flags false.
        for (int i = 0; i < 7; i++) {

            integralSignData.add(new IntegralSignData("第" + (i + 1) + "天", false, false));
        }

    }

    @Override
    protected void initView() {

        iv_back = findViewById(R.id.iv_back);
        tv_sygz = findViewById(R.id.tv_sygz);
        tv_jifen = findViewById(R.id.tv_jifen);
        tv_qiandao = findViewById(R.id.tv_qiandao);
        tv_shaixuan = findViewById(R.id.tv_shaixuan);
        ll_mingxi = findViewById(R.id.ll_mingxi);
        iv_share = findViewById(R.id.iv_share);
        ll_sx = findViewById(R.id.ll_sx);
        vixx = findViewById(R.id.vixx);
        recyclerview_qiandao = findViewById(R.id.recyclerview_qiandao);
        recyclerview = findViewById(R.id.recyclerview);
        // The sign-in strip scrolls horizontally, while the shop list below it is vertical.
        recyclerview_qiandao.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        integralAdapter = new IntegralAdapter();
        integralSCAdapter = new IntegralSCAdapter();
        recyclerview_qiandao.setAdapter(integralAdapter);
        recyclerview.setAdapter(integralSCAdapter);


        iv_back.setOnClickListener((v) -> finish());
        // Opens the tapped shop item's own set_id, not the current filter value.
        integralSCAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(IntegralActivity.this, CourseDetailsActivity.class);
                intent.putExtra("set_id", integralSCAdapter.getData().get(position).getSet_id());
                startActivity(intent);

            }
        });

        tv_sygz.setOnClickListener((v) -> startActivity(new Intent(this, IntegralRuleActivity.class)));
        ll_mingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(IntegralActivity.this, IntegralMxActivity.class);
                startActivity(intent);

            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(IntegralActivity.this, ShareActivity.class);
                intent.putExtra("id", share_id);
                startActivity(intent);

            }
        });
        // A tap on any day sends the same sign-in request, whatever its position.
        integralAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                getScore();

            }
        });
        ll_sx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                initYuZhong();

            }
        });

    }

    /**
     * Opens the course filter popup, anchored to vixx, with the list from getMyCourseData.
     * Choosing an entry closes the popup, stores that course's id in set_id, shows its name and
     * reloads the shop.
     */
    private void initYuZhong() {

        builder = new IntegralPopView.Builder(this)
                .create(vixx, ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(courseDataData, new OnEventListenner.OnVListClickListenner() {
                    @Override
                    public void onClick(View view, final int position) {

                        // builder is the field assigned by this statement, so the listener closes
                        // the same popup it belongs to.
                        builder.dissmiss();
                        set_id = courseDataData.get(position).getId();
                        tv_shaixuan.setText(courseDataData.get(position).getName() + "");
                        getScoreshop();

                    }

                });

    }

    /**
     * 积分首页
     */
    private void getScoreData() {
        // Fixed arguments "1" and "100" are sent on every call; the response fills the score text,
        // the share banner and the sign-in strip.
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .getScoreList("1", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("积分数据响应", s);

                        IntegralData indexData = GsonFactory.getSingletonGson().fromJson(s, IntegralData.class);
                        // Only code 1 with non-null data updates the screen; other codes are
                        // ignored without a message.
                        if (indexData.getCode() == 1) {
                            if (indexData.getData() != null) {

                                tv_jifen.setText(indexData.getData().getScore() + "");


                                // The share button is shown only when the response has a share
                                // entry. Its image path is relative, so it is prefixed with
                                // Api.BASE_URL and drawn with corner radius 20.
                                if (indexData.getData().getShare() != null) {
                                    share_id = indexData.getData().getShare().getId();
                                    iv_share.setVisibility(View.VISIBLE);
                                    GlideUtil.loadRoundImage(IntegralActivity.this, Api.BASE_URL + indexData.getData().getShare().getScore_image(), 20, iv_share);

                                }
                                // Marks the first lianqian days as signed; for example, a value of
                                // 3 sets entries 0, 1 and 2.
                                for (int i = 0; i < indexData.getData().getLianqian(); i++) {

                                    integralSignData.get(i).setSel(true);

                                }
                                // Always flags the last of the seven entries, whatever the streak,
                                // then gives the same list to the adapter again so it redraws.
                                integralSignData.get(integralSignData.size() - 1).setOnon(true);
                                integralAdapter.setList(integralSignData);

                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("积分数据响应", e.getMessage());
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Loads the course list that feeds the filter popup, passing an empty string as the argument.
     */
    public void getMyCourseData() {
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .getAllCourseData("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("我的课程响应", s);
                        try {

                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.isNull("data")) {

                                AllCourseData authData = GsonFactory.getSingletonGson().fromJson(s, AllCourseData.class);
                                // Rebuilt from scratch on each response, so repeated onResume
                                // calls do not add duplicates. The leading entry with id 0 lets
                                // the user return to the unfiltered shop.
                                courseDataData = new ArrayList<>();

                                AllCourseData.DataBean leiThreeData = new AllCourseData.DataBean();
                                leiThreeData.setId(0);
                                leiThreeData.setName("全部");
                                courseDataData.add(leiThreeData);
                                courseDataData.addAll(authData.getData());

                            }


                        } catch (Exception e) {
                            // Any parsing failure is reported with the network error toast.
                            LogManager.i("我的课程响应", e.getMessage());
                            ToastUtils.show(getResources().getString(R.string.neterror));


                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure here is only logged; no toast is shown.
                        LogManager.i("我的课程响应", e.getMessage());


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 积分商城
     */
    private void getScoreshop() {
        // set_id is sent as a string, so the unfiltered shop is requested with "0".
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .getScoreshop(set_id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);

                        IntegralScData baseData = GsonFactory.getSingletonGson().fromJson(s, IntegralScData.class);
                        // On code 1 the whole shop list is replaced; any other code leaves the
                        // previous list on screen.
                        if (baseData.getCode() == 1) {

                            integralSCAdapter.setList(baseData.getData());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 签到
     */
    private void getScore() {
        // Sends the sign-in. Whatever code comes back, the response message is shown, and score
        // and shop are reloaded so the new points and streak appear.
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .getScore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        BaseData baseData = GsonFactory.getSingletonGson().fromJson(s, BaseData.class);
                        // Both reloads run even when the sign-in is refused.
                        getScoreData();
                        getScoreshop();
                        ToastUtils.show(baseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Required by DataParserInterface; this screen gets its data through the Rx observers instead,
     * so the body is empty.
     */
    @Override
    public void onParserResult(String urlMethod, String Json, int ResultCode) {

    }

    /**
     * Required by ECJiaMyXListView.IXListViewListener; neither this nor onLoadMore does anything
     * on this screen.
     */
    @Override
    public void onRefresh(int id) {

    }

    @Override
    public void onLoadMore(int id) {

    }
}
