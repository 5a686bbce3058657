/*
 * Copies the items into data and makes one Holder per inflated row, each with its own
 * BaseAdapterHelper. On bind it hands that helper, the item and the position to onUpdate. A click
 * listener set before a row binds is attached to the row at bind time and reports the holder's
 * adapter position when the row is clicked.
 */
package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over one row layout; subclasses fill a row in onUpdate, as CommonAdapter does for lists. */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter.Holder> {
    protected final Context context;
    private final int layoutId;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, View view, int position);
    }

    public CommonRecyclerAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        // The elements are copied in, so later changes to the given list don't show until
        // replaceAll is called.
        if (list != null) data.addAll(list);
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Shows or hides a row's view; rows that take no room override it. */
    public void setVisibility(boolean isVisible, View view) {
        // GONE rather than INVISIBLE, so the view gives up its space to its neighbours.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void replaceAll(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        onUpdate(holder.helper, data.get(position), position);
        if (onItemClickListener != null) {
            // The position is read at click time, not at bind time, so a row that moved since its
            // bind reports where it is now. getAdapterPosition gives NO_POSITION (-1) once the row
            // has been removed.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder, v, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final BaseAdapterHelper helper;

        Holder(View view) {
            super(view);
            helper = new BaseAdapterHelper(view);
        }
    }
}
