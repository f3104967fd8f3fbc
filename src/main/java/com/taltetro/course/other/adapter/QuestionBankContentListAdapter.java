/*
 * Builds one list row per question-bank group: the group name sits above a single-choice tag strip
 * that holds the group's entry names. All rows share one pattern of tag handling. Picking a tag
 * clears the strip that last received a pick, then copies the chosen entry's id, mode and name
 * into adapter fields. Callers read the current pick through getMode, getPointId and getTitle,
 * which return -1, "" and null before any pick.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.domain.response.QuestionBankData;
import com.taltetro.course.other.util.LogManager;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankContentListAdapter extends BaseAdapter {
    /**
     * Groups backing the rows; they are read by position and never modified here.
     */
    private final List<QuestionBankData.DataBean.InfoBeanX> mData;
    /**
     * Used only in the log line written on each pick.
     */
    private final int mId;
    private Activity mContext;
    /**
     * -1 means no pick has been made yet; after a pick it holds the chosen entry's mode.
     */
    private int mMode = -1 ;
    private int mPointId;
    private String title;
    /**
     * The strip that took the most recent pick. It is shared across all rows so that choosing in
     * another row can uncheck the old one.
     */
    private FlowTagLayout lastFlowTagLayout;
    public QuestionBankContentListAdapter(Activity mContext, List<QuestionBankData.DataBean.InfoBeanX> mData,int id) {
        this.mContext = mContext;
        this.mData = mData;
        this.mId = id;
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
    public View getView(int svPosition, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view= View.inflate(mContext, R.layout.item_list_questionbankcontent,null);
            holder=new ViewHolder();
            holder.mSizeFlowTagLayout=view.findViewById(R.id.size_flow_layout);
            holder.tv_title=view.findViewById(R.id.tv_title);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();

        }
        QuestionBankData.DataBean.InfoBeanX infoBeanX=mData.get(svPosition);
        holder.id=infoBeanX.getId();
        // Concatenating with "" shows a null name as the text "null" instead of failing.
        holder.tv_title.setText(""+infoBeanX.getName());

        List<QuestionBankData.DataBean.InfoBeanX.InfoBean> infoList=infoBeanX.getInfo();
        // Kept in the holder because the listener reads entries through the holder, so a recycled
        // view indexes the list of the row it shows now.
        holder.info = infoList;
        TagAdapter sizeTagAdapter = new TagAdapter<String>(mContext);

        holder.mSizeFlowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        holder.mSizeFlowTagLayout.setAdapter(sizeTagAdapter);
        // Names are added in list order, so a tag's index equals its entry's index in info, which
        // the listener relies on when it maps a pick back to an entry.
        List<String> sizeData2 = new ArrayList<>();

        if(infoList!=null) {
            for (int i = 0; i < infoList.size(); i++) {
                sizeData2.add("" + infoList.get(i).getName());
            }
        }
        sizeTagAdapter.onlyAddAll(sizeData2);
        ViewHolder finalHolder = holder;

        holder.mSizeFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener(){

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Only a different strip is cleared, so the tag just picked in the current strip
                // stays checked.
                if(lastFlowTagLayout!= finalHolder.mSizeFlowTagLayout && lastFlowTagLayout!=null) {
                    lastFlowTagLayout.clearAllOption();
                }
                lastFlowTagLayout= finalHolder.mSizeFlowTagLayout;

                // An empty list means the tag was unchecked; the last recorded pick is then kept.
                // Only index 0 is read because the strip is in single-check mode.
                if(!selectedList.isEmpty()) {
                    Integer sel=selectedList.get(0);
                    QuestionBankData.DataBean.InfoBeanX.InfoBean info = finalHolder.info.get(sel);
                    int id= info.getId();
                    mPointId=id;
                    mMode=info.getMode();
                    title=info.getName();
                    LogManager.i("flowTag", "mId: " + mId + ", holder.id: " + finalHolder.id+ ",  id:" + id);
                }
            }

        });
        return view;
    }
    public int getMode(){
        return mMode;
    }
    /**
     * Returns "" until a tag has been selected.
     */
    public String getPointId(){
        return mPointId == 0 ? "" : String.valueOf(mPointId);
    }
    public String getTitle(){
        return title;
    }
    static class ViewHolder {
        int id;
        FlowTagLayout mSizeFlowTagLayout;
        TextView tv_title;
        List<QuestionBankData.DataBean.InfoBeanX.InfoBean> info;
    }
}
