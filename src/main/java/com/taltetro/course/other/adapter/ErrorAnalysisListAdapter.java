/*
 * Feeds a ListView with knowledge-point rows of a learning report, each showing a point name and
 * its wrong-answer count. setBaogao copies the incoming list behind a header entry, so getCount,
 * getItem and getView all work on that padded list. Row colours come from getItemViewType, which
 * gives the header its own style and alternates the rest. Views are reused through a ViewHolder
 * stored in the view tag.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.domain.response.ExExamData;

import java.util.ArrayList;

/**
 * 学习报告
 */
public class ErrorAnalysisListAdapter extends BaseAdapter {

    private Activity mContext;
    private ArrayList<ExExamData.BaogaoBean> baogao = new ArrayList<>();

    public ErrorAnalysisListAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Before setBaogao runs the list is empty, so nothing is shown. Afterwards the count
        // includes the header row.
        return baogao == null ? 0 : baogao.size();
    }

    @Override
    public ExExamData.BaogaoBean getItem(int position) {
        return baogao.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getIdX();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_erroranalysis, null);
            mHolder = new ViewHolder();
            mHolder.ll_bg = convertView.findViewById(R.id.ll_bg);
            mHolder.tv_zsd = convertView.findViewById(R.id.tv_zsd);
            mHolder.tv_ctsl = convertView.findViewById(R.id.tv_ctsl);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        ExExamData.BaogaoBean curData = getItem(position);

        int cuotishu = curData.getWrong();

        switch (getItemViewType(position)) {
            case 0:// 浅绿色
                mHolder.ll_bg.setBackgroundResource(R.drawable.qianlv_semicircle_bg_shape);
                mHolder.tv_ctsl.setTextColor(mContext.getResources().getColor(R.color.greenBtnColor));
                mHolder.tv_zsd.setTextColor(mContext.getResources().getColor(R.color.greenBtnColor));
                break;
            case 1:// 浅灰色
                mHolder.ll_bg.setBackgroundResource(R.drawable.qianhui_semicircle_bg_shape);
                mHolder.tv_ctsl.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
                mHolder.tv_zsd.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
                // This placeholder text is always replaced below, because every row's count text
                // is written after the switch.
                mHolder.tv_ctsl.setText("1");
                break;
            case 2:// 浅白色
                mHolder.ll_bg.setBackgroundResource(R.drawable.qianbai_semicircle_bg_shape);
                mHolder.tv_ctsl.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
                mHolder.tv_zsd.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
                mHolder.tv_ctsl.setText("1");
                break;
            default:
                break;
        }

        // A wrong count of -1 marks the header row built in setBaogao, which shows the column
        // title instead of a number.
        if (cuotishu != -1) {
            mHolder.tv_ctsl.setText(cuotishu + "");
        } else {
            mHolder.tv_ctsl.setText("错题数量");
        }
        mHolder.tv_zsd.setText(curData.getName());

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // 获取不同的item类型的总数
        return 3;
    }

    /**
     * Position 0 takes the header style. After it, even positions take type 1 and odd ones type 2,
     * so positions 0 to 4 map to 0, 2, 1, 2, 1. The three values match getViewTypeCount, which
     * ListView relies on to recycle views only within their own type.
     */
    @Override
    public int getItemViewType(int position) {
        // 获取当前position所对应的类型
        if (position == 0) {
            return 0;
        } else if (position % 2 == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    static class ViewHolder {
        TextView tv_zsd;
        TextView tv_ctsl;
        LinearLayout ll_bg;
    }
    
    /**
     * Builds a new list on each call. The header bean named 知识点, with wrong set to -1, comes
     * first, followed by all given entries, so three entries give a count of four. A null argument
     * makes addAll throw.
     */
    public void setBaogao(ArrayList<ExExamData.BaogaoBean> baogao) {
        this.baogao = new ArrayList<>();
        ExExamData.BaogaoBean b = new ExExamData.BaogaoBean();
        b.setName("知识点");
        b.setWrong(-1);
		this.baogao.add(b);
		this.baogao.addAll(baogao);
		notifyDataSetChanged();
	}

    /**
     * Returns the internal list itself, header included.
     */
    public ArrayList<ExExamData.BaogaoBean> getBaogao() {
        return baogao;
    }
}
