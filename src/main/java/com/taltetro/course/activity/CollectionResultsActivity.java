/*
 * Shows scan results passed in as JSON, lets the user pick rows, and uploads each picked row's
 * answers to the server. initData parses the "data" extra into the adapter, and tapping a row
 * flips its sw flag. The confirm button counts the flagged rows into zong, resets index and calls
 * upData once per flagged row. Each successful reply raises index and unflags its row, and the
 * activity closes when index reaches zong. initData uses recyclerview, so initView must run before
 * it.
 */
package com.taltetro.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.camera.ColData;
import com.taltetro.course.camera.ColListData;
import com.taltetro.course.camera.QRCodeBean;
import com.taltetro.course.other.adapter.CollectionResAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollectionResultsActivity extends BaseActivity {


    private RecyclerView recyclerview;
    private TextView tv_ok;
    /**
     * Holds the ColData rows; both the tap toggles and the confirm button read this one list.
     */
    private CollectionResAdapter collectionResAdapter;
    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_results;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The adapter is created before the extra is parsed, so an empty list still shows and the
        // click listener below is attached either way.
        collectionResAdapter = new CollectionResAdapter();
        recyclerview.setAdapter(collectionResAdapter);
        Intent intent = getIntent();
        if (intent != null){
            String data = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(data)){
                ColListData colListData = fromJson(data, ColListData.class);
                // If parsing yields nothing or the payload has no list, the rows stay empty.
                if (colListData!=null && colListData.getList()!=null){
                    collectionResAdapter.setList(colListData.getList());
                }
            }
        }
        collectionResAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The sw flag marks a row for upload; notifyItemChanged redraws only that row.
                collectionResAdapter.getData().get(position).setSw(!collectionResAdapter.getData().get(position).isSw());
                collectionResAdapter.notifyItemChanged(position);
            }
        });

    }

    @Override
    protected void logic() {

    }

    @Override
    protected void initView() {
        recyclerview = findViewById(R.id.recyclerview);
        tv_ok = findViewById(R.id.tv_duihuan);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<ColData> data = collectionResAdapter.getData();
                // Both counters are reset on every press, so a later press counts only rows that
                // are still flagged; rows that uploaded were unflagged in onNext.
                zong = 0;
                index = 0;
                for (int i = 0; i < data.size(); i++) {
                    ColData datum = data.get(i);
                    if (datum.isSw()){
                        zong++;
                        List<String> da = datum.getList().getDa();
                        // Joins the answers as a 1-based position followed by the answer, with no
                        // separator; for example ["A","C"] becomes "1A2C".
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i1 = 0; i1 < da.size(); i1++) {
                            stringBuffer.append(i1 + 1);
                            stringBuffer.append(da.get(i1));
                        }
                        // One request per flagged row. Replies are observed on the main thread and
                        // this loop also runs there, so zong is final before any onNext compares
                        // it.
                        upData(stringBuffer.toString(), datum.getQrCodeBean());
                    }
                }
            }
        });
    }
    /**
     * zong is the number of rows sent by the current press, and index is the number of successful
     * replies so far.
     */
    private int zong;
    private int index;

    /**
     * Sends the joined answers and the two ids from the row's QRCodeBean through Api.scanning on
     * an IO thread, and handles the reply on the main thread.
     */
    private void upData(String da, QRCodeBean bean) {
        OkhttpUtil.newInstance().createApi(Api.class).scanning(da, bean.getHomework_custom_id(),
                bean.getPapers_edu_id()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        BaseData baseData = fromJson(s, BaseData.class);
                        // Only code 1 counts as success. Any other code shows the server message,
                        // leaves the row flagged for the next press and keeps index unchanged, so
                        // the screen stays open.
                        if (baseData.getCode() == 1) {
                            index++;
                            List<ColData> rows = collectionResAdapter.getData();
                            for (int i = 0; i < rows.size(); i++) {
                                // Rows are matched by reference to the bean captured for this
                                // request, so only the row that was sent is unflagged.
                                if (rows.get(i).getQrCodeBean() == bean) {
                                    rows.get(i).setSw(false);
                                    collectionResAdapter.notifyItemChanged(i);
                                }
                            }
                            // For example, with three rows sent the screen closes only on the
                            // third success; one failure leaves index at 2.
                            if (zong==index){
                                ToastUtils.show("上传成功");
                                finish();
                            }
                        } else {
                            ToastUtils.show(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast and does not advance index.
                        ToastUtils.show("上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
