/*
 * Shows the wrong-answer list for one category id taken from the launching intent, and opens a
 * topic detail screen for the tapped entry. initData reads the id, initView wires the back, reload
 * and item-click listeners, and logic starts the request. The response's JSON array is kept in the
 * data field, and both the adapter and the item-click handler read it by position, so a tap
 * resolves against the most recently loaded array.
 */
package com.taltetro.course.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.adapter.WrongBookListAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorBooksActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    @BindView(R.id.tv_reload)
    TextView tv_reload;
    /**
     * Recreated on every successful load and built from the same array as data.
     */
    private WrongBookListAdapter wrongBookListAdapter;
    /**
     * Null until the first response with a non-null data entry. List positions map directly to
     * indices here because the adapter is built from this same array.
     */
    private JSONArray data;
    /**
     * -1 means no category was supplied; getWrongData skips the request for any negative id.
     */
    private int cate_id = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_errorbook;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.ctb));
        // A missing extra yields -1, which later suppresses the network call entirely, leaving an
        // empty list and no loading dialog. tv_title must already be bound when this runs.
        cate_id = getIntent().getIntExtra("cate_id", -1);
    }

    @Override
    protected void initView() {
        // Starts with the list shown and the reload container hidden; the response handler swaps
        // them.
        rl_load_container.setVisibility(View.GONE);
        lv_content.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorBooksActivity.this.finish();
            }
        });
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    // A missing cid or name throws JSONException, which is only printed, so the
                    // tap then does nothing.
                    int cid = data.getJSONObject(position).getInt("cid");
                    Intent intent = new Intent(ErrorBooksActivity.this, TopicDetailsActivity.class);
                    intent.putExtra("cid",cid);
                    // type is fixed to 1 for every entry opened from this list.
                    intent.putExtra("type",1);
                    intent.putExtra("title",data.getJSONObject(position).getString("name"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the same category id read from the intent.
                getWrongData(cate_id);
            }
        });
    }

    @Override
    protected void logic() {
        getWrongData(cate_id);
    }

    /**
     * 错题集一级列表接口
     */
    private void getWrongData(int cate_id){
        // Guard for the -1 default: no request, no dialog and no change to the views.
        if (cate_id<0) return;
        // The call runs on the io scheduler and results are delivered on the main thread, which
        // the view updates in onNext require.
        OkhttpUtil.newInstance().createApi(Api.class).getWrongBookData(cate_id+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>(){
                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        LogManager.i("我的错题本响应",json);
                        // The dialog shown in onStart is hidden here and in onError, because
                        // onComplete does nothing.
                        DialogUtil.hideLoadDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // isNull is true both for a missing key and for an explicit JSON null,
                            // and either case swaps in the reload container. An empty array still
                            // takes this branch and shows an empty list.
                            if (!jsonObject.isNull("data")){
                                rl_load_container.setVisibility(View.GONE);
                                lv_content.setVisibility(View.VISIBLE);
                                // getJSONArray throws if data is present but is not an array; the
                                // catch below then shows a data-error toast and leaves the views
                                // as they were.
                                data = jsonObject.getJSONArray("data");
                                wrongBookListAdapter = new WrongBookListAdapter(ErrorBooksActivity.this,data);
                                lv_content.setAdapter(wrongBookListAdapter);
                            }else {
                                rl_load_container.setVisibility(View.VISIBLE);
                                lv_content.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            ToastUtils.show(getResources().getString(R.string.dataerror));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves the current views and adapter untouched and only shows
                        // a toast.
                        LogManager.i("我的错题本响应",e.getMessage());
                        ToastUtils.show(getResources().getString(R.string.neterror));
                        DialogUtil.hideLoadDialog();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Shown when the subscription starts, before any response arrives.
                        DialogUtil.showLoadDialog(ErrorBooksActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
