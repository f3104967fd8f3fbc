/*
 * Lists the classes the user belongs to and lets the user leave one. The list comes from the
 * personal-info request in getUserInfo. That request runs from initData, again in onRestart, and
 * after every leave request, and it replaces the adapter rows with data.info when the code is 1.
 * The apply button opens ClassInfoActivity, and coming back triggers onRestart, which refreshes
 * the list. Leaving starts from the adapter callback with three ids. A dimming confirmation dialog
 * follows, and confirming passes the ids to tuiban.
 */
package com.taltetro.course.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.R;
import com.taltetro.course.activity.my.adapter.MyClassAdapter;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.model.MINEUSERINFO;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.studentmodule.page.ClassInfoActivity;
import com.taltetro.course.view.CenterDialog;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyClassActivity extends BaseActivity {
    private MyClassAdapter myClassAdapter;
    private RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only calls super; the setup steps are the BaseActivity overrides below.
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user returns from another screen, such as ClassInfoActivity, so class
        // changes made there show up.
        getUserInfo();
    }

    @Override
    protected void initData() {
        // The reply writes into myClassAdapter, which initView must already have created.
        getUserInfo();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener((l) -> {
            finish();
        });
        findViewById(R.id.tv_shenqing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至 ClassInfoActivity 页面
                Intent intent = new Intent(MyClassActivity.this, ClassInfoActivity.class);
                startActivity(intent);
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        // The adapter is built here, so it exists before initData starts the first fetch.
        myClassAdapter = new MyClassAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(myClassAdapter);
        myClassAdapter.setOnLeaveClassListener(new MyClassAdapter.OnLeaveClassListener() {
            @Override
            public void leaveClass(String educlass_id, String user_id, String i_id) {
                // Uses the same dialog pattern as elsewhere: the two ids given here are the ones
                // the switch below handles.
                CenterDialog cameraDialogs = new CenterDialog(MyClassActivity.this, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
                View inflate = LayoutInflater.from(MyClassActivity.this).inflate(R.layout.dialog_view, null);
                TextView text = inflate.findViewById(R.id.tv_update_desc);
                text.setText("是否要退出班级？");
                TextView textView = inflate.findViewById(R.id.dialog_sure);
                textView.setText("确定");
                cameraDialogs.setContentView(inflate);
                cameraDialogs.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                    @Override
                    public void OnCenterItemClick(CenterDialog dialog, View view, String string) {
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                backgroundAlpha(1f); // 设置透明度为1.0，完全不透明
                                cameraDialogs.cancel();
                                break;
                            case R.id.dialog_sure:
                                // Fires the request and then closes the dialog; the list refreshes
                                // later, in the response handler.
                                tuiban(educlass_id, user_id, i_id);
                                backgroundAlpha(1f); // 设置透明度为1.0，完全不透明
                                cameraDialogs.cancel();

                                break;
                        }
                    }
                });
                // Outside touches cannot dismiss the dialog. The cancel listener restores full
                // opacity on every cancel path, including the back key.
                cameraDialogs.setCanceledOnTouchOutside(false);
                cameraDialogs.setOnCancelListener(dialogInterface -> backgroundAlpha(1f));
                cameraDialogs.show();
                // The window is dimmed after showing, and every way of closing the dialog sets it
                // back to 1f.
                backgroundAlpha(0.5f); // 设置透明度为0.5，半透明
            }
        });
    }

    public void tuiban(String educlass_id, String user_id, String i_id) {
        // Calls apply_noclass with the row's ids, works on the io scheduler and delivers the
        // result on the main thread.
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .apply_noclass(educlass_id, user_id, i_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        BaseData data = GsonFactory.getSingletonGson().fromJson(s, BaseData.class);

                        // Gson gives null for an empty body, so the toast is skipped in that case.
                        if (data != null) {
                            ToastUtils.show(data.getMsg());
                        }
                        // Reloads the list whatever the result code, so the rows match the server
                        // afterwards.
                        getUserInfo();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure no reload happens, and the row stays until the next refresh.
                        ToastUtils.show(getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    public void getUserInfo() {
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .getPersionalInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A null parse result, for example from an empty body, ends the handler
                        // and leaves the current list in place.
                        MINEUSERINFO data = GsonFactory.getSingletonGson().fromJson(s, MINEUSERINFO.class);
                        if (data == null) {
                            return;
                        }
                        // Rows are replaced only when the code is 1 and info is present; otherwise
                        // the previous rows stay.
                        if (data.getCode() == 1 && data.getData().getInfo() != null) {
                            myClassAdapter.setList(data.getData().getInfo());
                        }
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.show(getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    @Override
    protected void logic() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class;
    }
}
