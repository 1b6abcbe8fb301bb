/*
 * Base adapter for rows with a title, a subtitle and a button view, all taken from one layout.
 * Subclasses supply the two texts per item. bindButton does nothing by default, so the button
 * keeps the layout's state unless a subclass sets it.
 */
package com.dortaria.app.ui.personal.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseRecyclerAdapter;

/**
 * A row of two lines; bindButton may show the row's button.
 */
public abstract class PersonalRowAdapter<T> extends BaseRecyclerAdapter<T, PersonalRowAdapter.RowVh> {

    protected abstract String title(T bean);

    protected abstract String sub(T bean);

    protected void bindButton(View button, T bean) {
    }

    @NonNull
    @Override
    public RowVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowVh(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_personal_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowVh holder, int position) {
        T bean = getItem(position);
        holder.tvTitle.setText(title(bean));
        holder.tvSub.setText(sub(bean));
        // Called on every bind, so an override should set the button's state each time, because
        // recycled holders keep the previous item's settings.
        bindButton(holder.btn, bean);
    }

    public static class RowVh extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvSub;
        final View btn;

        RowVh(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.adapter_personal_row_title);
            tvSub = itemView.findViewById(R.id.adapter_personal_row_sub);
            btn = itemView.findViewById(R.id.adapter_personal_row_btn);
        }
    }
}
