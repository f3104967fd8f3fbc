/*
 * Binds each HangyeBean as a titled group holding a three-column grid of its areas, shown by a
 * nested ZhaoShengAdapter created fresh on every bind. The group's info list is wrapped once into
 * AreaBean objects and stored back on the bean as infoAr. The grid is always given infoAr, so chip
 * toggles survive scrolling.
 */
package com.taltetro.course.activity.daili.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.data.ShenQingInfoData;

import java.util.ArrayList;
import java.util.List;

public class ZhaoShengItemAdapter extends BaseQuickAdapter<ShenQingInfoData.DataBean.HangyeBean, BaseViewHolder> {

    public ZhaoShengItemAdapter() {
        super(R.layout.item_zhaosheng_item);
    }

    @Override
    public void convert(BaseViewHolder holder, ShenQingInfoData.DataBean.HangyeBean item) {
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        RecyclerView recyclerview = (RecyclerView) holder.findView(R.id.recyclerview);
        // The layout manager and adapter are replaced on each bind, so a recycled view never keeps
        // another group's grid.
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(),3));
        ZhaoShengAdapter zhaoShengAdapter = new ZhaoShengAdapter();
        recyclerview.setAdapter(zhaoShengAdapter);

        tv_name.setText(item.getName());
        // The first bind builds infoAr from info as new AreaBean objects. Later binds show the
        // existing infoAr, so the selections stored on its beans stay.
        if (item.getInfo()!=null && item.getInfoAr()==null){
            List<ShenQingInfoData.DataBean.AreaBean> data = new ArrayList<>();
            for (int i = 0 ; i<item.getInfo().size();i++){
                // Each info entry is wrapped by the AreaBean constructor in the same order; five
                // entries give five AreaBeans.
                data.add(new ShenQingInfoData.DataBean.AreaBean(item.getInfo().get(i)));
            }
            item.setInfoAr(data);
        }

        zhaoShengAdapter.setList(item.getInfoAr());
    }
}
