package com.taltetro.course.view;

import android.content.Context;

import com.taltetro.course.domain.response.AllCourseData;

/**
 * Course filter of the points shop: the same drop-down list, rows named after the courses.
 */
public class IntegralPopView {

    public static class Builder extends MyVListPopView.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected String nameOf(Object item) {
            return ((AllCourseData.DataBean) item).getName();
        }
    }
}
