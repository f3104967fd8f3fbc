/*
 * Shows a paged, filterable list of student records in one of two modes chosen by the launch
 * extras, with the filter options loaded from the server. Four header buttons open popups over
 * shared option lists. Each pick updates a filter string, restyles the headers and reloads from
 * the first page. getData picks the adapter and endpoint by type and tags each request with a
 * sequence number so only the latest reply touches the list. It also drives the refresh layout's
 * pull states, and in type 2 a separate request fills in a total count. In type 1, row actions
 * post to the server and then reload the first page.
 */
package com.taltetro.course.activity.daili;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.adapter.ShiChangXueShengAdapter;
import com.taltetro.course.activity.daili.adapter.ZhaoShengXueShengAdapter;
import com.taltetro.course.activity.daili.data.ShichangInfoData;
import com.taltetro.course.activity.daili.data.ZhaoShengInfoData;
import com.taltetro.course.activity.daili.data.ZhaoShengShaiXuanData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.LanguageData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.view.DaiLiShaXuanPopup;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DaiLiYaoQingActivity extends BaseActivity {
    private String title;
    private TextView tv_title;
    private RecyclerView recyclerview;
    private ShiChangXueShengAdapter daiLiYaoQingAdapter;
    /**
     * List mode. 1 uses the ZhaoSheng adapter with CrmMyinfoList. 2 uses the ShiChang adapter with
     * Dailiinfo plus the count request. Any other value makes getData issue no list request.
     */
    private int type;
    /**
     * When 1, the first successful filter load preselects the fourth status entry (index 3) and
     * reloads with it.
     */
    private int chengdan;
    /**
     * Passed unchanged to Dailiinfo and Dailiinfocount, so it only affects type 2.
     */
    private int shenqingren;
    /**
     * Current filter values, each holding the selected entry's id as a string; empty means no
     * filter on that field. Every list request sends all four, so a change must be followed by a
     * reload from offset 0 or later pages would come from a different result set.
     */
    private String yixianschool_id = "";
    private String yixianproject_id = "";
    private String time = "";
    private String status = "";
    private TextView tv_con;
    /**
     * Index of the first row of the page being requested. 0 means a refresh that replaces the
     * list, and anything greater appends. Load-more adds limit before requesting and a failure
     * subtracts it again: a failed third page (offset 30) returns to 15, so the next pull-up
     * retries 30.
     */
    private int offset = 0;
    /**
     * Incremented by each getData call. Each request captures its own value, and isStale compares
     * that with this field to spot replies overtaken by a later request.
     */
    private int requestSeq = 0;
    private int limit = 15;
    /**
     * Option lists from getShaiXuan, handed to the popups as they are. Each entry's on flag is the
     * selection the popup displays, and the click handlers keep at most one flag on per list,
     * matching the filter string.
     */
    private List<LanguageData.DataBean> school;
    private List<LanguageData.DataBean> project;
    private List<LanguageData.DataBean> timeList;
    private List<LanguageData.DataBean> statusList;
    private ZhaoShengXueShengAdapter zhaoShengXueShengAdapter;
    private SmartRefreshLayout smr;
    private ImageView iv_time_title;
    private ImageView iv_dx_title;
    private ImageView iv_yx_title;
    private ImageView iv_type_title;
    private TextView tv_time_title;
    private TextView tv_dx_title;
    private TextView tv_yx_title;
    private TextView tv_type_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        return R.layout.activity_dai_li_yao_qing;
    }

    /**
     * Reads the launch extras, hides the count label only in type 1, then starts the filter-option
     * request and the first list load side by side. It writes to tv_title and tv_con, so initView
     * must already have bound them. Without extras, type keeps its field default 0 and no list is
     * requested.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title", "代理");
            // Default 1 applies only when extras exist but lack this key.
            type = bundle.getInt("type", 1);
            chengdan = bundle.getInt("chengdan", 0);
            shenqingren = bundle.getInt("shenqingren", 0);
            tv_title.setText(title);
        }
        tv_con.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        // The two requests run concurrently. With chengdan 1, getShaiXuan later resets offset and
        // calls getData again, and the newer sequence number causes a late reply to the first call
        // to be dropped.
        getShaiXuan();
        getData();
    }

    /**
     * Binds the views and wires the back button, the four filter headers and the row listeners.
     * Both adapters are created once here; getData attaches whichever one the type needs to the
     * single RecyclerView.
     */
    @Override
    protected void initView() {
        initSmr();
        ConstraintLayout cl_time = findViewById(R.id.cl_time);
        ConstraintLayout cl_dx = findViewById(R.id.cl_dx);
        ConstraintLayout cl_yx = findViewById(R.id.cl_yx);
        ConstraintLayout cl_type = findViewById(R.id.cl_type);
        iv_time_title = findViewById(R.id.iv_time_title);
        iv_dx_title = findViewById(R.id.iv_dx_title);
        iv_yx_title = findViewById(R.id.iv_yx_title);
        iv_type_title = findViewById(R.id.iv_type_title);
        tv_time_title = findViewById(R.id.tv_time_title);
        tv_dx_title = findViewById(R.id.tv_dx_title);
        tv_yx_title = findViewById(R.id.tv_yx_title);
        tv_type_title = findViewById(R.id.tv_type_title);
        tv_con = findViewById(R.id.tv_con);
        tv_title = findViewById(R.id.tv_title);
        ImageView iv_back = findViewById(R.id.iv_back);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        daiLiYaoQingAdapter = new ShiChangXueShengAdapter();
        zhaoShengXueShengAdapter = new ZhaoShengXueShengAdapter();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each of the four header handlers follows one pattern on its own list and filter string.
        // The popup reports the tapped position and that entry is toggled. The previously selected
        // entry is found by id and switched off, so at most one stays on. The list then reloads
        // from offset 0.
        cl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(DaiLiYaoQingActivity.this)
                        .atView(cl_time)
                        .asCustom(new DaiLiShaXuanPopup(DaiLiYaoQingActivity.this, timeList, new DaiLiShaXuanPopup.OnListener() {
                            @Override
                            public void onListener(int position) {
                                // Tapping the entry that is already on clears the filter and
                                // restores the header's default label.
                                if (timeList.get(position).isOn()) {
                                    timeList.get(position).setOn(false);
                                    time = "";
                                    tv_time_title.setText("录入时间");
                                } else {
                                    // Example: time is "5" and the user taps the entry with id 7.
                                    // The loop finds the entry whose id is 5, switches it off and
                                    // stops; entry 7 is then switched on and time becomes "7".
                                    if (!TextUtils.isEmpty(time)) {
                                        for (int i = 0; i < timeList.size(); i++) {
                                            if (time.equals(timeList.get(i).getId() + "")) {
                                                timeList.get(i).setOn(false);
                                                break;
                                            }
                                        }
                                    }
                                    timeList.get(position).setOn(true);
                                    time = timeList.get(position).getId() + "";
                                    tv_time_title.setText(timeList.get(position).getName());
                                }
                                // Restyle the headers first. offset is reset because the filter
                                // changed the result set, so the reply must replace the current
                                // rows rather than append to them.
                                isShaiXuanImgText();
                                offset = 0;
                                getData();
                            }
                        }))
                        .show();
            }
        });
        cl_dx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(DaiLiYaoQingActivity.this)
                        .atView(cl_dx)
                        .asCustom(new DaiLiShaXuanPopup(DaiLiYaoQingActivity.this, school, new DaiLiShaXuanPopup.OnListener() {
                            @Override
                            public void onListener(int position) {
                                // Same single-selection toggle as the time header, applied to
                                // school and yixianschool_id.
                                if (school.get(position).isOn()) {
                                    school.get(position).setOn(false);
                                    yixianschool_id = "";
                                    tv_dx_title.setText("学校名称");
                                } else {
                                    if (!TextUtils.isEmpty(yixianschool_id)) {
                                        for (int i = 0; i < school.size(); i++) {
                                            if (yixianschool_id.equals(school.get(i).getId() + "")) {
                                                school.get(i).setOn(false);
                                                break;
                                            }
                                        }
                                    }
                                    school.get(position).setOn(true);
                                    yixianschool_id = school.get(position).getId() + "";
                                    tv_dx_title.setText(school.get(position).getName());
                                }
                                isShaiXuanImgText();
                                offset = 0;
                                getData();
                            }
                        }))
                        .show();
            }
        });
        cl_yx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(DaiLiYaoQingActivity.this)
                        .atView(cl_yx)
                        .asCustom(new DaiLiShaXuanPopup(DaiLiYaoQingActivity.this, project, new DaiLiShaXuanPopup.OnListener() {
                            @Override
                            public void onListener(int position) {
                                // Same toggle, applied to project and yixianproject_id.
                                if (project.get(position).isOn()) {
                                    project.get(position).setOn(false);
                                    yixianproject_id = "";
                                    tv_yx_title.setText("升学意向");
                                } else {
                                    if (!TextUtils.isEmpty(yixianproject_id)) {
                                        for (int i = 0; i < project.size(); i++) {
                                            if (yixianproject_id.equals(project.get(i).getId() + "")) {
                                                project.get(i).setOn(false);
                                                break;
                                            }
                                        }
                                    }
                                    project.get(position).setOn(true);
                                    yixianproject_id = project.get(position).getId() + "";
                                    tv_yx_title.setText(project.get(position).getName());
                                }
                                isShaiXuanImgText();
                                offset = 0;
                                getData();
                            }
                        }))
                        .show();
            }
        });


        cl_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(DaiLiYaoQingActivity.this)
                        .atView(cl_type)
                        .asCustom(new DaiLiShaXuanPopup(DaiLiYaoQingActivity.this, statusList, new DaiLiShaXuanPopup.OnListener() {
                            @Override
                            public void onListener(int position) {
                                // Same toggle, applied to statusList and status; the chengdan
                                // preselect in getShaiXuan also sets a flag in this list, and this
                                // code clears it the same way.
                                if (statusList.get(position).isOn()) {
                                    statusList.get(position).setOn(false);
                                    status = "";
                                    tv_type_title.setText("跟进状态");
                                } else {
                                    if (!TextUtils.isEmpty(status)) {
                                        for (int i = 0; i < statusList.size(); i++) {
                                            if (status.equals(statusList.get(i).getId() + "")) {
                                                statusList.get(i).setOn(false);
                                                break;
                                            }
                                        }
                                    }
                                    statusList.get(position).setOn(true);
                                    status = statusList.get(position).getId() + "";
                                    tv_type_title.setText(statusList.get(position).getName());
                                }
                                isShaiXuanImgText();
                                offset = 0;
                                getData();
                            }
                        }))
                        .show();
            }
        });

        zhaoShengXueShengAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(DaiLiYaoQingActivity.this, ZhaoShengXueShengActivity.class);
                // The tapped row is serialized with the shared Gson instance and passed under
                // "json", together with the current type.
                intent.putExtra("json", GsonFactory.getSingletonGson().toJson(zhaoShengXueShengAdapter.getData().get(position)));
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        // Both row actions send the row's id to the server and call getData on success, from the
        // first page and with the current filters.
        zhaoShengXueShengAdapter.setOnStudentActionListener(new ZhaoShengXueShengAdapter.OnStudentActionListener() {
            @Override
            public void tuisong(ZhaoShengInfoData.XueShengData xueShengData) {
                tuiSSong(xueShengData.getId());
            }

            @Override
            public void giftCourse(ZhaoShengInfoData.XueShengData xueShengData) {
                zengke(xueShengData.getId());
            }
        });

    }

    /**
     * Uses the selected icon and blue text for each header whose filter string is non-empty, and
     * resets the others. It reads only the strings, so it must run after every change to them. The
     * status line inverts the test but yields the same mapping.
     */
    private void isShaiXuanImgText() {
        iv_time_title.setImageResource(!TextUtils.isEmpty(time) ? R.drawable.daili_icon_shaixuan_xuanzhong : R.drawable.daili_icon_shaixuan_weixuanzhong);
        iv_dx_title.setImageResource(!TextUtils.isEmpty(yixianschool_id) ? R.drawable.daili_icon_shaixuan_xuanzhong : R.drawable.daili_icon_shaixuan_weixuanzhong);
        iv_yx_title.setImageResource(!TextUtils.isEmpty(yixianproject_id) ? R.drawable.daili_icon_shaixuan_xuanzhong : R.drawable.daili_icon_shaixuan_weixuanzhong);
        iv_type_title.setImageResource(TextUtils.isEmpty(status) ? R.drawable.daili_icon_shaixuan_weixuanzhong : R.drawable.daili_icon_shaixuan_xuanzhong);

        tv_time_title.setTextColor(!TextUtils.isEmpty(time) ? ContextCompat.getColor(this, R.color.clr_0984f9) : ContextCompat.getColor(this, R.color.textfontcolor333));
        tv_dx_title.setTextColor(!TextUtils.isEmpty(yixianschool_id) ? ContextCompat.getColor(this, R.color.clr_0984f9) : ContextCompat.getColor(this, R.color.textfontcolor333));
        tv_yx_title.setTextColor(!TextUtils.isEmpty(yixianproject_id) ? ContextCompat.getColor(this, R.color.clr_0984f9) : ContextCompat.getColor(this, R.color.textfontcolor333));
        tv_type_title.setTextColor(!TextUtils.isEmpty(status) ? ContextCompat.getColor(this, R.color.clr_0984f9) : ContextCompat.getColor(this, R.color.textfontcolor333));
    }

    /**
     * Pull-down restarts from offset 0. Pull-up advances offset by one page before requesting:
     * with limit 15, the second page asks for offset 15 and the third for 30.
     */
    private void initSmr() {
        smr = findViewById(R.id.smr);
        smr.setRefreshHeader(new ClassicsHeader(this));
        smr.setRefreshFooter(new ClassicsFooter(this));
        smr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                getData();
            }
        });
        smr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset += limit;
                getData();
            }
        });
    }

    /**
     * Loads the four filter option lists and replaces the fields with them. A non-1 code shows the
     * server message and leaves the lists as they were; a network error only shows a toast.
     */
    private void getShaiXuan() {
        OkhttpUtil.newInstance().createApi(Api.class).Schoollist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        ZhaoShengShaiXuanData bean = GsonFactory.getSingletonGson().fromJson(s, ZhaoShengShaiXuanData.class);
                        if (bean.getCode() == 1) {
                            school = bean.getData().getSchool();
                            project = bean.getData().getProject();
                            timeList = bean.getData().getTime();
                            statusList = bean.getData().getStatus();
                            // With chengdan 1, the entry at index 3 is selected exactly as a user
                            // tap would select it, and the list reloads from the first page with
                            // that status.
                            if (chengdan == 1) {
                                statusList.get(3).setOn(true);
                                status = statusList.get(3).getId() + "";
                                tv_type_title.setText(statusList.get(3).getName());
                                isShaiXuanImgText();
                                offset = 0;
                                getData();
                            }
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }
                });
    }

    /**
     * Requests one page with the current filters, choosing adapter and endpoint by type. Each
     * reply first passes isStale. A current reply then either replaces the list (offset 0) or
     * appends to it, and finishes the matching refresh or load-more state, with success or
     * failure.
     */
    private void getData() {
        // Capture this request's sequence number and page offset now. By the time the reply
        // arrives, requestSeq and offset may have been changed by another call.
        final int seq = ++requestSeq;
        final int requestOffset = offset;
        // Types other than 1 and 2 make no request at all.
        if (type == 1) {
            // Attach the type 1 adapter before the reply arrives so that setList and addData
            // update the visible list.
            recyclerview.setAdapter(zhaoShengXueShengAdapter);
            OkhttpUtil.newInstance().createApi(Api.class).CrmMyinfoList(yixianschool_id, yixianproject_id, offset, limit, time, status)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlexibleObserver<String>() {

                        @Override
                        protected void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onNext(@NonNull String s) {
                            super.onNext(s);
                            // Drop the reply if a newer getData call has been made since this one.
                            if (isStale(seq, requestOffset)) return;
                            ZhaoShengInfoData bean = GsonFactory.getSingletonGson().fromJson(s, ZhaoShengInfoData.class);
                            if (bean.getCode() == 1) {
                                // A refresh replaces the whole list. On a later page, an empty
                                // data array marks the footer as having no more data instead of
                                // appending nothing.
                                if (offset == 0) {
                                    smr.finishRefresh(true);
                                    zhaoShengXueShengAdapter.setList(bean.getData());
                                } else {
                                    if (bean.getData() != null && bean.getData().size() == 0) {
                                        smr.finishLoadMoreWithNoMoreData();
                                    } else {
                                        smr.finishLoadMore(true);
                                        zhaoShengXueShengAdapter.addData(bean.getData());
                                    }
                                }
                            } else {
                                if (offset == 0) {
                                    smr.finishRefresh(false);
                                } else {
                                    // A failed page undoes the advance made in onLoadMore so the
                                    // next pull-up asks for the same page again. A failed refresh
                                    // keeps the rows already shown.
                                    offset -= limit;
                                    smr.finishLoadMore(false);
                                }
                                ToastUtils.show(bean.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Network errors get the same staleness check and the same offset
                            // rollback as a non-1 response code.
                            if (isStale(seq, requestOffset)) return;
                            if (offset == 0) {
                                smr.finishRefresh(false);
                            } else {
                                offset -= limit;
                                smr.finishLoadMore(false);
                            }
                            ToastUtils.show(getResources().getString(R.string.neterror));
                        }
                    });

        } else if (type == 2) {
            // Type 2 also requests the total count with the same filters, as its own request, on
            // every page load including load-more.
            recyclerview.setAdapter(daiLiYaoQingAdapter);
            count();
            OkhttpUtil.newInstance().createApi(Api.class).Dailiinfo(shenqingren, yixianschool_id, yixianproject_id, offset, limit, time, status)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlexibleObserver<String>() {

                        @Override
                        protected void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onNext(@NonNull String s) {
                            super.onNext(s);
                            if (isStale(seq, requestOffset)) return;
                            ShichangInfoData bean = GsonFactory.getSingletonGson().fromJson(s, ShichangInfoData.class);
                            if (bean.getCode() == 1) {
                                // Mirrors the type 1 handling, with ShichangInfoData rows and the
                                // ShiChang adapter.
                                if (offset == 0) {
                                    smr.finishRefresh(true);
                                    daiLiYaoQingAdapter.setList(bean.getData());
                                } else {
                                    if (bean.getData() != null && bean.getData().size() == 0) {
                                        smr.finishLoadMoreWithNoMoreData();
                                    } else {
                                        smr.finishLoadMore(true);
                                        daiLiYaoQingAdapter.addData(bean.getData());
                                    }
                                }
                            } else {
                                if (offset == 0) {
                                    smr.finishRefresh(false);
                                } else {
                                    offset -= limit;
                                    smr.finishLoadMore(false);
                                }
                                ToastUtils.show(bean.getMsg());
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (isStale(seq, requestOffset)) return;
                            if (offset == 0) {
                                smr.finishRefresh(false);
                            } else {
                                offset -= limit;
                                smr.finishLoadMore(false);
                            }
                            ToastUtils.show(getResources().getString(R.string.neterror));
                        }
                    });
        }

    }

    /**
     * Returns true when another getData call has been made since this request was issued, so its
     * reply must not touch the list or offset. Example: a refresh issues seq 3, then the user
     * changes a filter and seq 4 is issued; the reply to 3 arrives while requestSeq is 4 and is
     * dropped.
     */
    private boolean isStale(int seq, int requestOffset) {
        if (seq == requestSeq) {
            return false;
        }
        // A dropped load-more still finishes its footer as failed so it does not keep spinning. A
        // dropped refresh is not finished here; that is left to the newer request's callbacks.
        if (requestOffset != 0) {
            smr.finishLoadMore(false);
        }
        return true;
    }

    /**
     * Sends the row id to Zengke. On code 1 it reloads the first page with the current filters;
     * otherwise it shows the server message. The reply is parsed as ZhaoShengInfoData, but only
     * its code and msg are read.
     */
    private void zengke(int id) {
        OkhttpUtil.newInstance().createApi(Api.class).Zengke(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        ZhaoShengInfoData bean = GsonFactory.getSingletonGson().fromJson(s, ZhaoShengInfoData.class);
                        if (bean.getCode() == 1) {
                            // Resetting offset makes getData replace the list rather than append,
                            // and the new sequence number supersedes any page still in flight.
                            offset = 0;
                            getData();
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }
                });
    }

    /**
     * Same flow as zengke, sent to TuiSong.
     */
    private void tuiSSong(int id) {
        OkhttpUtil.newInstance().createApi(Api.class).TuiSong(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        ZhaoShengInfoData bean = GsonFactory.getSingletonGson().fromJson(s, ZhaoShengInfoData.class);
                        if (bean.getCode() == 1) {
                            offset = 0;
                            getData();
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }
                });
    }

    /**
     * Fetches the number of matching records for type 2 and writes it into tv_con. The reply is
     * parsed with org.json rather than Gson, and data.count is read as a string. A non-1 code
     * leaves the label unchanged, and a body that fails to parse shows the network error toast.
     */
    private void count() {
        OkhttpUtil.newInstance().createApi(Api.class).Dailiinfocount(shenqingren, yixianschool_id, yixianproject_id, time, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 1) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                tv_con.setText("当前共" + jsonObject1.getString("count") + "人");
                            }
                        } catch (JSONException e) {
                            ToastUtils.show(getResources().getString(R.string.neterror));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed count request also finishes whichever pull state the current
                        // offset points to, and leaves offset unchanged. It does not go through
                        // isStale.
                        if (offset == 0) {
                            smr.finishRefresh(false);
                        } else {
                            smr.finishLoadMore(false);
                        }
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }
                });
    }
}
