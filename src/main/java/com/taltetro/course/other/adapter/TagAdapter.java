/*
 * Supplies text tags to a list-style view and reports initial selection through
 * OnInitSelectedPosition. onlyAddAll appends data, while clearAndAddAll first empties both the
 * items and their selected flags. mDataListState gains one Boolean per item only through the
 * two-list onlyAddAll. HolderOnClickListener moves a single selection by flipping the selected
 * state of the TextViews and the matching flags in that list.
 */
package com.taltetro.course.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.course.R;
import com.hhl.library.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<T> mDataList;
    private final List<Boolean> mDataListState;

    private TextView lastTextView = null;
    private int lastPosition = -1;

    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mDataListState = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tempView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            tempView = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);

            viewHolder.textView = tempView.findViewById(R.id.tv_tag);
            tempView.setTag(viewHolder);

        } else {
            tempView = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        T option = mDataList.get(position);
        // Only String items set the text; any other type leaves the TextView as it was.
        if (option instanceof String) {
            viewHolder.textView.setText((String) option);
        }

        return tempView;
    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Items and flags are appended side by side, so their positions line up only if each call
     * passes lists of the same size.
     */
    public void onlyAddAll(List<T> datas, List<Boolean> mDataListState) {
        mDataList.addAll(datas);
        this.mDataListState.addAll(mDataListState);
        notifyDataSetChanged();
    }

    /**
     * The flags are cleared here, but the one-list onlyAddAll does not refill them, so the flag
     * list stays empty afterwards.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        mDataListState.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        int remainder = position % 2;
        return false;
    }

    static class ViewHolder {
        TextView textView;
    }

    /**
     * Bound to one TextView and its position. It needs mDataListState to hold entries at both the
     * old and new positions; otherwise set throws IndexOutOfBoundsException.
     */
    class HolderOnClickListener implements View.OnClickListener {

        private final TextView mTextView;
        private final int mPosition;

        public HolderOnClickListener(TextView textView, int position) {
            mTextView = textView;
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // A lastPosition of -1 means nothing has been picked yet, so there is nothing to
            // unselect.
            if (lastTextView != null && lastPosition != -1) {
                lastTextView.setSelected(false);
                mDataListState.set(lastPosition, false);
            }
            mTextView.setSelected(true);
            mDataListState.set(mPosition, true);

            lastTextView = mTextView;
            lastPosition = mPosition;
        }
    }
}
