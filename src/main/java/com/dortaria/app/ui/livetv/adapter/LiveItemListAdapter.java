/*
 * Binds each live match row in a RecyclerView to its item view, showing the game name, both team
 * names, both scores and a status line, then colouring the live TV label by whether the match has
 * started. The status line depends on a mode flag set through setBasketBall. Basketball rows turn
 * a numeric status code into a period label via getBasketStates, and football rows show the half
 * value. In either mode an empty field shows 未开赛. The flag is read at every bind, so it should be
 * set before rows are bound; changing it does not rebind rows already on screen.
 */
package com.dortaria.app.ui.livetv.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseRecyclerAdapter;
import com.dortaria.app.ui.livetv.bean.LiveItemListBean;

/**
 * 直播列表单项适配器
 */

public class LiveItemListAdapter extends BaseRecyclerAdapter<LiveItemListBean, LiveItemListAdapter.LiveItemListVh> {

    /**
     * Defaults to basketball mode until setBasketBall(false) switches rows to football status
     * handling.
     */
    private boolean isBasketBall = true;
    /**
     * Taken from the parent in onCreateViewHolder and used in onBindViewHolder to resolve colours,
     * so binding relies on a holder having been created first, which RecyclerView does before
     * binding any position.
     */
    private Context context;

    /**
     * 设置类型
     *
     * @param basketBall 判断类型是篮球 还是 足球
     */
    public void setBasketBall(boolean basketBall) {
        isBasketBall = basketBall;
    }


    @NonNull
    @Override
    public LiveItemListVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext(); //保存上下文引用
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_tv_item_layout, parent, false);
        return new LiveItemListVh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveItemListVh holder, int position) {
        LiveItemListBean itemBean = getItem(position);
        //赛事名称
        holder.tvName.setText(itemBean.getGameName());
        //球队名称
        String[] teamArray = itemBean.getTeamArray();
        // Indexes 0 and 1 are both read, so a non-null array must hold at least two names; when it
        // is null the two name views are left untouched and keep text from this holder's previous
        // binding.
        if (teamArray != null) {
            holder.tvOneName.setText(itemBean.getTeamArray()[0]);
            holder.tvTwoName.setText(itemBean.getTeamArray()[1]);
        }

        // Assigned in every branch below; it alone decides the icon and colour applied at the end
        // of the method.
        boolean isGameStart; //是否比赛开始;
        holder.tvPicLiveTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_live_item_check, 0, 0, 0);
        holder.tvPicLiveTV.setTextColor(ContextCompat.getColor(context, R.color.text_color_content));
        //根据比赛类型 控制状态
        if (isBasketBall) {
            //篮球比赛状态
            if (!TextUtils.isEmpty(itemBean.getStatus())) {
                // Any non-empty status counts as started, so a status of "0" shows 未开始 yet still
                // marks the row as started.
                String halfStatus = getBasketStates(itemBean.getStatus());
                holder.tvHalfScore.setText(halfStatus);
                isGameStart = true;
            } else {
                holder.tvHalfScore.setText("未开赛");
                isGameStart = false;
            }
        } else {
            //足球比赛状态
            if (!TextUtils.isEmpty(itemBean.getHalf())) {
                // The half value is shown exactly as received after the 半场 prefix; only an empty
                // or null value falls back to 未开赛.
                holder.tvHalfScore.setText("半场 " + itemBean.getHalf());
                isGameStart = true;
            } else {
                holder.tvHalfScore.setText("未开赛");
                isGameStart = false;
            }
        }

        //设置比分
        holder.tvScoreMain.setText(TextUtils.isEmpty(itemBean.getScoreTeam1()) ? "0" : itemBean.getScoreTeam1());
        // As with the first score, a null or empty value shows as "0" rather than a blank field.
        holder.tvScoreTwo.setText(TextUtils.isEmpty(itemBean.getScoreTeam2()) ? "0" : itemBean.getScoreTeam2());
        //设置直播状态
        holder.tvPicLiveTV.setCompoundDrawablesWithIntrinsicBounds(isGameStart ? R.mipmap.ic_live_item_checks : R.mipmap.ic_live_item_check, 0, 0, 0);
        // This replaces the drawable and colour set before the status checks, so the final look
        // depends only on isGameStart: started rows get ic_live_item_checks with the selected
        // navigation colour, and all others get ic_live_item_check with the not-logged-in content
        // colour.
        holder.tvPicLiveTV.setTextColor(ContextCompat.getColor(context, isGameStart ? R.color.color_navigation_item_sel : R.color.color_personal_top_no_login_content));

    }

    /**
     * Parses status as a decimal integer and maps codes 0 to 16 onto period labels, for example
     * "4" gives 第二节完 and "10" gives 加时. A number outside that range keeps the initial 未开始, and a
     * string that is not an integer makes Integer.valueOf throw NumberFormatException.
     */
    private String getBasketStates(String status) {
        String str = "未开始";
        switch (Integer.valueOf(status)) {
            case 1:
                str = "第一节";
                break;
            case 2:
                str = "第一节完";
                break;
            case 3:
                str = "第二节";
                break;
            case 4:
                str = "第二节完";
                break;
            case 5:
                str = "第三节";
                break;
            case 6:
                str = "第三节完";
                break;
            case 7:
                str = "第四节";
                break;
            case 8:
                str = "第四节完";
                break;
            case 9:
                str = "完场";
                break;
            case 10:
                str = "加时";
                break;
            case 11:
                str = "完场(加)";
                break;
            case 12:
                str = "中断";
                break;
            case 13:
                str = "取消";
                break;
            case 14:
                str = "延期";
                break;
            case 15:
                str = "腰斩";
                break;
            case 16:
                str = "待定";
                break;
            case 0:
                str = "未开始";
                break;
            default:
                break;
        }
        return str;
    }


    /**
     * Looks up the row's child views once when the row is inflated, so each later bind only sets
     * text and drawables on cached references.
     */
    class LiveItemListVh extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvScoreMain;
        private TextView tvScoreTwo;
        private TextView tvHalfScore;
        private ImageView imgOne;
        private TextView tvOneName;
        private ImageView imgTwo;
        private TextView tvTwoName;
        private TextView tvPicLiveTV;
        private TextView tvPiclivetv;

        public LiveItemListVh(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.adapter_live_item_name);
            tvScoreMain = itemView.findViewById(R.id.adapter_live_home_item_score_main);
            tvScoreTwo = itemView.findViewById(R.id.adapter_live_home_item_score_two);
            tvHalfScore = itemView.findViewById(R.id.adapter_live_home_item_score_half);
            tvPicLiveTV = itemView.findViewById(R.id.adapter_live_home_item_pic_livetv);
            imgOne = itemView.findViewById(R.id.adapter_live_home_item_team_one_img);
            tvOneName = itemView.findViewById(R.id.adapter_live_home_item_team_one_name);
            imgTwo = itemView.findViewById(R.id.adapter_live_home_item_team_two_img);
            tvTwoName = itemView.findViewById(R.id.adapter_live_home_item_team_two_name);
            tvPicLiveTV = itemView.findViewById(R.id.adapter_live_home_item_pic_livetv);
        }
    }

}
