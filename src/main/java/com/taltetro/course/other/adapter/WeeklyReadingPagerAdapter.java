package com.taltetro.course.other.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Weekly reading categories, one page per category. Page i shows fragmentList[i] under titleList[i].
 */
public class WeeklyReadingPagerAdapter extends CoursePagerAdapter {

    public WeeklyReadingPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> titleList) {
        super(fm, context, fragmentList, titleList);
    }
}
