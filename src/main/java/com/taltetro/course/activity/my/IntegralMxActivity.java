/*
 * Shows the user's points history as a vertical list. initView binds the list and the back button,
 * and initData attaches an empty IntegralMxAdapter. logic then requests the score list with the
 * fixed arguments "1" and "100". A code 1 response replaces the adapter contents with its log
 * entries.
 */
package com.taltetro.course.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.R;
import com.taltetro.course.activity.my.adapter.IntegralMxAdapter;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.IntegralData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IntegralMxActivity extends BaseActivity {

    private IntegralMxAdapter integralMxAdapter;
    private RecyclerView recyclerview;
    private ImageView iv_back;
    @Override
    protected void logic() {
        // The response callback writes to integralMxAdapter, so initData must have created it
        // before the reply is handled.
        getScoreData();
    }

    private void getScoreData() {

        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .getScoreList("1","100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);

                        IntegralData data = GsonFactory.getSingletonGson().fromJson(s, IntegralData.class);
                        // A code other than 1 leaves the list as it is and shows no message.
                        if (data.getCode() == 1) {
                            integralMxAdapter.setList(data.getData().getLog());
                        }
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the list keeps whatever it held and only a network error
                        // toast appears.
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    @Override
    protected void initData() {
        // Needs recyclerview, which initView binds and gives its layout manager.
        integralMxAdapter = new IntegralMxAdapter();
        recyclerview.setAdapter(integralMxAdapter);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mx;
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        recyclerview = findViewById(R.id.recyclerview);
        // A LinearLayoutManager stacks the rows vertically by default.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        iv_back.setOnClickListener((v)->{finish();});
    }
}
