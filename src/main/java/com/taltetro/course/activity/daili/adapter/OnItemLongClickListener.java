/*
 * Callback for a long press on a RecyclerView item, receiving the holder, its position and a view.
 */
package com.taltetro.course.activity.daili.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的item长按监听接口
 *
 */
public interface OnItemLongClickListener {

    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View currentTopView);
}
