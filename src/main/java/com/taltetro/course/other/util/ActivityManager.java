/*
 * Keeps a static list of activities that exitApp finishes in order; callers add and remove entries
 * themselves.
 */
package com.taltetro.course.other.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
    private static ActivityManager manager;
    private static List<Activity> mActivityList = new ArrayList<>();


    public static ActivityManager getInstance() {
        if (manager == null) {
            manager = new ActivityManager();
        }
        return manager;
    }
    public void addActivity(Activity mActivity) {
        if (mActivity != null) {
            if (mActivityList != null) {
                // No duplicate check: adding an activity twice lists it twice, and one
                // removeActivity call removes one entry.
                mActivityList.add(mActivity);
            }
        }
    }

    public void removeActivity(Activity mActivity) {
        if (mActivity != null) {
            if (mActivityList != null) {
                mActivityList.remove(mActivity);
            }
        }
    }
    public void exitApp() {
        if (mActivityList == null) {
            return;
        }
        try {
            for (int i = 0; i < mActivityList.size(); i++) {
                // The list is not cleared here; an exception from any call ends the loop and is
                // ignored.
                mActivityList.get(i).finish();
            }
        } catch (Exception e) {

        }

    }

}
