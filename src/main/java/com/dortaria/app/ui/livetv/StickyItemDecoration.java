/*
 * Draws time headers over a list of LiveItemListBean rows, grouping consecutive rows whose getTime
 * values are equal. getItemOffsets leaves space above the first row of each group. onDrawOver
 * paints a header for each group on screen, pinned to the top while its rows scroll under it and
 * pushed up by the next group. Each header is inflated, measured and drawn as a bitmap on every
 * draw pass, and its measured height replaces mGroupHeight for later offsets.
 */
package com.dortaria.app.ui.livetv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.ui.livetv.bean.LiveItemListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间分组直播悬浮
 */

public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Starts at 60 px and is overwritten with the measured header height in onDrawOver.
     */
    private int mGroupHeight = 60;
    private Context mContext;
    /**
     * -1 means no background is set on the header.
     */
    private int bgColor = -1;
    private List<LiveItemListBean> data = new ArrayList<>(); //手动设置数据

    /**
     * 通过构造传入上下文
     */
    public StickyItemDecoration(Context context) {
        mContext = context;
        bgColor = ContextCompat.getColor(mContext, R.color.app_main_background_color);
    }

    /**
     * 设置分组数据
     */
    public void setData(List<LiveItemListBean> dataList) {
        // Keeps the given list itself, not a copy, so rows added to it later are grouped too.
        data = dataList;
    }

    /**
     * @return 初始化并获得悬浮view
     */
    private View getGroupView(int position) {
        if (data.size() > position) {
            //获取悬浮头部的view
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_live_tv_item_time_group, null, false);
            TextView headerTv = headerView.findViewById(R.id.ly_live_tv_item_group_tv);
            headerTv.setText(data.get(position).getTime());
            return headerView;
        }
        return null;
    }

    /**
     * 获取该位置的组名称
     */
    private String getGroupName(int position) {
        // Positions outside the data, such as NO_POSITION for a detached view, return null, which
        // callers treat as having no group.
        if (position >= 0 && position < data.size()) {
            return data.get(position).getTime();
        }
        return null;
    }

    /**
     * 判断是否为该组的第一项
     */
    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        } else {
            String prevGroup = getGroupName(position - 1);
            String group = getGroupName(position);
            // TextUtils.equals treats two nulls as equal, so a run of null times does not start
            // new groups.
            return !TextUtils.equals(prevGroup, group);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, final RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        //这一项的组名称
        String group = getGroupName(position);
        if (group == null) {
            return;
        }
        // For example, times A, A, B reserve space above rows 0 and 2 only.
        if (position == 0 || isFirstInGroup(position)) {//只有分组的第一个元素的上方绘制悬浮框
            outRect.top = mGroupHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String preGroupName;
        String currentGroupName = null;
        // currentGroupName starts as null, so the first visible child that has a group always gets
        // a header; this keeps a header pinned at the top.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            preGroupName = currentGroupName;
            currentGroupName = getGroupName(position);
            // Further children in the same run are skipped, so each run of a group gets one header
            // per pass.
            if (currentGroupName == null || TextUtils.equals(currentGroupName, preGroupName)) {
                continue;
            }
            //View不能超出列表显示，在顶部悬浮时下个View滚上来就会被顶走
            int viewBottom = view.getBottom();
            // Holds the header's bottom at least at the header height, so the header stays at the
            // top edge while its row scrolls above it.
            int top = Math.max(mGroupHeight, view.getTop());
            // For example, with height 60, a row top of -40, a row bottom of 20 and a new group
            // next, top becomes 20; the header is drawn from -40 and slides off as the next group
            // rises.
            if (position + 1 < itemCount) {
                String nextGroupName = getGroupName(position + 1);
                //下一组的第一个View接近头部
                if (!currentGroupName.equals(nextGroupName) && viewBottom < top) {
                    top = viewBottom;
                }
            }

            //获得view并绘制
            View groupView = getGroupView(position);
            if (bgColor != -1) {
                groupView.setBackgroundColor(bgColor);
            }
            if (groupView == null) return;
            //测量headerView的实际大小
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mGroupHeight);
            groupView.setLayoutParams(params);
            groupView.setDrawingCacheEnabled(true);//支持缓存
            // Measuring with UNSPECIFIED lets the header take its natural size, which is then
            // written back into its layout params.
            groupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            //根据测量结果设置，不能少
            params.height = groupView.getMeasuredHeight();
            groupView.setLayoutParams(params);
            //获取headerView的实际高度
            mGroupHeight = groupView.getMeasuredHeight();
            //同样支持onMeasure和onLayout过程，不能少
            groupView.layout(0, 0, right, mGroupHeight);
            // The bitmap is drawn with its bottom at top and its left edge at the list's left
            // padding.
            groupView.buildDrawingCache();
            //将在此偏移量下的render的绘制内容传递给Android 的View系统
            c.drawBitmap(groupView.getDrawingCache(), left + 0, top - mGroupHeight, null);
        }
    }
}
