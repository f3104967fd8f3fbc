/*
 * Shows one of two question lists for a category, chosen by the "type" extra, and lets the user
 * filter it by a time value, reload it, and delete entries. initData reads the intent extras and
 * sets the title, initView wires the clicks, and logic() sends the list request that matches type.
 * cid, type and time are shared by every request: the filter buttons change time and call logic()
 * again. Each successful load builds a fresh adapter whose delete callback calls a delete request
 * here. A failed delete triggers a reload.
 */
package com.taltetro.course.activity.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.ShoucangSecondData;
import com.taltetro.course.domain.response.WrongSecondData;
import com.taltetro.course.other.adapter.ShoucangSecondListAdapter;
import com.taltetro.course.other.adapter.TopDetailsListAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class TopicDetailsActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_jyz)
    TextView tv_jyz;
    @BindView(R.id.tv_jygy)
    TextView tv_jygy;
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    @BindView(R.id.tv_reload)
    TextView tv_reload;
    @BindView(R.id.tv_manage)
    TextView tv_manage;

    /**
     * Category id from the "cid" extra, or -1 when the extra is absent; it is sent as a string in
     * both list requests.
     */
    private int cid = -1;

    /**
     * Only 1 selects the Wrong requests in logic(); any other value, not just 2, takes the
     * Shoucang branch.
     */
    private int type = 1;
    /**
     * Filter sent with every list request. It is "" when no filter is on, otherwise "7" or "30" as
     * set by tv_jyz or tv_jygy. At most one of those two buttons is highlighted at a time.
     */
    private String time = "";
    private TopDetailsListAdapter topDetailsListAdapter;
    private ShoucangSecondListAdapter shoucangSecondListAdapter;
    /**
     * Toggled by tv_manage and pushed into whichever list adapters have been created so far.
     */
    boolean showDeleteButton = false;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void initData() {
        // Default title, kept only when type is neither 1 nor 2 and there is no "title" extra.
        tv_title.setText(getString(R.string.ydlj));

        cid = getIntent().getIntExtra("cid",-1);

        //type 1表示错题 2表示收藏
        type = getIntent().getIntExtra("type",1);
        if(type == 1){
            tv_title.setText(getString(R.string.ctb));
        }
        if(type == 2){
            tv_title.setText(getString(R.string.scj));
        }
        // Applied last, so a "title" extra overrides the title chosen from type.
        if(getIntent().hasExtra("title")){
            String title = getIntent().getStringExtra("title");
            tv_title.setText(title);
        }
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        tv_jygy.setOnClickListener(this);
        tv_jyz.setOnClickListener(this);
        tv_manage.setOnClickListener(this);
        // Reruns the request that logic() picks, using the current cid, type and time, so a reload
        // keeps the active filter.
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logic();
            }
        });
    }

    @Override
    protected void logic() {
        if(type == 1){
            getWrongSecondData();
        }else{
            getShoucangSecondData();
        }
    }


    /**
     * 定义方法 获取收藏的二级列表
     */
    private void getShoucangSecondData(){
        // The numbers are joined with "" to send them as strings, so a missing cid goes out as
        // "-1". The request runs on the io scheduler and the callbacks run on the main thread
        // because they touch views.
        OkhttpUtil.newInstance().createApi(Api.class).getShoucangSecondData(""+cid,""+time).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>() {


            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogManager.i("收藏二级列表响应",json);
                // The dialog is hidden before parsing, so a parse failure below cannot leave it on
                // screen.
                DialogUtil.hideLoadDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A null or empty "data" array shows rl_load_container, which holds the reload
                    // button, and hides the list. For example, {"data":[]} takes the else branch.
                    if (!jsonObject.isNull("data") && jsonObject.getJSONArray("data").length() > 0) {
                        rl_load_container.setVisibility(View.GONE);
                        lv_content.setVisibility(View.VISIBLE);
                        // The whole response is parsed again with Gson, and each load replaces the
                        // adapter. The new adapter sends its delete requests to
                        // delShoucangExamById.
                        ShoucangSecondData shoucangSecondData = new Gson().fromJson(json, ShoucangSecondData.class);
                        shoucangSecondListAdapter = new ShoucangSecondListAdapter(TopicDetailsActivity.this, shoucangSecondData.getData()) {
                            @Override
                            public void onDelShoucangExam(int eid) {
                                delShoucangExamById(eid);
                            }
                        };
                        lv_content.setAdapter(shoucangSecondListAdapter);
                    } else {
                        rl_load_container.setVisibility(View.VISIBLE);
                        lv_content.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // Any failure while reading the JSON lands here. Only a toast is shown, and
                    // the list and container keep their previous visibility.
                    ToastUtils.show(getResources().getString(R.string.dataerror));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A network error still hides the dialog that onStart opened.
                LogManager.i("收藏二级列表响应",throwable.getMessage());
                ToastUtils.show(getResources().getString(R.string.neterror));
                DialogUtil.hideLoadDialog();
            }

            @Override
            protected void onStart() {
                super.onStart();
                // Runs when the subscription starts, before the request goes out. The dialog is
                // closed in onNext or onError.
                DialogUtil.showLoadDialog(TopicDetailsActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 定义方法 获取错题的二级列表
     */
    private void getWrongSecondData(){
        // Mirrors getShoucangSecondData, but uses the Wrong endpoint and model with
        // TopDetailsListAdapter.
        OkhttpUtil.newInstance().createApi(Api.class).getWrongSecondData(""+cid,""+time).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>() {

            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogManager.i("错题二级列表响应",json);
                DialogUtil.hideLoadDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (!jsonObject.isNull("data") && jsonObject.getJSONArray("data").length() > 0) {
                        rl_load_container.setVisibility(View.GONE);
                        lv_content.setVisibility(View.VISIBLE);
                        WrongSecondData wrongSecondData = new Gson().fromJson(json, WrongSecondData.class);
                        // The adapter's delete callback is routed to delWrongExamById.
                        topDetailsListAdapter = new TopDetailsListAdapter(TopicDetailsActivity.this, wrongSecondData.getData()) {
                            @Override
                            public void onDelWrongExam(int eid) {
                                delWrongExamById(eid);
                            }
                        };
                        lv_content.setAdapter(topDetailsListAdapter);
                    } else {
                        rl_load_container.setVisibility(View.VISIBLE);
                        lv_content.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    ToastUtils.show(getResources().getString(R.string.dataerror));
                }

            }

            @Override
            public void onError(Throwable throwable) {
                LogManager.i("错题二级列表响应",throwable.getMessage());
                ToastUtils.show(getResources().getString(R.string.neterror));
                DialogUtil.hideLoadDialog();
            }

            @Override
            protected void onStart() {
                super.onStart();
                DialogUtil.showLoadDialog(TopicDetailsActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only styles tv_jyz, green when true and grey when false. It does not change time.
     */
    public void weekButtonStatus(boolean status){
        if (status){
            tv_jyz.setBackgroundResource(R.drawable.green_bolder_banyuan_shape);
            tv_jyz.setTextColor(getResources().getColor(R.color.greenBtnColor));
        }else{
            tv_jyz.setBackgroundResource(R.drawable.grey_bolder_banyuan_shape);
            tv_jyz.setTextColor(getResources().getColor(R.color.hintColor));
        }
    }

    /**
     * Same styling as weekButtonStatus, but for tv_jygy.
     */
    public void monthButtonStatus(boolean status){
        if (status){
            tv_jygy.setBackgroundResource(R.drawable.green_bolder_banyuan_shape);
            tv_jygy.setTextColor(getResources().getColor(R.color.greenBtnColor));
        }else{
            tv_jygy.setBackgroundResource(R.drawable.grey_bolder_banyuan_shape);
            tv_jygy.setTextColor(getResources().getColor(R.color.hintColor));
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topicdetails;
    }

    @Override
    public void onClick(View v) {
        if(v == iv_back){
            finish();
        }else if(v == tv_jyz){
            // Tapping tv_jyz toggles time between "7" and "". For example, with time "30" a tap
            // sets time to "7", turns tv_jyz green and tv_jygy grey, then reloads. A second tap
            // sets "" and leaves both buttons grey.
            if(!time.equals("7")){
                time = "7";
                weekButtonStatus(true);
            }else{
                time = "";
                weekButtonStatus(false);
            }
            // The other filter button is always cleared, because time holds only one value.
            monthButtonStatus(false);
            logic();
        }else if(v == tv_jygy){
            weekButtonStatus(false);
            // Tapping tv_jygy works the same way with "30". tv_jyz was cleared just above.
            if(!time.equals("30")){
                time = "30";
                monthButtonStatus(true);
            }else{
                time = "";
                monthButtonStatus(false);
            }
            logic();
        }else if(v == tv_manage){
            // Either adapter may still be null if no load has returned data yet.
            // notifyDataSetChanged redraws the rows with the new flag.
            showDeleteButton = !showDeleteButton;
            if(shoucangSecondListAdapter != null){
                shoucangSecondListAdapter.setShowDeleteButton(showDeleteButton);
                shoucangSecondListAdapter.notifyDataSetChanged();
            }
            if(topDetailsListAdapter != null){
                topDetailsListAdapter.setShowDeleteButton(showDeleteButton);
                topDetailsListAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 删除收藏试题
     */
    public void delShoucangExamById(int eid){
        // onNext and onComplete do nothing. Only onError acts: it shows a toast and calls logic()
        // to reload the current list.
        OkhttpUtil.newInstance().createApi(Api.class).deleteMyExam(""+eid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>() {

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.show(getResources().getString(R.string.neterror));
                logic();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 删除错题试题
     */
    public void delWrongExamById(int eid){
        // Same pattern as delShoucangExamById, using the Wrong delete endpoint. A failure shows a
        // toast and reloads through logic().
        OkhttpUtil.newInstance().createApi(Api.class).delMyWrongExam(""+eid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.show(getResources().getString(R.string.neterror));
                logic();
            }
        });
    }

}
