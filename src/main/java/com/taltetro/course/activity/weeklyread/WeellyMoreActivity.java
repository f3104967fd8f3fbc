/*
 * Shows the weekly reading categories as scrollable tabs over a pager, with one AllReadFragment
 * per category. initData registers this activity as the HomeModel listener and requests the
 * categories. onParserResult stores the parsed list, builds the tabs and fragments, and tells the
 * first fragment to load. After that, each page selection asks the selected fragment to load the
 * list for that category's id. If the list is empty, the loading container is shown instead of the
 * tabs and pager.
 */
package com.taltetro.course.activity.weeklyread;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.fragment.weeklyread.AllReadFragment;
import com.taltetro.course.model.INDEXWEEKLYCATE;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.adapter.WeeklyReadingPagerAdapter;
import com.taltetro.course.other.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WeellyMoreActivity extends BaseActivity implements DataParserInterface {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_tab)
    TabLayout fl_tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    private WeeklyReadingPagerAdapter weeklyReadingPagerAdapter;

    /**
     * Shared by tab building and setFragmentData: index i here, fragment i in fragmentList and tab
     * title i all refer to the same category.
     */
    private List<INDEXWEEKLYCATE.DataBean> mWeeklyClassifyData = new ArrayList<>();
    /**
     * Stays null until the first non-empty category response, so setFragmentData does nothing for
     * page events that come before it.
     */
    private ArrayList<Fragment> fragmentList;
    private HomeModel homeModel;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weeklymore;
    }

    @Override
    protected void init(Bundle savedInstance) {

    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // BaseActivity.onNewIntent runs initView again, so each new intent adds one more listener
        // to the pager.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Loads data for the page the pager reports as current whenever a page becomes
                // selected.
                int currentItem = viewpager.getCurrentItem();
                setFragmentData(currentItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Casts the fragment at the index to AllReadFragment and hands it the id of the category at
     * the same index; for example, selecting page 2 sends mWeeklyClassifyData.get(2).getId() to
     * fragmentList.get(2). The index must be below the size of both lists.
     */
    private void setFragmentData(int currentItem) {
        if (currentItem >= 0 && fragmentList != null && mWeeklyClassifyData != null) {
            //对应pos set data~~
            AllReadFragment currentFragment = (AllReadFragment) fragmentList.get(currentItem);
            currentFragment.getCurrentListData(mWeeklyClassifyData.get(currentItem).getId());
        }
    }

    @Override
    protected void initData() {
        // The listener is added before the request so that the reply reaches onParserResult.
        homeModel = new HomeModel(this);
        homeModel.addResponseListener(this);
        homeModel.getWeeklyCate();
        tv_title.setText(getString(R.string.mzjd));
    }

    @Override
    protected void logic() {

    }

    /**
     * With a non-empty list, this swaps the loading container for the content and creates one
     * fragment and one title per category, passing index i to each fragment; with an empty list it
     * only shows the loading container.
     */
    private void initTabLayoutData() {
        if (mWeeklyClassifyData != null && mWeeklyClassifyData.size() > 0) {
            rl_load_container.setVisibility(View.GONE);
            ll_container.setVisibility(View.VISIBLE);
            fragmentList = new ArrayList<>();
            ArrayList<String> titleList = new ArrayList<>();
            for (int i = 0; i < mWeeklyClassifyData.size(); i++) {
                titleList.add(mWeeklyClassifyData.get(i).getName());
                fragmentList.add(AllReadFragment.newInstence(i));
            }
            // The margin is 30dp converted to pixels. setTabWidth defers its work with post, so it
            // can be called before the tabs are created below.
            setTabWidth(fl_tab, DensityUtil.dip2px(this, 30));

            weeklyReadingPagerAdapter = new WeeklyReadingPagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList);
            viewpager.setAdapter(weeklyReadingPagerAdapter);
            // Scrollable mode lets many categories sit side by side without squeezing each tab.
            fl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
            fl_tab.setupWithViewPager(viewpager);
            // The tab text is set from titleList by position, so tab i shows the name of category
            // i.
            for (int i = 0; i < fragmentList.size(); i++) {
                fl_tab.getTabAt(i).setText(titleList.get(i));
            }
        } else {
            rl_load_container.setVisibility(View.VISIBLE);
            ll_container.setVisibility(View.GONE);
        }
    }

    //设置下划线宽度
    private void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posted so that it runs after the tab views exist. Each tab is then resized to the width
        // of its text, with the given padding used as its left and right margins.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // Each tab's private text field (mTextView, or textView in the material
                    // TabView) is read by reflection. If neither field exists, the exception is
                    // caught and the remaining tabs keep their default size.
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextView;
                        try {
                            mTextView = tabView.getClass().getDeclaredField("mTextView");
                        } catch (NoSuchFieldException e) {
                            mTextView = tabView.getClass().getDeclaredField("textView");
                        }
                        mTextView.setAccessible(true);
                        TextView mTextView1 = (TextView) mTextView.get(tabView);
                        // The padding is cleared so that the tab's width equals the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView1.getWidth();
                        // A width of 0 means the text view has not been laid out yet; measure(0,
                        // 0) uses unspecified specs, which gives the text's natural width.
                        if (width == 0) {
                            mTextView1.measure(0, 0);
                            width = mTextView1.getMeasuredWidth();
                        }

                        //设置tab左右间距，用margin而不是padding
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab width becomes the text width, and the spacing between tabs comes
                        // only from the margins.
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onParserResult(String model, String data, int result) {
        // Only the category endpoint is handled, and only when result is 1; other models or
        // results leave the screen as it is.
        switch (model) {
            case "/v3/index/weekly_cate":
                if (result == 1) {
                    // The list is cleared first, so a repeated response (initData runs again on
                    // each new intent) replaces the categories instead of adding to them.
                    mWeeklyClassifyData.clear();
                    mWeeklyClassifyData.addAll(homeModel.indexweeklycate.getData());
                    initTabLayoutData();
                    // Setting the adapter does not report page 0 as selected, so the first
                    // category is loaded here.
                    setFragmentData(0);
                }
                break;
        }
    }
}
