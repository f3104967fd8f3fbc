/*
 * Adds page titles to the parent fragment pager. The fragments and their order come from the
 * parent, and titles are matched to pages by index.
 */
package com.taltetro.course.other.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Course tabs (all courses, bought courses). Page i shows fragmentList[i] under titleList[i].
 */
public class CoursePagerAdapter extends OrderListPagerAdapter {
    private List<String> titleList;

    public CoursePagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> titleList) {
        super(fm, context, fragmentList);
        this.titleList = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list is allowed: with two titles and three pages,
        // page 2 gets a null title.
        return position < titleList.size() ? titleList.get(position) : null;
    }
}
