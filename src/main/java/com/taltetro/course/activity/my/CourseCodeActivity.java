/*
 * Lets the user redeem a course code and shows a list fetched from couponDuihuanList in a
 * RecyclerView. logic() loads that list when the screen starts. The confirm button runs exchange,
 * which checks the input, sends it, reports the result and reloads the list whatever the server
 * answered. Both requests run on the io scheduler and deliver on the main thread, where toasts and
 * the adapter are updated.
 */
package com.taltetro.course.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.CouponCustom;
import com.taltetro.course.other.adapter.CouponCunstomAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程码
 */

public class CourseCodeActivity extends BaseActivity {

    private TextView tv_title;
    private ImageView iv_back;
    private EditText ed_input;
    private TextView tv_ok;
    private RecyclerView recyclerview;
    private CouponCunstomAdapter couponCunstomAdapter;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coursecode;
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_ok = findViewById(R.id.tv_ok);
        ed_input = findViewById(R.id.ed_input);
        recyclerview = findViewById(R.id.recyclerview);
        tv_title.setText(getString(R.string.kechengma));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
        // The adapter starts empty and is filled by exchangeList.
        couponCunstomAdapter = new CouponCunstomAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(couponCunstomAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void logic() {
        // Loads the list once at start, before any exchange has been made.
        exchangeList();
    }

    private void exchange() {
        // Only an empty field is rejected; whitespace is not trimmed, so "  " passes and is sent
        // as is.
        if (TextUtils.isEmpty(ed_input.getText().toString())) {
            ToastUtils.show("请输入课程兑换码");
            return;
        }
        OkhttpUtil.newInstance().createApi(Api.class).couponDuihuan(
                ed_input.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        DialogUtil.hideLoadDialog();
                        // Code 1 counts as success; any other code shows the server's msg.
                        BaseData baseData = GsonFactory.getSingletonGson().fromJson(s, BaseData.class);
                        if (baseData.getCode() == 1) {
                            ToastUtils.show("兑换成功可在“已购课程”查看");
                        } else {
                            ToastUtils.show(baseData.getMsg());
                        }
                        // The list is reloaded after success and failure alike, so it is refreshed
                        // after every reply.
                        exchangeList();
                    }

                    // A failed request shows a generic failure toast and does not reload the list.
                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.hideLoadDialog();
                        ToastUtils.show("兑换失败，请稍后重试");
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The loading dialog appears when the subscription starts, and each of
                        // onNext, onError and onComplete hides it again.
                        DialogUtil.showLoadDialog(CourseCodeActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        DialogUtil.hideLoadDialog();
                    }
                });
    }

    /**
     * Fetches the list silently: there is no loading dialog and errors are ignored, so a failed
     * load leaves the previous rows in place.
     */
    private void exchangeList() {
        OkhttpUtil.newInstance().createApi(Api.class).couponDuihuanList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        CouponCustom couponCustom = GsonFactory.getSingletonGson().fromJson(s, CouponCustom.class);
                        // setList replaces the adapter's rows with the response's data.
                        couponCunstomAdapter.setList(couponCustom.getData());
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
