package com.taltetro.course.other.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Course detail pages (directory, introduction, notes, comments). Tab titles are set by the caller after setupWithViewPager.
 */
public class CourseDirPagerAdapter extends OrderListPagerAdapter {

    public CourseDirPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm, context, fragmentList);
    }
}
