/*
 * Shows each task with a progress bar filled by num over target, and a status icon and bar style
 * chosen from wancheng. The texts show the amount reached and the target in yuan.
 */
package com.taltetro.course.activity.agent.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.agent.data.AgentTaskData;

import org.jetbrains.annotations.NotNull;

public class AgentTaskAdapter extends BaseQuickAdapter<AgentTaskData.DataBean, BaseViewHolder> {

    public AgentTaskAdapter() {
        super(R.layout.item_agent_task);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AgentTaskData.DataBean item) {
        ImageView iv_img = (ImageView) helper.findView(R.id.iv_img);
        TextView tv_name = (TextView) helper.findView(R.id.tv_name);
        TextView tv_time = (TextView) helper.findView(R.id.tv_time);
        TextView tv_msg1 = (TextView) helper.findView(R.id.tv_msg1);
        TextView tv_msg2 = (TextView) helper.findView(R.id.tv_msg2);
        ProgressBar progress_bar = (ProgressBar) helper.findView(R.id.progress_bar);
        // num is parsed from a string and target from its string form, and the ratio is scaled to
        // 0 to 100. For num "30" and target 120 the result is (int) 25.0 = 25. A non-numeric num
        // throws NumberFormatException. A target of 0 gives Infinity, which the int cast turns
        // into Integer.MAX_VALUE, or NaN when num is also 0, which the cast turns into 0.
        progress_bar.setProgress((int) (Float.parseFloat(item.getNum()) / Float.parseFloat(""+item.getTarget()) * 100));
        // Status 0, 1 and 2 each pair an icon with a matching bar drawable. Any other value leaves
        // the reused row's previous icon and drawable.
        switch (item.getWancheng()){
            case 0:
                iv_img.setImageResource(R.drawable.jinhangzhong);
                progress_bar.setProgressDrawable(ContextCompat.getDrawable(getContext(),R.drawable.progressbar_h1));
                break;
            case 1:
                iv_img.setImageResource(R.drawable.yiwancheng);
                progress_bar.setProgressDrawable(ContextCompat.getDrawable(getContext(),R.drawable.progressbar_h2));
                break;
            case 2:
                iv_img.setImageResource(R.drawable.yiguoqi);
                progress_bar.setProgressDrawable(ContextCompat.getDrawable(getContext(),R.drawable.progressbar_h3));
                break;
        }
        tv_name.setText(item.getTitle());
        tv_time.setText(item.getJianjie());
        // num is shown as received, so its text may differ from the value the bar was computed
        // from.
        tv_msg1.setText(item.getNum()+"元");
        tv_msg2.setText("/"+item.getTarget()+"元");
    }
}
