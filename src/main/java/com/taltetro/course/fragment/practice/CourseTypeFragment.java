/*
 * Drives a practice screen with entry points to the question bank, evaluation, favourites, error
 * book and answer records, and with four counters for practice time, practice questions, wrong
 * questions and favourites. initEvent registers this fragment as the click listener for five bound
 * views, and onClick picks the screen to open by comparing the clicked view's reference.
 * getTestData stores the category id that later clicks pass on, requests the totals on an IO
 * thread and writes them into the counter views on the main thread. The favourites, error book and
 * records screens need a login and otherwise open the login screen, while the bank and evaluation
 * screens open without a check.
 */
package com.taltetro.course.fragment.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.activity.my.CollectedActivity;
import com.taltetro.course.activity.practice.ErrorBooksNewActivity;
import com.taltetro.course.activity.practice.EvaluationActivity;
import com.taltetro.course.activity.practice.QuestionBankActivity;
import com.taltetro.course.activity.practice.RecordsActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.TestData;
import com.taltetro.course.network.IdCasTracker;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.LogManager;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*
 * 练习页面
 */
public class CourseTypeFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.tv_tiku)
    TextView tv_tiku;            //题库
    @BindView(R.id.tv_ceping)
    TextView tv_ceping;         //测评

    @BindView(R.id.tv_lxsj)
    TextView tv_lxsj;         //累计练习时长

    @BindView(R.id.tv_lxts)
    TextView tv_lxts;         //累计练习题数

    @BindView(R.id.tv_ctb)
    TextView tv_ctb;         //错题本

    @BindView(R.id.tv_sc)
    TextView tv_sc;         //收藏

    @BindView(R.id.ll_ctb)
    LinearLayout ll_ctb;            //错题本

    @BindView(R.id.ll_sc)
    LinearLayout ll_sc;              //收藏

    @BindView(R.id.ll_dtjl)
    LinearLayout ll_dtjl;            //答题记录


    /**
     * Stays -1 until getTestData receives a non-negative id, so clicks made before that pass -1 to
     * the next screen.
     */
    private int mCateId = -1;       //分类id,传的列表页


    /**
     * Stores the index in the arguments under the key "index"; nothing in this class reads it
     * back.
     */
    public static CourseTypeFragment newInstence(int index) {
        CourseTypeFragment fragment = new CourseTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected void initView() {


    }

    @Override
    protected void init(Bundle savedInstanceState) {


    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initEvent() {
        // Only these five views react to taps; the four counter views only display values.
        tv_tiku.setOnClickListener(this);
        tv_ceping.setOnClickListener(this);
        ll_sc.setOnClickListener(this);
        ll_ctb.setOnClickListener(this);
        ll_dtjl.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coursetype;
    }

    @Override
    public void onClick(View v) {
        new IdCasTracker();
        // The branches compare references, so a view that is not one of the five bound fields does
        // nothing.
        if (v == tv_tiku) {
            Intent intent = new Intent(getActivity(), QuestionBankActivity.class);
            intent.putExtra("id", mCateId);
            // Sends the same id a second time as a string under "tracker"; for example, id 7 is
            // sent as the int 7 and as "7".
            intent.putExtra("tracker", String.valueOf(mCateId));
            startActivity(intent);

        } else if (v == tv_ceping) {
            Intent intent = new Intent(getActivity(), EvaluationActivity.class);
            intent.putExtra("id", mCateId);

            startActivity(intent);
        } else if (v == ll_sc) {
            // Without a login, this branch and the next two open the login screen instead, and the
            // category id is not forwarded.
            if (isLogin()) {
                Intent intent = new Intent(getActivity(), CollectedActivity.class);
                // The three login-gated screens read the id under "cate_id" and get "test" set to
                // true, while the bank and evaluation screens use the key "id".
                intent.putExtra("test", true);
                intent.putExtra("cate_id", mCateId);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == ll_ctb) {
            if (isLogin()) {
                Intent intent = new Intent(getActivity(), ErrorBooksNewActivity.class);
                intent.putExtra("cate_id", mCateId);
                intent.putExtra("test", true);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == ll_dtjl) {
            if (isLogin()) {
                Intent intent = new Intent(getActivity(), RecordsActivity.class);
                intent.putExtra("cate_id", mCateId);
                intent.putExtra("test", true);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }


    public void getTestData(int cateId) {
        // A negative id returns before any request, leaving the stored id and the counters
        // unchanged.
        if (cateId<0) return;
        mCateId = cateId;

        // The request carries no category id, so cateId only affects which id later clicks pass
        // on.
        Api api = OkhttpUtil.newInstance().createApi(Api.class);
        api.getTestData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged; the counters keep their previous text.
                LogManager.i("我的练习响应", e.getMessage());
            }


            @Override
            public void onNext(String s) {
                super.onNext(s);
                LogManager.i("我的练习响应", s);
                try {
                    // A malformed body, missing data or an absent context throws here, and the
                    // catch below logs it instead of crashing.
                    TestData testdata = new Gson().fromJson(s, TestData.class);
                    // Only code 1 updates the counters; for example, wrong_sum 3 is shown as 3
                    // followed by the R.string.ti text.
                    if (testdata.getCode() == 1) {
                        tv_lxsj.setText("" + testdata.getData().getTime());
                        tv_lxts.setText("" + testdata.getData().getSum());
                        tv_ctb.setText(testdata.getData().getWrong_sum() + getContext().getResources().getString(R.string.ti));
                        tv_sc.setText(testdata.getData().getShoucang_sum() + getContext().getResources().getString(R.string.ti));
                    } else {
                        // Any other code shows the server's message as a toast and leaves the
                        // counters unchanged.
                        ToastUtils.show(testdata.getMsg());
                    }
                } catch (Exception e) {
                    LogManager.i("我的练习响应", String.valueOf(e));
                }
            }
        });

    }



}
