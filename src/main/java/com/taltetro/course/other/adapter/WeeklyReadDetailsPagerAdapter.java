package com.taltetro.course.other.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Weekly reading detail tabs (original text, explanation). Page i shows fragmentList[i] under titleList[i].
 */
public class WeeklyReadDetailsPagerAdapter extends CoursePagerAdapter {

    public WeeklyReadDetailsPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> titleList) {
        super(fm, context, fragmentList, titleList);
    }
}
