/*
 * Binds each ColData to a row. The row shows its name, a selected or unselected icon chosen by its
 * sw flag, and its getList().getXs() strings joined with commas.
 */
package com.taltetro.course.other.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.camera.ColData;

public class CollectionResAdapter extends BaseQuickAdapter<ColData, BaseViewHolder> {

    public CollectionResAdapter() {
        super(R.layout.item_collection_res);
    }

    @Override
    public void convert(BaseViewHolder helper, ColData item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_msg = helper.getView(R.id.tv_msg);
        ImageView iv_sw = helper.getView(R.id.iv_sw);
        if (item.isSw()) {
            iv_sw.setImageResource(R.drawable.icon_zhifu_xuanzhong);
        } else {
            iv_sw.setImageResource(R.drawable.icon_zhifu_weixuanzhong);
        }
        tv_name.setText(item.getName());
        StringBuffer sb = new StringBuffer();
        // Each entry is followed by a comma, so ["a","b"] builds "a,b," and the trim below gives
        // "a,b". An empty list builds "", which is left as it is.
        for (String xu : item.getList().getXs()) {
            sb.append(xu);
            sb.append(",");
        }
        // drop the trailing comma, if any
        String text = sb.toString();
        tv_msg.setText(text.isEmpty() ? text : text.substring(0, text.length() - 1));
    }


}
