/*
 * Serves a list of fragments to a ViewPager. setFragmentList must be called before the pager asks
 * for the page count.
 */
package com.taltetro.course.other.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class StemPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;
    private Context context;

    public StemPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context = context;
    }

    public StemPagerAdapter setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments still in the list keep their current index after notifyDataSetChanged, and
        // removed ones get POSITION_NONE, so the pager drops them.
        if(object instanceof Fragment){
            int index = fragmentList.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }
        return POSITION_NONE;
    }
}
