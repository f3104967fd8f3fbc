/*
 * Lists server-side messages and opens the destination of a tapped one. initView sets up the
 * RecyclerView with a MsgAdapter and an item click listener. initData then requests the list; a
 * reply with code 1 and non-null data replaces the adapter's whole list. Because that reply writes
 * into msgAdapter, initView has to have run before the response is handled. A tap passes that
 * item's extras to PushUtil.extrasToIntent, which decides where to go.
 */
package com.taltetro.course.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.MsgData;
import com.taltetro.course.jpush.PushUtil;
import com.taltetro.course.other.adapter.MsgAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.gson.factory.GsonFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MsgActivity extends BaseActivity {

    private MsgAdapter msgAdapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates to BaseActivity; the setup itself happens in the overridden hooks below.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void initView() {

        // The back arrow closes this screen with no result.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MsgAdapter();
        recyclerView.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked position indexes the adapter's current list, which is the one set by
                // the latest successful getData reply.
                PushUtil.extrasToIntent(MsgActivity.this, msgAdapter.getItem(position).getExtras());
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void logic() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    private void getData() {
        // Fetches the messages on an io thread and handles the reply on the main thread; errors
        // leave the list as it was.
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .MessageLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        MsgData msgData = GsonFactory.getSingletonGson().fromJson(s, MsgData.class);
                        // A code other than 1, or null data, leaves the adapter unchanged. setList
                        // replaces instead of appending, so a repeated fetch never duplicates
                        // rows.
                        if (msgData.getCode() == 1 && msgData.getData() != null) {
                            msgAdapter.setList(msgData.getData());
                        }
                    }
                });
    }
}
