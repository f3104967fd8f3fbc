/*
 * Drives the home screen: an image banner, four language shortcuts, a two-column course grid, a
 * weekly reading list, and either an exam countdown or a customisation prompt. initData registers
 * this fragment as the result listener on a HomeModel and a MineModel and fires their requests.
 * Each reply comes back through onParserResult, which branches on the request path and fills the
 * matching view. The language list is fetched directly through the Api interface with RxJava,
 * requested on an IO thread and delivered on the main thread. It is kept in a field that the
 * shortcut click handlers read by slot index. onResume refreshes the languages and the
 * customisation state whenever the screen returns, and a "Login" event reruns initData.
 */
package com.taltetro.course.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.activity.BannerBigImgActivity;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.activity.MainActivity;
import com.taltetro.course.activity.MsgActivity;
import com.taltetro.course.activity.ShareActivity;
import com.taltetro.course.activity.course.BuyCourseListActivity;
import com.taltetro.course.activity.course.CourseDetailsActivity;
import com.taltetro.course.activity.customized.CustormizedActivity;
import com.taltetro.course.activity.customized.ExamAdviceActivity;
import com.taltetro.course.activity.practice.QuestionBankActivity;
import com.taltetro.course.activity.weeklyread.WeeklyDetailsActivity;
import com.taltetro.course.activity.weeklyread.WeellyMoreActivity;
import com.taltetro.course.base.BaseEventData;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.BannerData;
import com.taltetro.course.domain.response.LanguageData;
import com.taltetro.course.domain.response.WeeklyClassifyData;
import com.taltetro.course.domain.response.WeeklyData;
import com.taltetro.course.model.HOMECOURSE;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.adapter.HomeCurriculumAdapter;
import com.taltetro.course.other.adapter.HomeWeeklyReadingAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DensityUtil;
import com.taltetro.course.other.util.GlideUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.qrcode.ScanQRcodeActivity;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.lzj.gallery.library.views.BannerViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for every bound view and as the DataParserInterface that receives
 * model replies, so onClick branches on which view was pressed and onParserResult branches on
 * which path answered.
 */
