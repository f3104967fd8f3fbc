/*
 * Shows the answer records under one top-level category in a pull-to-refresh list, 20 rows at a
 * time. offset, the requestOffset captured by each request, and records together hold the paging
 * state. onRefresh and the reload button reset offset to "0", and onLoadMore moves it forward by
 * 20. getRecordData sends the current offset and then either replaces records with the returned
 * rows or adds them to the end. A response without "data" swaps the list for a reload panel, and a
 * failed page request moves offset back so the same page is asked for again.
 */
package com.taltetro.course.activity.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.adapter.AnswerRecordListAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.view.ECJiaMyXListView;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:这是答题记录的界面
 */
public class RecordsActivity extends BaseActivity implements ECJiaMyXListView.IXListViewListener{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv_content)
    ECJiaMyXListView lv_content;
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    @BindView(R.id.tv_reload)
    TextView tv_reload;

    /**
     * A negative value, including the default when the intent has no "cate_id", makes every
     * request return before any network call.
     */
    private int cate_id=-1;  //关联做题的一级分类id，拿到一级分类id 返回 该一级分类下的所有记录
    private JSONArray data;
    /**
     * All rows loaded so far. The first page's array is kept as is, and later pages are added to
     * it in place.
     */
    private JSONArray records;
    private AnswerRecordListAdapter answerRecordListAdapter;

    /**
     * Kept as strings because both are passed to the API unchanged. onLoadMore and onError parse
     * offset in order to add or subtract 20.
     */
    private String offset = "0";//偏移
    private String limit = "20";//限制

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.dtjl));
        cate_id = getIntent().getIntExtra("cate_id",-1);
    }

    @Override
    protected void initView() {
        lv_content.setPullLoadEnable(true,true);
        lv_content.setPullRefreshEnable(true);
        lv_content.setXListViewListener(this,0);
        lv_content.setRefreshTime();

        rl_load_container.setVisibility(View.GONE);
        lv_content.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The reload panel appears only when a response has no "data". Starting again from offset
        // "0" replaces whatever records were held.
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offset = "0";
                getRecordData(cate_id);
            }
        });

    }

    @Override
    protected void logic() {
        getRecordData(cate_id);
    }

    @Override
    protected void initBeforeCreate() {

    }

    /**
     * Description: 获取记录界面的数据
     */
    private void getRecordData(int id) {
        if(id < 0){
            return;
        }
        // Captured so the response can tell a first page from a later one, and so the error path
        // can see whether offset has moved since this request was sent.
        final String requestOffset = offset;
        OkhttpUtil.newInstance().createApi(Api.class).getRecordData(String.valueOf(id),limit,offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        DialogUtil.showLoadDialog(RecordsActivity.this);
                    }

                    @Override
                    public void onNext(String response) {
                        super.onNext(response);

                        // The pull indicators are stopped on every response, including ones that
                        // hold no data.
                        lv_content.stopLoadMore();
                        lv_content.stopRefresh();
                        lv_content.setRefreshTime();

                        LogManager.i("我的答题记录响应",response);

                        DialogUtil.hideLoadDialog();

                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            if(!jsonObject.isNull("data")){
                                rl_load_container.setVisibility(View.GONE);
                                lv_content.setVisibility(View.VISIBLE);

                                data = jsonObject.getJSONArray("data");
                                // Loading more stays on only after a full page. For example, 13
                                // rows means no further pages and turns it off, while 20 rows
                                // leaves it on.
                                if(data!=null&&data.length()<20){
                                    lv_content.setPullLoadEnable(false);
                                } else if(data==null) {
                                    lv_content.setPullLoadEnable(false);
                                } else {
                                    lv_content.setPullLoadEnable(true);
                                }

                                // The adapter is rebuilt from this response's rows, appended to the
                                // rows from earlier pages when loading more.
                                if(!"0".equals(requestOffset) && records != null){
                                    for(int i = 0; i < data.length(); i++){
                                        records.put(data.get(i));
                                    }
                                } else {
                                    records = data;
                                }
                                answerRecordListAdapter = new AnswerRecordListAdapter(RecordsActivity.this,records);
                                lv_content.setAdapter(answerRecordListAdapter);
                            } else {
                                // Only the panel is swapped in. records and the adapter keep their
                                // earlier rows until the next request that succeeds.
                                rl_load_container.setVisibility(View.VISIBLE);
                                lv_content.setVisibility(View.GONE);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.show(getResources().getString(R.string.dataerror));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogManager.i("我的答题记录响应",e.getMessage());
                        ToastUtils.show(getResources().getString(R.string.neterror));
                        DialogUtil.hideLoadDialog();
                        lv_content.stopLoadMore();
                        lv_content.stopRefresh();
                        // Rolls back only when no refresh or other load has changed offset since
                        // this request, and never below "0". For example, a failed load at "40"
                        // returns offset to "20", so the next onLoadMore asks for "40" again.
                        if(requestOffset.equals(offset) && !"0".equals(offset)){
                            offset = String.valueOf(Integer.parseInt(offset) - 20);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void onRefresh(int id) {
        offset = "0";
        getRecordData(cate_id);
    }

    @Override
    public void onLoadMore(int id) {
        // Moves offset forward by the page size before requesting. For example, "0" becomes "20".
        offset = String.valueOf(Integer.parseInt(offset) + 20);
        getRecordData(cate_id);
    }
}
