/*
 * Shows the favourites list for one category. The category id arrives as the int extra cate_id,
 * logic() requests it through Api.getShoucangData, and the response's data array feeds a
 * FavoriteListAdapter in the ListView. The same array is kept in data, so tapping an item can read
 * its cid and name and open TopicDetailsActivity with type 2. A loading dialog is shown when the
 * request starts and hidden on success or error. The reload view repeats the request with the
 * stored cate_id.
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
import com.taltetro.course.other.adapter.FavoriteListAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollecActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back ;
    @BindView(R.id.lv_content)
    ListView lv_content;

    /**
     * Holds the last data array received; item clicks index into it by list position, so it has to
     * match what the adapter shows.
     */
    private JSONArray data;
    private FavoriteListAdapter favoriteListAdapter;
    /**
     * Stays -1 when the intent carries no cate_id extra.
     */
    private int cate_id = -1;

    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    @BindView(R.id.tv_reload)
    TextView tv_reload;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.scj));
        Intent intent = getIntent();
        cate_id = intent.getIntExtra("cate_id",-1);
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // A JSONException from a missing cid or name is only printed, and no screen
                    // opens.
                    JSONObject jsonObject = (JSONObject) data.get(i);
                    int cid = jsonObject.getInt("cid");
                    Intent intent = new Intent(CollecActivity.this, TopicDetailsActivity.class);
                    intent.putExtra("cid",cid);
                    intent.putExtra("type",2);
                    intent.putExtra("title",jsonObject.getString("name"));
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShoucangData(cate_id);
            }
        });

    }

    @Override
    protected void init(Bundle bundle) {

    }

    @Override
    protected void logic() {
        getShoucangData(cate_id);
    }

    private void getShoucangData(int cate_id) {
        // Negative ids, including the -1 default, skip the request and leave the screen as it is.
        if(cate_id<0)return;

        // A new Api is created on each call. The request runs on the io scheduler and results
        // arrive on the main thread, which the view changes in onNext need.
        Api apiService = OkhttpUtil.newInstance().createApi(Api.class);
        Observable<String> topicData = apiService.getShoucangData(cate_id+"");
        topicData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>() {
            @Override
            public void onNext(String responseLogin) {
                super.onNext(responseLogin);
                LogManager.i("我的收藏夹响应", responseLogin);
                DialogUtil.hideLoadDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseLogin);
                    // A data field that is absent or JSON null shows rl_load_container with its
                    // reload view and hides the list. Otherwise the list is rebuilt with a fresh
                    // adapter over the new array.
                    if(!jsonObject.isNull("data")){
                        rl_load_container.setVisibility(View.GONE);
                        lv_content.setVisibility(View.VISIBLE);
                        data = jsonObject.getJSONArray("data");
                        favoriteListAdapter = new FavoriteListAdapter(CollecActivity.this,data);
                        lv_content.setAdapter(favoriteListAdapter);
                    }else {
                        rl_load_container.setVisibility(View.VISIBLE);
                        lv_content.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // Any parse failure, including data that is not an array, shows the data error
                    // toast; the loading dialog has already been hidden at this point.
                    ToastUtils.show(CollecActivity.this.getResources().getString(R.string.dataerror));
                }

            }

            @Override
            public void onError(Throwable e) {
                LogManager.i("我的收藏夹响应", e.getMessage());
                ToastUtils.show(CollecActivity.this.getResources().getString(R.string.neterror));
                DialogUtil.hideLoadDialog();
            }

            @Override
            public void onComplete() {

            }
            // Shows the loading dialog when the subscription starts, before any response; it is
            // hidden in onNext or onError, and onComplete does nothing.
            @Override
            protected void onStart() {
                super.onStart();
                DialogUtil.showLoadDialog(CollecActivity.this);
            }
        });
    }

}
