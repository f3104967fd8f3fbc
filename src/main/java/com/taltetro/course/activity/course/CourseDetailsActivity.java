/*
 * Shows a course set's details page: header info, a four-tab pager of course sections, and
 * purchase, points and share actions. set_id comes from the launching intent and drives both the
 * network request in getData and the first tab's fragment. getData parses the response off the
 * main thread's request path and posts it into CourseDetailsViewModel's LiveData, whose observer
 * in initData fills the views and the share fields. Those share fields (title, msg, share_img,
 * share_id) are read later by the click handlers, so they hold null or 0 until the first response
 * arrives. Buy, points and some share actions first check for a login token and send the user to
 * LoginActivity when it is empty.
 */
package com.taltetro.course.activity.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.activity.ShareActivity;
import com.taltetro.course.activity.my.IntegralActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.CourseDetailsData;
import com.taltetro.course.fragment.course.CourseDirFragment;
import com.taltetro.course.fragment.course.CourseIntroFragment;
import com.taltetro.course.model.CourseDetailsViewModel;
import com.taltetro.course.other.adapter.CourseDirPagerAdapter;
import com.taltetro.course.other.adapter.ViewPagerForScrollView;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.GlideUtil;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.view.DisplayUtils;
import com.taltetro.course.view.LineBreakLayout;
import com.taltetro.course.view.ShareDialog;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class CourseDetailsActivity extends BaseActivity {

    @BindView(R.id.fl_tab)
    public TabLayout fl_tab;
    @BindView(R.id.viewpager)
    public ViewPagerForScrollView viewpager;
    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.iv_share)
    public ImageView iv_share;
    @BindView(R.id.iv_share_title)
    public ImageView iv_share_title;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_ketime)
    public TextView tv_ketime;
    @BindView(R.id.tv_yxq)
    public TextView tv_yxq;
    @BindView(R.id.tv_jifen)
    public TextView tv_jifen;
    @BindView(R.id.tv_baoming)
    public TextView tv_baoming;
    @BindView(R.id.lb)
    public LineBreakLayout lb;
    @BindView(R.id.rl_share)
    public ConstraintLayout rl_share;
    @BindView(R.id.rl_title)
    public RelativeLayout rl_title;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    /**
     * set_id stays 0 when the intent carries no extras; share_id stays 0 until a response with
     * share data arrives.
     */
    private int set_id, buy, share_id;
    /**
     * Share texts copied from the response by the observer and passed to ShareDialog; null before
     * the first response.
     */
    private String title, msg, share_img;

    /**
     * Holds the pager's pages in tab order; the anonymous adapter and the tab-title loop both
     * index into it.
     */
    private List<Fragment> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With no extras, set_id and buy keep their default of 0.
        Bundle bundle = getIntent().getExtras();

        if (null != bundle) {
            set_id = bundle.getInt("set_id");
            buy = bundle.getInt("buy", 0);
        }

        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No login check here, unlike iv_share_title. The link joins BASE_URL, the stored
                // user_id (0 when none is saved) and set_id, e.g. user 7 and set 12 give
                // "/share/index?user_id=7&&set_id=12" after the base.
                shareDialog = new ShareDialog(CourseDetailsActivity.this, title, msg, share_img, Api.BASE_URL + "/share/index?" + "user_id=" + PreferenceUtil.getInt(CourseDetailsActivity.this, "user_id", 0) + "&&set_id=" + set_id);
                shareDialog.show();
            }
        });

        // initData observes this view model's LiveData, so it relies on this assignment having
        // been made first.
        courseDetailsViewModel = getViewModelProvider().get(CourseDetailsViewModel.class);

    }

    /**
     * Builds four pages whose order must match the four titles: the course directory for set_id,
     * then CourseIntroFragment with types 2, 3 and 4.
     */
    private void initTabLayoutData() {
        fragmentList = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        strings.add("课程专栏");
        strings.add("课程介绍");
        strings.add("购课须知");
        strings.add("课程评价");
        fragmentList.add(CourseDirFragment.getIns(set_id, viewpager));
        fragmentList.add(CourseIntroFragment.getIns(2, viewpager));
        fragmentList.add(CourseIntroFragment.getIns(3, viewpager));
        fragmentList.add(CourseIntroFragment.getIns(4, viewpager));
        courseDirPagerAdapter = new CourseDirPagerAdapter(getSupportFragmentManager(), this, fragmentList);
        // This anonymous adapter is the one the pager uses; it has no getPageTitle, which is why
        // titles are set in the loop below.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

        });
        // Page 0 is the first page shown; later tab selections call resetHeight with the chosen
        // position.
        viewpager.resetHeight(0);
        // With four pages, a limit of 4 covers the other three, so no page is destroyed when
        // switching tabs.
        viewpager.setOffscreenPageLimit(4);
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles must be applied
        // after this call.
        fl_tab.setupWithViewPager(viewpager);
        fl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewpager.resetHeight(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < fragmentList.size(); i++) {
            // getTabAt(i) is non-null here because the tabs were just created from an adapter
            // whose count is fragmentList.size().
            fl_tab.getTabAt(i).setText(strings.get(i));
        }
    }

    private ShareDialog shareDialog;
    private CourseDirPagerAdapter courseDirPagerAdapter;
    private CourseDetailsViewModel courseDetailsViewModel;

    @Override
    protected void initData() {
        // The request is sent before the observer is registered; LiveData still hands the latest
        // posted value to an observer once it becomes active, so the result is not lost.
        initTabLayoutData();

        getData();
        tv_baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token means no logged-in user, so the login screen opens instead of the
                // purchase flow.
                if (TextUtils.isEmpty(mApp.getToken())) {
                    Intent intent = new Intent(mApp, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CourseDetailsActivity.this, ChoiceSpecialActivity.class);
                    // set_id goes out as a String here but as an int to IntegralActivity, so each
                    // receiver must read it with the matching type.
                    intent.putExtra("set_id", "" + set_id);
                    startActivity(intent);
                }
            }
        });
        courseDetailsViewModel.courseDetailsDataLiveData.observe(this, new Observer<CourseDetailsData>() {
            @Override
            public void onChanged(CourseDetailsData courseDetailsData) {
                // Runs on each value posted by getData: it stores the share texts, then fills the
                // header.
                title = courseDetailsData.getData().getShare_title();
                msg = courseDetailsData.getData().getShare_desc();
                share_img = courseDetailsData.getData().getShare_img();
                tv_name.setText(courseDetailsData.getData().getName());
                // For example, 5 published of 10 total shows "已更5课时/共10课时".
                tv_ketime.setText(String.format("已更%s课时/共%s课时", "" + courseDetailsData.getData().getAll_new_sum(), "" + courseDetailsData.getData().getAll_sum()));
                // A fully bought set hides both the enroll button and the points button.
                tv_baoming.setVisibility(courseDetailsData.getData().isAllbuy() ? View.GONE : View.VISIBLE);
                tv_jifen.setVisibility(courseDetailsData.getData().isAllbuy() ? View.GONE : View.VISIBLE);
                // A comma-separated tag string such as "a,b" becomes two labels. Old labels are
                // cleared first so repeated updates don't stack; an empty tag string leaves the
                // previous labels in place.
                if (!TextUtils.isEmpty(courseDetailsData.getData().getTag())) {
                    List<String> tags = new ArrayList<>(Arrays.asList(courseDetailsData.getData().getTag().split(",")));
                    lb.removeAllViews();
                    lb.addLabelsNormal(tags);
                }
                // The expiry time divided by 31 gives the month count shown, e.g. 93 gives 3.
                tv_yxq.setText(String.format("有效期：%s个月", "" + courseDetailsData.getData().getExpiry_time() / 31));
                // The cover is a path relative to BASE_URL.
                Glide.with(CourseDetailsActivity.this).load(Api.BASE_URL + courseDetailsData.getData().getCover()).into(iv_image);
                // With share data, its id is kept for ShareActivity and its image is drawn with a
                // corner radius of 15. Without it, the share image is hidden and share_id stays at
                // its last value.
                if ((null != courseDetailsData.getData().getShare())) {
                    share_id = courseDetailsData.getData().getShare().getId();
                    GlideUtil.loadRoundImage(CourseDetailsActivity.this, Api.BASE_URL + courseDetailsData.getData().getShare().getSet_image(), 15, iv_share);
                } else {
                    iv_share.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initView() {

        // Within the first 50 pixels of scroll, the title bar fades from transparent toward black
        // while the white back icon is kept. Past that, the bar turns solid white with the dark
        // icon. Alpha is scrollY over dp2px(50) times 255, so with a 100-pixel divisor a scroll of
        // 20 gives 51.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 50) {
                    float f = 0;
                    f = ((float) scrollY / (float) DisplayUtils.dp2px(50)) * 255;
                    iv_back.setImageResource(R.drawable.iv_w_back);
                    rl_title.setBackgroundColor(Color.argb((int) f, 0, 0, 0));
                } else {
                    iv_back.setImageResource(R.drawable.iv_b_back);
                    rl_title.setBackgroundColor(Color.WHITE);
                }
            }
        });
        // Opens ShareActivity with share_id; before any share data arrives this id is 0.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mApp.getToken())) {
                    Intent intent = new Intent(mApp, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CourseDetailsActivity.this, ShareActivity.class);
                    intent.putExtra("id", share_id);
                    startActivity(intent);
                }
            }
        });
        // Same dialog and link as rl_share, but behind the login check.
        iv_share_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mApp.getToken())) {
                    Intent intent = new Intent(mApp, LoginActivity.class);
                    startActivity(intent);
                } else {
                    shareDialog = new ShareDialog(CourseDetailsActivity.this, title, msg, share_img, Api.BASE_URL + "/share/index?" + "user_id=" + PreferenceUtil.getInt(CourseDetailsActivity.this, "user_id", 0)
                            + "&&set_id=" + set_id);
                    shareDialog.show();
                }
            }
        });
        // Logged-in users go to IntegralActivity for this set_id as an int extra.
        tv_jifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mApp.getToken())) {
                    Intent intent = new Intent(mApp, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CourseDetailsActivity.this, IntegralActivity.class);
                    intent.putExtra("set_id", set_id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void logic() {

    }

    /**
     * 套课详情
     */
    public void getData() {
        // Fetches the set's details on the IO scheduler and handles the reply on the main thread.
        // A missing or null "data" field shows the server's msg. Otherwise Gson maps the whole
        // body to CourseDetailsData and posts it to the observer registered in initData. Any parse
        // exception shows the data-error toast; a transport failure shows the network-error toast.
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .getCourseDataFromTaoke(set_id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.isNull("data")) {
                                ToastUtils.show(jsonObject.getString("msg"));
                            } else {
                                CourseDetailsData courseDetailsData = new Gson().fromJson(s, CourseDetailsData.class);
                                courseDetailsViewModel.courseDetailsDataLiveData.postValue(courseDetailsData);
                            }

                        } catch (Exception e) {
                            ToastUtils.show(getResources().getString(R.string.dataerror));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
