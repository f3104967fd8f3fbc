/*
 * Base RecyclerView adapter that owns the row list, reports its size and inflates the subclass's
 * layout into a KBaseViewHolder. Subclasses supply the layout id and do all binding in
 * onBindViewHolder. The resource helpers use the context given to setContext, so it must be called
 * before them.
 */
package com.taltetro.course.studentmodule.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<A> extends RecyclerView.Adapter<KBaseViewHolder> {
    private Context _context;
    private List<A> data;
    private LayoutInflater layoutInflater;

    public BaseAdapter<A> setContext(Context context) {
        this._context = context;
        return this;
    }

    public List<A> getData() {
        return data;
    }

    public void setData(List<A> data) {
        this.data = data;
        // The list is kept by reference, not copied, so clearAll later empties the caller's own
        // list.
        notifyDataSetChanged();
    }

    public abstract int getLayoutView();

    public void clearAll(){
        if (data != null && !data.isEmpty()) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives a count of 0.
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    @Override
    public KBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        // Each new holder gets the parent's context, which the subclasses use for strings and
        // colours.
        return new KBaseViewHolder(layoutInflater.inflate(getLayoutView(), parent,false),parent.getContext());
    }

    public String getString(int resId) {
        // Throws if setContext was never called, because _context is then null.
        return _context.getString(resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(_context, resId);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(_context, resId);
    }
}
