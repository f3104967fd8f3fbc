/*
 * Shows one category's list of weekly reading items with pull-to-refresh and opens a detail screen
 * for a tapped item. getCurrentListData starts a load and remembers the category id in mCid, so
 * later pulls and reload taps repeat the same request. A non-empty response fills data and a new
 * adapter; an empty one swaps the list for the reload panel. Network and parse failures only show
 * a toast. The views must be bound while results arrive, because every callback writes to them.
 */
package com.taltetro.course.fragment.weeklyread;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.activity.weeklyread.WeeklyDetailsActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.WeeklyTypeListData;
import com.taltetro.course.other.adapter.WeeklyReadAllListAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class AllReadFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;

    @BindView(R.id.lv_kecheng)
    ListView lv_kecheng;

    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;

    @BindView(R.id.tv_reload)
    TextView tv_reload;

    private WeeklyReadAllListAdapter weeklyReadAllListAdapter;

    /**
     * Last requested category id; -1 means nothing has been requested yet, and in that state both
     * refresh and reload do nothing.
     */
    private int mCid = -1;

    /**
     * Items behind the current adapter; null until the first non-empty response, then replaced as
     * a whole on each later one.
     */
    private List<WeeklyTypeListData.DataBean> data;

    public static AllReadFragment newInstence(int index) {
        AllReadFragment fragment = new AllReadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allread;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        rl_load_container.setVisibility(View.GONE);
        srl_refresh.setVisibility(View.VISIBLE);
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.greenBtnColor));
        srl_refresh.setOnRefreshListener(this);
        tv_reload.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        lv_kecheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent mIntent = new Intent(getActivity(), WeeklyDetailsActivity.class);
                // position indexes data directly because the adapter is built from that same list,
                // and rows exist only once data has been set.
                mIntent.putExtra("id", data.get(position).getId());
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull before any category was chosen has nothing to fetch, so the spinner is stopped
        // here; otherwise it would keep spinning.
        if (mCid < 0) {
            srl_refresh.setRefreshing(false);
            return;
        }
        getCurrentListData(mCid);
    }

    //获取当前列表数据
    public void getCurrentListData(int mCid) {
        if (mCid < 0) return;
        this.mCid = mCid;
        // The id is sent as a string, so 12 becomes "12". The request runs on the io scheduler and
        // its results are delivered on the main thread, so the callbacks can touch views.
        OkhttpUtil.newInstance().createApi(Api.class).getWeeklyTypeListData(mCid + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        // The loading dialog may have been shown by onClick. It is hidden in
                        // onNext, onError and onComplete, so whichever callback arrives closes it.
                        DialogUtil.hideLoadDialog();
                        LogManager.i("每周精读分类列表响应", response);
                        srl_refresh.setRefreshing(false);
                        try {
                            WeeklyTypeListData data = new Gson().fromJson(response, WeeklyTypeListData.class);
                            // Parsing the text again as a JSONObject throws for any body that is
                            // not a JSON object, which sends that body to the catch below even if
                            // Gson accepted it.
                            new JSONObject(response);
                            if (data != null && data.getData() != null && data.getData().size() > 0) {
                                rl_load_container.setVisibility(View.GONE);
                                srl_refresh.setVisibility(View.VISIBLE);
                                AllReadFragment.this.data = data.getData();
                                weeklyReadAllListAdapter = new WeeklyReadAllListAdapter(getActivity(), AllReadFragment.this.data);
                                lv_kecheng.setAdapter(weeklyReadAllListAdapter);
                            } else {
                                rl_load_container.setVisibility(View.VISIBLE);
                                srl_refresh.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // After a parse failure, the list and the reload panel keep whatever
                            // visibility they had.
                            ToastUtils.show(R.string.dataerror);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request keeps the current list and panel state; only the
                        // spinner and the dialog are cleared.
                        LogManager.i("每周精读分类列表响应", e.getMessage());
                        ToastUtils.show(R.string.neterror);
                        srl_refresh.setRefreshing(false);
                        DialogUtil.hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {
                        DialogUtil.hideLoadDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Reload shows the loading dialog and repeats the request for the last category.
        if (view.getId() == R.id.tv_reload) {
            DialogUtil.showLoadDialog(getActivity());
            getCurrentListData(mCid);
        }
    }
}
