/*
 * Shows one text section of a course's details as a list, with rows taken from a comma-separated
 * field. The type value picks the section: 2 reads getJieshao, 3 reads getXuzhi and 4 reads
 * getPingjia. Any other type leaves the list empty. Several instances can observe the same
 * CourseDetailsViewModel LiveData, each showing its own section. initView must create the adapter
 * before initData's observer calls setData.
 */
package com.taltetro.course.fragment.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltetro.course.AppApplication;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.CourseDetailsData;
import com.taltetro.course.model.CourseDetailsViewModel;
import com.taltetro.course.other.adapter.CourseIntroListAdapter;
import com.taltetro.course.other.adapter.ViewPagerForScrollView;
import com.taltetro.course.other.plugin.dataupdate.reflect.DataUpdatePlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseIntroFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Selects both the section shown and the pager slot, which is type minus one.
     */
    private int type;
    public ViewPagerForScrollView viewpager;
    private CourseIntroListAdapter courseIntroListAdapter;
    private CourseDetailsViewModel courseDetailsViewModel;

    public CourseIntroFragment(int type, ViewPagerForScrollView viewpager) {
        this.type = type;
        this.viewpager = viewpager;
    }

    public CourseIntroFragment() {

    }

    /**
     * Needs initView to have run first, since courseIntroListAdapter is created there.
     */
    public void setData(List<String> datas) {
        courseIntroListAdapter.setList(datas);
    }

    public static CourseIntroFragment getIns(int type, ViewPagerForScrollView viewpager) {
        return new CourseIntroFragment(type, viewpager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DataUpdatePlugin.getDefault().inject(this);
        mApp = (AppApplication) getActivity().getApplication();
        EventBus.getDefault().register(this);
        View view = inflater.inflate(getLayoutId(), container, false);
        if (viewpager != null) {
            // Type 2 registers at position 1, type 3 at position 2 and type 4 at position 3, after
            // CourseDirFragment at position 0.
            viewpager.setObjectForPosition(view, type-1);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        courseIntroListAdapter = new CourseIntroListAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(courseIntroListAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        courseDetailsViewModel = getViewModelProvider().get(CourseDetailsViewModel.class);
        courseDetailsViewModel.getCourseDetailsDataLiveData().observe(getViewLifecycleOwner(),
                new Observer<CourseDetailsData>() {
            @Override
            public void onChanged(CourseDetailsData courseDetailsData) {
                // Details without a data object are ignored, so the list keeps what it had.
                if (courseDetailsData.getData() == null) {
                    return;
                }
                if (type == 2) {
                    // An empty or null field is skipped, leaving the earlier rows in place instead
                    // of clearing them.
                    if (!TextUtils.isEmpty(courseDetailsData.getData().getJieshao())) {
                        // Each comma-separated piece becomes one row. "a,b,c" gives three rows,
                        // and a trailing comma adds no empty last row because String.split drops
                        // trailing empty strings.
                        ArrayList<String> strings = new ArrayList<>(Arrays.asList(courseDetailsData.getData().getJieshao().split(",")));
                        setData(strings);
                    }
                } else if (type == 3) {
                    if (!TextUtils.isEmpty(courseDetailsData.getData().getXuzhi())) {
                        ArrayList<String> strings = new ArrayList<>(Arrays.asList(courseDetailsData.getData().getXuzhi().split(",")));
                        setData(strings);
                    }
                } else if (type == 4) {
                    if (!TextUtils.isEmpty(courseDetailsData.getData().getPingjia())) {
                        ArrayList<String> strings = new ArrayList<>(Arrays.asList(courseDetailsData.getData().getPingjia().split(",")));
                        setData(strings);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courseintro;
    }

    @Override
    public void onRefresh() {

    }
}
