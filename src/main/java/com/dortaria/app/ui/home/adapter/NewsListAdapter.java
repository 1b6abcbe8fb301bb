/*
 * Shows news rows from the base adapter's list: each row has a title line and a second line of
 * source and creation time.
 */
package com.dortaria.app.ui.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseRecyclerAdapter;
import com.dortaria.app.ui.home.bean.NewsBean;

public class NewsListAdapter extends BaseRecyclerAdapter<NewsBean, NewsListAdapter.NewsVh> {

    @NonNull
    @Override
    public NewsVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsVh(View.inflate(parent.getContext(), R.layout.adapter_news_item_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsVh holder, int position) {
        NewsBean bean = getItem(position);
        holder.tvTitle.setText(bean.getTitle());
        // Two spaces separate source and time; a null field shows as the word null through string
        // concatenation.
        holder.tvSource.setText(bean.getSource() + "  " + bean.getCreateTime());
    }

    /**
     * Holds the two text views, looked up once per row rather than on every bind.
     */
    class NewsVh extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvSource;

        NewsVh(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.adapter_news_item_title);
            tvSource = itemView.findViewById(R.id.adapter_news_item_source);
        }
    }
}
