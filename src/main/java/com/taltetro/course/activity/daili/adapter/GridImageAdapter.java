/*
 * Adapter for a grid of picked media that appends an "add" cell while fewer than selectMax items
 * are shown. Item type comes from position, and the add cell is always at index list.size().
 * Deleting an item removes it from the adapter's own list and issues the change notifications
 * itself, while taps go to the OnItemClickListener.
 */
package com.taltetro.course.activity.daili.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.taltetro.course.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picked images of a follow-up note, with a trailing "add" cell while fewer than selectMax are
 * shown. Each image has a delete button.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, List<LocalMedia> result) {
        mInflater = LayoutInflater.from(context);
        // The elements are copied into the adapter's own list, so later changes to result do not
        // reach the grid.
        list.addAll(result);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * The adapter's own list; callers edit it and then notify.
     */
    public ArrayList<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: three images give four cells, the last being the add cell,
        // while nine images give nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only while the list is below selectMax, so this is the add
        // cell.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(android.R.drawable.ic_input_add);
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER);
            holder.mIvDel.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.openPicture();
                }
            });
            return;
        }
        holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(v -> {
            // The adapter position is read at tap time, because earlier deletions shift positions
            // after binding.
            int index = holder.getAbsoluteAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // A full grid shows no add cell; with one image fewer it comes back at the end.
                if (list.size() == selectMax - 1) {
                    // Example: a full grid of 9 drops to 8, so the add cell reappears at index 8.
                    notifyItemInserted(list.size());
                }
                // Rebinds the cells from the removed index onward so their click handlers and
                // images match their new positions.
                notifyItemRangeChanged(index, list.size() + 1);
            }
        });
        LocalMedia media = list.get(position);
        // Loads through the shared GlideEngine at its fixed grid size of 200 by 200.
        GlideEngine.createGlideEngine().loadGridImage(holder.itemView.getContext(), media.getAvailablePath(), holder.mImg);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAbsoluteAdapterPosition();
            if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, index);
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * An image was tapped.
         */
        void onItemClick(View v, int position);

        /**
         * The "add" cell was tapped.
         */
        void openPicture();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
        }
    }
}
