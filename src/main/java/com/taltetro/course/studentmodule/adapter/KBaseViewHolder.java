/*
 * Row holder that caches child-view lookups by id, so that repeat binds of the same row skip
 * findViewById. It also keeps the context that the adapters use to read strings and colours.
 */
package com.taltetro.course.studentmodule.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class KBaseViewHolder extends RecyclerView.ViewHolder {

    private Context _context;
    private SparseArray<View> views = new SparseArray<>();

    public KBaseViewHolder(View itemView, Context context) {
        super(itemView);
        _context = context;
    }

    public Context getContext() {
        return _context;
    }

    /**
     * The first call for an id searches itemView and caches the view; later calls return the
     * cached view. A missing id caches null, so it is searched again on every call. The cast is
     * unchecked, so a wrong type fails with ClassCastException in the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id){
        View view = views.get(id);
        if(view == null){
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
