/*
 * Binds each LanguageData bean into an item_xue_sheng_shai_xuan filter row showing its name, with
 * selection marked only by text colour. Selection lives in the bean's on flag, so changing the
 * look means changing the flag and rebinding the item.
 */
package com.taltetro.course.activity.daili.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.domain.response.LanguageData;

public class XueShengShaiXuanAdapter extends BaseQuickAdapter<LanguageData.DataBean, BaseViewHolder> {

    public XueShengShaiXuanAdapter() {
        super(R.layout.item_xue_sheng_shai_xuan);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LanguageData.DataBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        // isOn true gives "#0984F9" and false gives "#333333". The colour is set on every bind so
        // recycled views don't keep the old one.
        tv_name.setTextColor(Color.parseColor(item.isOn()?"#0984F9":"#333333"));
    }
}
