/*
 * Binds filter-category chips, each a quarter of the available width. A chip is styled with the
 * outlined green look when the item's isSel flag is set and the plain grey look otherwise.
 */
package com.taltetro.course.other.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.model.ExamCateData;
import com.taltetro.course.view.DisplayUtils;

public class ShaiXuandapter extends BaseQuickAdapter<ExamCateData.DataBean.CateBean, BaseViewHolder> {

    public ShaiXuandapter( ) {
        super(R.layout.item_shai_xuan);
    }


    @Override
    public void convert(BaseViewHolder helper, ExamCateData.DataBean.CateBean item) {

        ConstraintLayout cl_all = helper.findView(R.id.cl_all);
        ViewGroup.LayoutParams layoutParams = cl_all.getLayoutParams();
        // The width left after subtracting dp2px(49f) is split four ways with integer division;
        // for example, 1080 and 147 give 933 / 4 = 233.
        layoutParams.width = (DisplayUtils.getAllWidth() - DisplayUtils.dp2px(49f)) / 4;
        cl_all.setLayoutParams(layoutParams);


        TextView tv_name = helper.findView(R.id.tv_name);
        // The same isSel flag picks both the background and the text colour, so changing it and
        // rebinding switches the chip's whole look.
        tv_name.setBackgroundResource(item.isSel() ? R.drawable.rectangle_str20ba93_1_sole4f9f4_rad3 : R.drawable.rectangle_solf4f4f4_rad3);
        tv_name.setTextColor(ContextCompat.getColor(getContext(), item.isSel() ? R.color.greenThemeColor : R.color.alivc_common_font_gray_333333));
        tv_name.setText(item.getName());

    }
}
