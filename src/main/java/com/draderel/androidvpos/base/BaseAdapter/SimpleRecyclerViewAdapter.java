package com.draderel.androidvpos.base.BaseAdapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list, each item in the same layout, filled by a binder
 * (holder, list, position) -&gt; ... .
 */
public class SimpleRecyclerViewAdapter<T> extends RecyclerView.Adapter<SimpleRecyclerViewAdapter.Holder> {
    private final List<T> list;
    private final int layoutId;
    private final Binder<T> binder;

    public SimpleRecyclerViewAdapter(List<T> list, int layoutId, Binder<T> binder) {
        this.list = list;
        this.layoutId = layoutId;
        this.binder = binder;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        binder.bind(holder, list, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface Binder<T> {
        void bind(Holder holder, List<T> list, int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public Holder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        public Holder setText(int viewId, CharSequence text) {
            ((TextView) getView(viewId)).setText(text);
            return this;
        }
    }
}
