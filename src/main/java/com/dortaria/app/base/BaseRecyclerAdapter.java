package com.dortaria.app.base;

import android.support.v7.widget.RecyclerView;

import com.dortaria.app.widget.list.ListRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends ListRecyclerView.BaseAdapter<VH> {
    private final List<T> data = new ArrayList<>();

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The live backing list; callers may change it and then notify.
     */
    public List<T> getData() {
        return data;
    }

    public void clearData() {
        data.clear();
    }

    /**
     * Copies the rows, so the caller's list stays separate from the adapter's.
     */
    public void setData(List<T> list) {
        data.clear();
        data.addAll(list);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
