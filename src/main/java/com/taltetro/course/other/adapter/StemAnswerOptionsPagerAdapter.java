/*
 * Supplies a view pager with fragments taken by position from a list the caller passes in and
 * keeps sharing, so the page count follows the list's current size.
 */
package com.taltetro.course.other.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class StemAnswerOptionsPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<Fragment> fragmentList;

    public StemAnswerOptionsPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
    }

    /**
     * 解决notifyDataSetChanged失效的问题
     */
    @Override
    public int getItemPosition(Object object) {
        // Reports each live fragment's current index, or POSITION_NONE once it has left the list.
        // For example, after the fragment at index 2 is removed and notifyDataSetChanged is
        // called, later fragments report their shifted index and the removed one is destroyed.
        if (object instanceof Fragment) {
            int index = fragmentList.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }


}
