package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        if (list != null) data.addAll(list);
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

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
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final BaseAdapterHelper helper;

        Holder(android.view.View view) {
            super(view);
            helper = new BaseAdapterHelper(view);
        }
    }
}
