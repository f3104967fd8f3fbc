package com.taltetro.course.other.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Course detail pages (directory, introduction, notes, comments). Tab titles are set by the caller after setupWithViewPager.
 */
public class CourseDirPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragmentList;

    public CourseDirPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
