/*
 * Shows a course's content items as a list and routes each tap to one of three places: the login
 * screen, the content detail screen, or a purchase-required toast. The fragment fetches nothing
 * itself. The list is filled whenever CourseDetailsViewModel publishes course details, and each
 * publish replaces the adapter's contents. onCreateView must bind the views before initView
 * touches recyclerview. initView must create courseDirListAdapter before the observer set up in
 * initData receives data.
 */
package com.taltetro.course.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.AppApplication;
import com.taltetro.course.R;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.activity.course.SpecialDetailsActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.CourseDetailsData;
import com.taltetro.course.model.CourseDetailsViewModel;
import com.taltetro.course.other.adapter.CourseDirListAdapter;
import com.taltetro.course.other.adapter.ViewPagerForScrollView;
import com.taltetro.course.other.plugin.dataupdate.reflect.DataUpdatePlugin;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class CourseDirFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Course set id taken from the constructor. Each opened content item carries it to
     * SpecialDetailsActivity as an int extra.
     */
    private int set_id;
    /**
     * Stays null when the no-argument constructor is used, so onCreateView checks it before
     * registering the page view.
     */
    public ViewPagerForScrollView viewpager;
    private CourseDetailsViewModel courseDetailsViewModel;
    CourseDirListAdapter courseDirListAdapter;

    public CourseDirFragment(int set_id, ViewPagerForScrollView viewpager) {
        this.set_id = set_id;
        this.viewpager = viewpager;
    }

    /**
     * Leaves set_id at 0 and viewpager null.
     */
    public CourseDirFragment() {

    }

    /**
     * The argument named type is stored as set_id.
     */
    public static CourseDirFragment getIns(int type, ViewPagerForScrollView viewpager) {
        return new CourseDirFragment(type, viewpager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DataUpdatePlugin.getDefault().inject(this);
        // mApp is set here, before any tap can happen, because the click handler reads the login
        // token from it.
        mApp = (AppApplication) getActivity().getApplication();
        EventBus.getDefault().register(this);
        View view = inflater.inflate(getLayoutId(), container, false);
        // Registers this page's root view under pager position 0. This fragment always takes the
        // first slot, while CourseIntroFragment derives its slot from its type.
        if (viewpager != null) {
            viewpager.setObjectForPosition(view, 0);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        courseDirListAdapter = new CourseDirListAdapter();
        recyclerview.setAdapter(courseDirListAdapter);
        courseDirListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // TextUtils.isEmpty is true for both a null and an empty token. Either case opens
                // login and stops, so nothing below runs.
                if (TextUtils.isEmpty(mApp.getToken())) {
                    Intent intent = new Intent(mApp, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The position indexes the adapter's current data list, which is the last list
                // delivered by the observer in initData.
                CourseDetailsData.DataBean.ContentBean dataBean = courseDirListAdapter.getData().get(position);
                // An item opens if it is bought or free. Any other item only shows a toast telling
                // the user to buy it first.
                if (dataBean.isIs_buy()||dataBean.isIs_free()){
                    Intent intent = new Intent(getContext(), SpecialDetailsActivity.class);
                    // content_id is sent as a String built by concatenation (id 42 becomes "42"),
                    // while set_id goes as an int. The receiver must read each with the matching
                    // type.
                    intent.putExtra("content_id", "" + dataBean.getId());
                    intent.putExtra("set_id", set_id);
                    intent.putExtra("name", dataBean.getName());
                    intent.putExtra("home_img", dataBean.getCover());
                    intent.putExtra("sum", dataBean.getSum());
                    intent.putExtra("new_sum", dataBean.getNew_sum());
                    startActivity(intent);
                }else {
                    ToastUtils.show("请购买后观看");
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        courseDetailsViewModel = getViewModelProvider().get(CourseDetailsViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // adapter is not touched after that.
        courseDetailsViewModel.courseDetailsDataLiveData.observe(getViewLifecycleOwner(), new Observer<CourseDetailsData>() {
            @Override
            public void onChanged(CourseDetailsData courseDetailsData) {
                // Replaces the whole list with the content items of the newest course details.
                courseDirListAdapter.setList(courseDetailsData.getData().getContent());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coursedir;
    }
}
