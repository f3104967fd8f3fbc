/*
 * Practice screen with three image shortcuts and three login-only list entries, all routed through
 * one onClick. initView and initEvent register the fragment itself as the listener on the six
 * views. initData sets the title and requests the user's practice summary, whose reply fills four
 * counters on the main thread. Every click first requires login. After that, each view opens its
 * own activity; the three list entries pass "cate_id" and a "test" flag.
 */
package com.taltetro.course.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.activity.my.CollectedActivity;
import com.taltetro.course.activity.my.StudyRecordActivity;
import com.taltetro.course.activity.practice.ErrorBooksNewActivity;
import com.taltetro.course.activity.practice.EvaluationActivity;
import com.taltetro.course.activity.practice.QuestionBankActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.TestData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.LogManager;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExerciseBookFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_lxsj)
    TextView tv_lxsj;
    @BindView(R.id.tv_lxts)
    TextView tv_lxts;
    @BindView(R.id.tv_ctb)
    TextView tv_ctb;
    @BindView(R.id.tv_sc)
    TextView tv_sc;
    @BindView(R.id.ll_ctb)
    LinearLayout ll_ctb;
    @BindView(R.id.ll_sc)
    LinearLayout ll_sc;
    @BindView(R.id.ll_dtjl)
    LinearLayout ll_dtjl;
    @BindView(R.id.iv_home_top1)
    ImageView iv_home_top1;
    @BindView(R.id.iv_home_top2)
    ImageView iv_home_top2;
    @BindView(R.id.iv_home_top3)
    ImageView iv_home_top3;

    /**
     * Never changed in this class, so every "cate_id" extra sent from here is 0.
     */
    private  int mCateId=0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        iv_home_top1.setOnClickListener(this);
        iv_home_top2.setOnClickListener(this);
        iv_home_top3.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        ll_sc.setOnClickListener(this);
        ll_ctb.setOnClickListener(this);
        ll_dtjl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.lianxi));
        getTestData();//获取模拟考试数据
    }

    @Override
    public void onClick(View v) {
        // This top check covers every view, including the three image shortcuts, which have no
        // login check of their own.
        if(!isLogin()){//没有登录
            Intent intent =new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }

        // The favorites, error-book and study-record entries all launch with "cate_id" = mCateId
        // and "test" = true. They differ only in the target activity.
        if (v == ll_sc) {
            if(!isLogin()){//没有登录
                Intent intent =new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                return;
            }
            Intent intent=new Intent(getActivity(),CollectedActivity.class);
            intent.putExtra("cate_id",mCateId);
            intent.putExtra("test",true);
            startActivity(intent);
        } else if (v == ll_ctb) {
            if(!isLogin()){//没有登录
                Intent intent =new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                return;
            }
            Intent intent=new Intent(getActivity(), ErrorBooksNewActivity.class);
            intent.putExtra("test",true);
            intent.putExtra("cate_id",mCateId);
            startActivity(intent);
        }else if(v==ll_dtjl){
            if(!isLogin()){//没有登录
                Intent intent =new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                return;
            }
            Intent intent=new Intent(getActivity(), StudyRecordActivity.class);
            intent.putExtra("cate_id",mCateId);
            intent.putExtra("test",true);
            startActivity(intent);
        }else if(v==iv_home_top1){//模拟考试  在线考试类别为1
            Intent intent=new Intent(getContext(), QuestionBankActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }else if(v==iv_home_top2){//顺序练习   在线考试类别为6
            Intent intent=new Intent(getContext(), QuestionBankActivity.class);
            intent.putExtra("type",6);
            startActivity(intent);

        }else if(v==iv_home_top3){//成绩评估
            // Opens the evaluation screen with no extras.
            Intent intent=new Intent(getContext(), EvaluationActivity.class);
            startActivity(intent);
        }
    }


    /**
     * On code 1, the reply fills time and total count as plain numbers. The wrong and favorite
     * counts get the R.string.ti suffix appended. For example, wrong_sum 5 becomes "5" followed by
     * that string. Any other code toasts the server's msg.
     */
    public void getTestData() {
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .getTestData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        LogManager.i("我的练习响应", result);
                        try {
                            Gson gson = new Gson();
                            TestData data = gson.fromJson(result, TestData.class);
                            if (data.getCode() == 1) {
                                tv_lxsj.setText("" + data.getData().getTime());
                                tv_lxts.setText("" + data.getData().getSum());
                                tv_ctb.setText(data.getData().getWrong_sum()+getContext().getResources().getString(R.string.ti));
                                tv_sc.setText(data.getData().getShoucang_sum()+getContext().getResources().getString(R.string.ti));
                            } else {
                                ToastUtils.show(data.getMsg());
                            }
                        } catch (Exception e) {
                            LogManager.i("我的练习响应", String.valueOf(e));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("我的练习响应", e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
