/*
 * Lays out an answer-sheet grid in which numbered cells are broken up by full-width section
 * titles. Titles live in a sparse array keyed by adapter position, and the item count is the
 * number of cells plus the number of titles. onBindViewHolder converts any non-title position back
 * into a dataList index by subtracting the titles that come before it. Each title's position also
 * serves as its view type, which is how onCreateViewHolder tells titles from cells. The span
 * lookup installed on attach widens titles to the full row. addTitle does not notify the
 * RecyclerView, so titles added after layout show only once the caller refreshes.
 */
package com.taltetro.course.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.R;
import com.taltetro.course.domain.response.HandSheetGridItem;
import com.taltetro.course.other.util.LogManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class RcvGridTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        View myItemView;
        public MyViewHolder(View myItemView){
            super(myItemView);
            tv = myItemView.findViewById(R.id.tv_text);
            this.myItemView = myItemView;
        }
    }
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        public TitleViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv_grid_item_title);
        }
    }

    /**
     * Title text keyed by adapter position; a key being present here is what marks that position
     * as a title row.
     */
    private SparseArray<String> titles = new SparseArray<>();
    private Context mContext;
    private List<HandSheetGridItem> dataList;

    public RcvGridTitleAdapter(Context context, List<HandSheetGridItem> dataList){
        this.mContext = context;
        this.dataList = dataList;
    }

    OnItemEvent onItemEvent;
    public RcvGridTitleAdapter setOnItemEvent(OnItemEvent onItemEvent){
        this.onItemEvent = onItemEvent;
        return this;
    }

    public interface OnItemEvent{
        void onItemClick(int position);
    }

    /**
     * Each map value is a position and each key is the title text. Two entries with the same
     * position leave whichever was iterated last.
     */
    public void setTitlesMap(Map<String,Integer> map){
        Set<String> keys = map.keySet();
        for(String key:keys){
            addTitle(map.get(key),key);
            LogManager.i("answersheet"," --- " + map.get(key) + " : " + key + " ---- ");
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A title's view type equals its own position, so looking up the view type in titles finds
        // it. Cell types are shifted by 100000 and miss, as long as no title sits at position
        // 100000 or beyond.
        if (isTitle(viewType)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_title, parent, false);
            return new TitleViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_management, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isTitle(position)) {
            ((TitleViewHolder) holder).tv.setText(titles.get(position));
            return;
        }
        // map the adapter position to an index in dataList by skipping the title rows before it
        int index = position;
        // Example with titles at 0 and 5: position 3 falls between keys 0 and 5 at i=0, giving
        // index 3-1=2; position 7 is past the last key, giving 7-2=5.
        for (int i = 0; i < titles.size(); i++) {
            int curKey = titles.keyAt(i);
            if (position > titles.keyAt(titles.size() - 1)) {

                index = position - titles.size();
                break;
            }
            // A position before the first title matches neither branch and keeps index equal to
            // position. Short-circuiting means keyAt(i+1) is only read when curKey is below
            // position.
            if (curKey < position && position < titles.keyAt(i + 1)) {
                index = position - (i + 1);
                break;
            }
        }
        ((MyViewHolder) holder).tv.setText(dataList.get(index).getText());
        ((MyViewHolder) holder).tv.setBackgroundResource(dataList.get(index).getDrawableId());
        ((MyViewHolder) holder).tv.setTextColor(Color.BLACK);

        int pos = index;
        ((MyViewHolder)holder).myItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemEvent!=null){
                    // The callback receives the cell's text parsed as an integer, not its list
                    // index; text that is not a whole number throws NumberFormatException on
                    // click.
                    onItemEvent.onItemClick(Integer.parseInt(dataList.get(pos).getText()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size() + titles.size();
    }

    /*第一步，这是判断这个位置是否是item*/
    @Override
    public int getItemViewType(int position) {
        if (isTitle(position)) {
            return position;
        }
        // The offset keeps cell view types away from title positions, so the view-type check in
        // onCreateViewHolder cannot mistake a cell for a title.
        return position+100000;
    }

    /*第二步，这个是让title占一行的代码*/
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires the RecyclerView to use a GridLayoutManager, and the new lookup
        // replaces any span lookup already set on it.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isTitle(position)) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }


    private boolean isTitle(int position) {
        return titles.get(position) != null;
    }

    /*添加标题*/
    public void addTitle(int position, String title) {
        titles.put(position, title);
    }
}