public class HomeFragment extends BaseFragment
        implements View.OnClickListener, DataParserInterface {

    @BindView(R.id.banner)
    BannerViewPager banner;
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;
    @BindView(R.id.tv_days)
    TextView tv_days;
    @BindView(R.id.tv_tip2)
    TextView tv_tip2;
    @BindView(R.id.tv_scores)
    TextView tv_scores;
    @BindView(R.id.hlv_coure)
    RecyclerView hlv_coure;//全部课程
    @BindView(R.id.hlv_mzjd)
    RecyclerView hlv_mzjd;//每周阅读
    @BindView(R.id.tv_mzjd_ckqb)
    TextView tv_mzjd_ckqb;//每周阅读查看全部
    @BindView(R.id.ll_dingzhi)
    LinearLayout ll_dingzhi;//定制化
    @BindView(R.id.tv_dingzhi)
    TextView tv_dingzhi;//定制化内容
    @BindView(R.id.tv_ckqb)
    TextView tv_ckqb;//全部课程
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_home_top1)
    ImageView iv_home_top1;
    @BindView(R.id.iv_home_top2)
    ImageView iv_home_top2;
    @BindView(R.id.iv_home_top3)
    ImageView iv_home_top3;

    @BindView(R.id.ll_yingyu)
    LinearLayout ll_yingyu;
    @BindView(R.id.ivyz_1)
    ImageView ivyz_1;
    @BindView(R.id.tvyz_1)
    TextView tvyz_1;

    @BindView(R.id.ll_hanyu)
    LinearLayout ll_hanyu;
    @BindView(R.id.ivyz_2)
    ImageView ivyz_2;
    @BindView(R.id.tvyz_2)
    TextView tvyz_2;

    @BindView(R.id.ll_riyu)
    LinearLayout ll_riyu;
    @BindView(R.id.ivyz_3)
    ImageView ivyz_3;
    @BindView(R.id.tvyz_3)
    TextView tvyz_3;

    @BindView(R.id.ll_xiyu)
    LinearLayout ll_xiyu;
    @BindView(R.id.ivyz_4)
    ImageView ivyz_4;
    @BindView(R.id.tvyz_4)
    TextView tvyz_4;

    private HomeWeeklyReadingAdapter homeWeeklyReadingAdapter;
    private HomeCurriculumAdapter homeCurriculumAdapter;
    /**
     * Last parsed /v3/index/set reply; its data list feeds the course grid.
     */
    private HOMECOURSE homecourse;
    /**
     * Last parsed /v3/index/weekly reply; its data list feeds the weekly reading list.
     */
    private WeeklyData weeklyData;
    /**
     * Replaced by a new instance on every initData call, including reloads after a Login event.
     */
    private HomeModel homeModel;
    /**
     * Created lazily by whichever of onResume or initData runs first, and the null check means the
     * listener is added only once; onClick also reads its dingzhi_index to choose a customisation
     * page.
     */
    private MineModel mineModel;
    /**
     * Four image slots filled by index from the course index reply; entries past index 3 are
     * ignored.
     */
    private ImageView[] imageViews = new ImageView[4];
    /**
     * Weekly reading categories from the /v3/weekly_cate reply; null until that reply succeeds,
     * and handed to WeellyMoreActivity as is.
     */
    private List<WeeklyClassifyData.DataBean> mWeeklyClassifyData;

    /**
     * Switches the header to the customisation prompt: the prompt text shows and the four
     * countdown views (label, days, separator, score) hide. showExtra is its exact inverse.
     */
    public void hideExtra() {
        tv_dingzhi.setVisibility(View.VISIBLE);
        tv_days.setVisibility(View.GONE);
        tv_tip2.setVisibility(View.GONE);
        tv_scores.setVisibility(View.GONE);
        tv_tip1.setVisibility(View.GONE);
    }

    @Override
    public void onEventBus(BaseEventData eventData) {
        super.onEventBus(eventData);
        // A "Login" event makes every section request its data again.
        if(eventData.getType().equals("Login")){
            initData();
        }
    }

    public void showExtra() {
        tv_dingzhi.setVisibility(View.GONE);
        tv_days.setVisibility(View.VISIBLE);
        tv_tip2.setVisibility(View.VISIBLE);
        tv_tip1.setVisibility(View.VISIBLE);
        tv_scores.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        // Every view here routes to onClick, which tells them apart by identity.
        tv_mzjd_ckqb.setOnClickListener(this);
        tv_dingzhi.setOnClickListener(this);
        ll_dingzhi.setOnClickListener(this);
        tv_ckqb.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        iv_qrcode.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        iv_home_top1.setOnClickListener(this);
        iv_home_top2.setOnClickListener(this);
        iv_home_top3.setOnClickListener(this);
        ll_xiyu.setOnClickListener(this);
        ll_yingyu.setOnClickListener(this);
        ll_hanyu.setOnClickListener(this);
        ll_riyu.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume may run before initData has created the model, so it is created here if
        // missing.
        if(mineModel==null){
            mineModel = new MineModel(getActivity());
            mineModel.addResponseListener(this);
        }
        // Languages are refetched on every resume, not only once.
        getYuZhong();
        // Logged-in users request their customisation record, answered in the /v3/dingzhi/index
        // branch; guests get the prompt at once.
        if (mApp.isLogin()) {
            mineModel.getDingZhiMsg();
        } else {
            tv_dingzhi.setText("在这里定制化你的学习之旅哦");
            hideExtra();
        }
    }

    /**
     * Fetches the language list and fills up to four slots: slot i gets item i's image, prefixed
     * with Api.BASE_URL, and item i's name. With fewer than four items, the remaining slots keep
     * whatever they showed before.
     */
    public void getYuZhong(){
        OkhttpUtil.newInstance().createApi(Api.class)
                .language()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String responseBody) {
                        super.onNext(responseBody);
                        LanguageData data = GsonFactory.getSingletonGson().fromJson(responseBody, LanguageData.class);
                        // Only code 1 counts as success; any other code leaves the slots and
                        // languageDataData unchanged.
                        if(data.getCode()==1){
                            languageDataData = data.getData();
                            if(languageDataData!=null){
                                if(languageDataData.size()>0){
                                    Glide.with(getContext()).load(Api.BASE_URL+languageDataData.get(0).getImg()).into(ivyz_1);
                                    tvyz_1.setText(languageDataData.get(0).getName());
                                }
                                if(languageDataData.size()>1){
                                    Glide.with(getContext()).load(Api.BASE_URL+languageDataData.get(1).getImg()).into(ivyz_2);
                                    tvyz_2.setText(languageDataData.get(1).getName());
                                }
                                if(languageDataData.size()>2){
                                    Glide.with(getContext()).load(Api.BASE_URL+languageDataData.get(2).getImg()).into(ivyz_3);
                                    tvyz_3.setText(languageDataData.get(2).getName());
                                }
                                // The fourth item keeps its image but is relabelled "全部" with id
                                // 0, so the fourth shortcut opens the course list with language
                                // "0" rather than the item's own id.
                                if(languageDataData.size()>3){
                                    Glide.with(getContext()).load(Api.BASE_URL+languageDataData.get(3).getImg()).into(ivyz_4);
                                    languageDataData.get(3).setId(0);
                                    languageDataData.get(3).setName("全部");
                                    tvyz_4.setText(languageDataData.get(3).getName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are logged and a toast is shown; the slots stay as they
                        // were.
                        LogManager.i("全部课程响应", e.getMessage());
                        ToastUtils.show(R.string.neterror);
                    }
                });
    }

    /**
     * Latest language list; null until the first successful reply, and read by toYuZhong by slot
     * index.
     */
    private List<LanguageData.DataBean> languageDataData;

    @Override
    protected void initData() {
        // A fresh HomeModel is created on each call and this fragment registers on it.
        homeModel = new HomeModel(getActivity());
        if(mineModel==null){
            mineModel = new MineModel(getActivity());
            mineModel.addResponseListener(this);
        }
        homeModel.addResponseListener(this);
        // Each request's reply is delivered to onParserResult, which picks its branch by the
        // request path.
        homeModel.getBanner();
        homeModel.getCourseIndex();
        homeModel.getIndexSet("");
        homeModel.getIndexWeekly();
        if (mApp.isLogin()) {
            mineModel.getDingZhiMsg();
        } else {
            tv_dingzhi.setText("在这里定制化你的学习之旅哦");
            hideExtra();
        }
        // New adapters replace any earlier ones, so a reload starts from empty lists until the
        // replies fill them.
        homeCurriculumAdapter = new HomeCurriculumAdapter();
        homeWeeklyReadingAdapter = new HomeWeeklyReadingAdapter();
        // Courses show two per row; weekly readings show one per row.
        hlv_coure.setLayoutManager(new GridLayoutManager(getContext(), 2));
        hlv_mzjd.setLayoutManager(new LinearLayoutManager(getContext()));
        hlv_coure.setAdapter(homeCurriculumAdapter);
        hlv_mzjd.setAdapter(homeWeeklyReadingAdapter);

        // Clicking a course opens its details with the course id and its full cover URL, built by
        // prefixing Api.BASE_URL to the relative cover path.
        homeCurriculumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("set_id", homeCurriculumAdapter.getData().get(position).getId());
                intent.putExtra("photo", Api.BASE_URL + homeCurriculumAdapter.getData().get(position).getCover());
                startActivity(intent);
            }
        });
        // A weekly reading opens its details page by id only.
        homeWeeklyReadingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), WeeklyDetailsActivity.class);
                intent.putExtra("id", homeWeeklyReadingAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void setSelectTopData(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                String imgPath = Api.BASE_URL+jsonObject.get("home_cover");

                if (i < imageViews.length) {
                    GlideUtil.loadRoundImage(getContext(), imgPath,13, imageViews[i]);
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * 设置Banner
     * */
    private void setBannerData(final List<BannerData.DataBean> data){
        // A null list leaves the banner untouched. Otherwise each item's relative image path is
        // prefixed with Api.BASE_URL in list order, so a clicked position maps back to the same
        // item in data.
        if(data==null){return;}
        List imgUrls = new ArrayList();
        for(int i=0;i<data.size();i++){
            imgUrls.add(Api.BASE_URL + data.get(i).getImage());
        }
        // Configured in one chain: indicator points, an auto-scroll timer started with 5, and
        // rounded corners of 13dp converted to pixels for this screen's density.
        banner.initBanner(imgUrls,false).addPointBottom(3).addStartTimer(5)
                .addRoundCorners(DensityUtil.dip2px(getContext(), 13.0f)).finishConfig()
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        if(data.get(position)!=null){
                            // Type picks the target: 0 opens the course by set_id, 1 shows the
                            // banner image large, 2 passes the banner's url to the same activity
                            // as webUrl, 3 opens the share page for huodong_id; any other type
                            // does nothing.
                            if(data.get(position).getType() == 0){
                                Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                                intent.putExtra("set_id", data.get(position).getSet_id());
                                startActivity(intent);
                            }else if(data.get(position).getType() == 1){
                                Intent intent = new Intent(getActivity(), BannerBigImgActivity.class);
                                // The image path is passed relative, without the Api.BASE_URL
                                // prefix used when displaying the banner.
                                intent.putExtra("impPath", data.get(position).getImage());
                                startActivity(intent);
                            }else if(data.get(position).getType() == 2){
                                Intent intent = new Intent(getActivity(), BannerBigImgActivity.class);
                                intent.putExtra("webUrl", data.get(position).getUrl());
                                startActivity(intent);
                            }else if(data.get(position).getType() == 3){
                                Intent intent = new Intent(getActivity(), ShareActivity.class);
                                intent.putExtra("id", data.get(position).getHuodong_id());
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Viewing all weekly readings requires login, and guests are sent to LoginActivity. The
        // category list passed along may still be null if its reply has not arrived.
        if (v == tv_mzjd_ckqb) {
            if (mApp.isLogin()) {
                Intent intent = new Intent(getActivity(), WeellyMoreActivity.class);
                intent.putExtra("data", (Serializable) mWeeklyClassifyData);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (v == tv_ckqb) {
            ((MainActivity) getActivity()).showKeChengFragment();
        } else if (v == iv_msg) {
            startActivity(new Intent(getContext(), MsgActivity.class));
        } else if (v == tv_dingzhi || v == ll_dingzhi || v == iv_edit) {
            // Logged-in users without a myinfo record in the customisation reply go to
            // CustormizedActivity, those with one go to ExamAdviceActivity, and guests go to
            // LoginActivity.
            if (mApp.isLogin()) {
                if (mineModel.dingzhi_index == null || mineModel.dingzhi_index.getData() == null || mineModel.dingzhi_index.getData().getMyinfo() == null) {
                    startActivity(new Intent(getActivity(), CustormizedActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ExamAdviceActivity.class));
                }
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }else if(v==iv_home_top1){
            // The three top images open the question bank with a type extra: the first passes 1,
            // and the second and third both pass 6.
            Intent intent = new Intent(getContext(), QuestionBankActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }else if(v==iv_home_top2){
            Intent intent = new Intent(getContext(), QuestionBankActivity.class);
            intent.putExtra("type",6);
            startActivity(intent);
        }else if(v==iv_home_top3){
            Intent intent = new Intent(getContext(), QuestionBankActivity.class);
            intent.putExtra("type",6);
            startActivity(intent);
        }else if(v==ll_xiyu){
            // Shortcuts map to slot indices: ll_yingyu 0, ll_hanyu 1, ll_riyu 2, and ll_xiyu 3,
            // the slot relabelled "全部".
            toYuZhong(3);
        }else if(v==ll_yingyu){
            toYuZhong(0);
        }else if(v==ll_hanyu){
            toYuZhong(1);
        }else if(v==ll_riyu){
            toYuZhong(2);
        }else if(v==iv_qrcode){
            startActivity(new Intent(getContext(), ScanQRcodeActivity.class));
        }
    }

    /**
     * 切换到语种中
     * */
    private void toYuZhong(int index){
        // Does nothing until languages have loaded, or when the list is too short for the slot;
        // with three languages, for example, index 3 is ignored. The id and name are sent as
        // strings, so the fourth slot sends language "0" and title "全部".
        if(languageDataData!=null){
            if(languageDataData.size()>index){
                Intent intent = new Intent(getContext(), BuyCourseListActivity.class);
                intent.putExtra("language", languageDataData.get(index).getId()+"");
                intent.putExtra("title", languageDataData.get(index).getName()+"");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onParserResult(String TAG, String resultData, int resultCode) {
        // Replies are told apart by request path. In every branch resultCode 1 marks success and
        // any other code is ignored.
        switch (TAG) {
            case "/v3/index/banner":
                if (resultCode==1) {
                    try {
                        JSONObject object = new JSONObject(resultData);
                        // A reply without a data field shows its msg text instead; any parse error
                        // shows the generic data error toast.
                        if (!object.isNull("data")) {
                            Gson gson = new Gson();
                            BannerData user = gson.fromJson(resultData, BannerData.class);
                            setBannerData(user.getData());
                        } else {
                            ToastUtils.show(object.getString("msg"));
                        }

                    } catch (Exception e) {
                        ToastUtils.show(R.string.dataerror);
                    }
                }
                break;
            case "/v3/course/index":
                if (resultCode==1) {
                    // This branch reads the model's already parsed courseindex rather than
                    // resultData.
                    if (homeModel.courseindex.getData() != null && homeModel.courseindex.getData().size() > 0) {
                        for (int i = 0; i < homeModel.courseindex.getData().size(); i++) {
                            String imgPath = Api.BASE_URL + homeModel.courseindex.getData().get(i).getHome_cover();
                            // Each returned course fills the image slot with the same index.
                            // Courses past the four image slots are skipped.
                            if (i < imageViews.length) {
                                GlideUtil.loadRoundImage(getContext(), imgPath, 13,imageViews[i]);
                            }
                        }
                    }
                }
                break;
            case "/v3/index/weekly":
                if (resultCode==1) {
                    // Parsed with the shared Gson instance; its data list replaces the whole
                    // weekly list.
                    weeklyData = GsonFactory.getSingletonGson().fromJson(resultData, WeeklyData.class);
                    homeWeeklyReadingAdapter.setList(weeklyData.getData());
                }
                break;
            case "/v3/weekly_cate":
                // Parse failures here are swallowed, leaving any earlier category list in place.
                try{
                    if (resultCode==1) {
                        JSONObject object = new JSONObject(resultData);
                        if (!object.isNull("data")) {
                            Gson gson = new Gson();
                            WeeklyClassifyData weeklyClassifyData = gson.fromJson(resultData, WeeklyClassifyData.class);
                            mWeeklyClassifyData = weeklyClassifyData.getData();
                        }
                    }
                }catch (Exception e){

                }

                break;
            case "/v3/index/set":
                if(resultCode==1) {
                    // The /v3/index/set reply fills the course grid, while /v3/course/index only
                    // feeds the image slots.
                    homecourse = GsonFactory.getSingletonGson().fromJson(resultData, HOMECOURSE.class);
                    homeCurriculumAdapter.setList(homecourse.getData());
                }
                break;
            case "/v3/dingzhi/index":
                if (resultCode==1) {
                    // With no data or no myinfo, the customisation prompt is shown instead of the
                    // countdown.
                    if (mineModel.dingzhi_index.getData() != null && mineModel.dingzhi_index.getData().getMyinfo() != null) {
                        // testtime is compared with the current time in seconds. Days are whole
                        // days left, rounded down by integer division, and a past exam time leaves
                        // days at 0. For example, 200000 seconds ahead gives 200000 / 86400 = 2
                        // days.
                        long last = mineModel.dingzhi_index.getData().getMyinfo().getTesttime();
                        long days = 0;
                        long now = System.currentTimeMillis() / 1000;
                        if (last < now) {
                        } else {
                            days = (last - now) / (24 * 60 * 60);
                        }
                        LogManager.i("days", "days: " + days + " lastDay: " + mineModel.dingzhi_index.getData().getMyinfo().getTesttime());
                        showExtra();
                        String text = "距考试" + days + "天 | 目标分数" + mineModel.dingzhi_index.getData().getMyinfo().getContent_score();
                        // The countdown is split over four views: the label, the day count with a
                        // leading space, the separator, and the target score.
                        tv_tip1.setText("距考试");
                        tv_days.setText(" " + days);
                        tv_tip2.setText(" 天 | 目标分数 ");
                        tv_scores.setText("" + mineModel.dingzhi_index.getData().getMyinfo().getContent_score());
                    } else {
                        tv_dingzhi.setText("在这里定制化你的学习之旅哦");
                        hideExtra();
                    }
                }
                break;
        }
    }
}
