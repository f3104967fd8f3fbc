/*
 * Builds the content of a BasePop drop-down: one padded text row per data item inside a
 * ScrollView. Each row's tap is reported to the list listener with its position. Row text comes
 * from nameOf, which subclasses override for other item types.
 */
package com.taltetro.course.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taltetro.course.domain.response.LanguageData;

import java.util.List;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.base.BasePop;

/**
 * Drop-down list of names (languages, schools, periods) under an anchor; a tap reports the row.
 */
public class MyVListPopView {

    public static class Builder extends BasePop.Builder {

        public Builder(Context context) {
            super(context);
        }

        protected String nameOf(Object item) {
            // Here every item must be a LanguageData.DataBean; other types need an overriding
            // nameOf, as IntegralPopView provides.
            return ((LanguageData.DataBean) item).getName();
        }

        @Override
        protected View onCreateContentView(List<?> data, OnEventListenner.OnVListClickListenner listener) {
            int pad = DisplayUtils.dp2px(12);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < data.size(); i++) {
                TextView row = new TextView(context);
                row.setText(nameOf(data.get(i)));
                row.setTextSize(14);
                row.setTextColor(Color.parseColor("#333333"));
                row.setGravity(Gravity.CENTER_VERTICAL);
                // 12 dp above and below, 24 dp left and right.
                row.setPadding(pad * 2, pad, pad * 2, pad);
                // Copied into a final local so each click lambda reports its own row index.
                final int position = i;
                row.setOnClickListener(v -> listener.onClick(v, position));
                list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // The scroll wrapper lets a long list scroll.
            ScrollView scroll = new ScrollView(context);
            scroll.addView(list);
            return scroll;
        }
    }
}
