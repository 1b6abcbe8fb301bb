/*
 * Grid adapter that shows each DateItemBean as a name and a picture. A picture URL is loaded only
 * when it is non-empty and starts with "http"; otherwise the bundled team picture is shown.
 */
package com.dortaria.app.ui.data.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseRecyclerAdapter;
import com.dortaria.app.ui.commom.ImgLoadUtil;
import com.dortaria.app.ui.data.bean.DateItemBean;

public class DateItemAdapter extends BaseRecyclerAdapter<DateItemBean, DateItemAdapter.DataItemVh> {
    private Context context;

    @NonNull
    @Override
    public DateItemAdapter.DataItemVh onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The context is captured here and reused in onBindViewHolder, which only runs on a holder
        // this method created.
        context = viewGroup.getContext();
        // Because no parent is passed, the item root's layout attributes are not applied as
        // RecyclerView layout params.
        View view = View.inflate(viewGroup.getContext(), R.layout.adapter_data_item_layout, null);
        return new DateItemAdapter.DataItemVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DateItemAdapter.DataItemVh holder, int position) {
        DateItemBean bean = getItem(position);
        holder.tvName.setText(bean.getItemName());
        // Both branches set the image, so each bind replaces the recycled holder's previous
        // picture. A URL beginning "https" also passes this check.
        if(TextUtils.isEmpty(bean.getItemImgUrl())
                || !bean.getItemImgUrl().startsWith("http")
                ){
            holder.img.setImageResource(R.mipmap.ic_team_pic);
        }else{
            ImgLoadUtil.loadDataBallImg(context, bean.getItemImgUrl(), holder.img);
        }

    }

    class DataItemVh extends RecyclerView.ViewHolder{
        private ImageView img;
        private TextView  tvName;
        public DataItemVh(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.f_data_adapter_item_img);
            tvName = itemView.findViewById(R.id.f_data_adapter_item_name);
        }
    }

}
