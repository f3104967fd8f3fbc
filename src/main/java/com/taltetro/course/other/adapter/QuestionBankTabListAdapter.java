/*
 * Renders the question-bank category tabs and tracks which tab is highlighted. The adapter
 * remembers the three views last painted as selected. A click repaints those views as plain,
 * paints the clicked row, records its position and passes that category's entries and id to the
 * hosting QuestionBankActivity. getView repaints from selectedPosition on every bind, so scrolling
 * restores the highlight. The host must be a QuestionBankActivity, or the cast in the click
 * handler throws ClassCastException.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.practice.QuestionBankActivity;
import com.taltetro.course.domain.response.QuestionBankData;

import java.util.List;

public class QuestionBankTabListAdapter extends BaseAdapter {
    private final List<QuestionBankData.DataBean> mData;
    private Activity mContext;
    /**
     * These three hold the background, label and marker views last painted selected. They stay
     * null until the selected row is first bound or a row is clicked.
     */
    private LinearLayout lastLL =null;
    private View lastView=null;
    private TextView lastTV = null;
    /**
     * Position whose row is painted selected on bind; it starts at 0, so the first category shows
     * as selected.
     */
    private int selectedPosition = 0;
    public QuestionBankTabListAdapter(Activity mContext, List<QuestionBankData.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 gets its own view type, so its view is recycled only for row 0. Both types inflate
        // the same layout.
        if(position==0) return 0;
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder  holder;
        if(view==null) {
            view = View.inflate(mContext, R.layout.item_list_questionbanktab, null);
            holder = new ViewHolder();
            holder.ll_bg = view.findViewById(R.id.ll_bg);
            holder.tv_tab = view.findViewById(R.id.tv_tab);
            holder.view_tab = view.findViewById(R.id.view_tab);

            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        // recycled views must point at the row they now show
        holder.currentPosition=position;

        // The selected row is painted selected on every bind and becomes the current highlight. Row 0
        // is the initial selection.
        if(position==selectedPosition) {
            holder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.whiteColor));
            holder.tv_tab.setTextColor(mContext.getResources().getColor(R.color.greenBtnColor));
            holder.view_tab.setVisibility(View.VISIBLE);
            lastLL  = holder.ll_bg;
            lastTV = holder.tv_tab;
            lastView = holder.view_tab;

        }else {
            holder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.transColor));
            holder.tv_tab.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
            holder.view_tab.setVisibility(View.INVISIBLE);
        }
        ViewHolder finalHolder = holder;
        holder.ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard covers a click made before any selected row has been bound, when there
                // is nothing to unpaint.
                if(lastLL!=null && lastView!=null && lastTV!=null) {
                    lastLL.setBackgroundColor(mContext.getResources().getColor(R.color.transColor));
                    lastTV.setTextColor(mContext.getResources().getColor(R.color.commonBlackColor));
                    lastView.setVisibility(View.INVISIBLE);
                }
                finalHolder.ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.whiteColor));
                finalHolder.tv_tab.setTextColor(mContext.getResources().getColor(R.color.greenBtnColor));
                finalHolder.view_tab.setVisibility(View.VISIBLE);
                lastLL  = finalHolder.ll_bg;
                lastTV = finalHolder.tv_tab;
                lastView = finalHolder.view_tab;
                // currentPosition is refreshed on every bind, so a recycled row reports the row it
                // shows now rather than the row it was built for.
                selectedPosition = finalHolder.currentPosition;
                ((QuestionBankActivity)mContext).setContentData(mData.get(finalHolder.currentPosition).getInfo(),mData.get(finalHolder.currentPosition).getId());
            }
        });
        QuestionBankData.DataBean dataBean = mData.get(position);

        // The label is set after the listener is attached; concatenating with "" shows a null name
        // as "null".
        holder.tv_tab.setText(""+dataBean.getName());
        return view;
    }






    static class ViewHolder {
        LinearLayout ll_bg;
        TextView tv_tab;
        View view_tab;
        int currentPosition;

    }
}
