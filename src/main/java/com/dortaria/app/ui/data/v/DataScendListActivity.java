/*
 * Screen for one first-level item. It reads the chosen DateItemBean from its launch data, titles
 * itself after it, and shows that item's sub-items in a three-column grid. A pull from the top
 * clears the grid and asks DataSecondListP for basketball or football items by the item's type;
 * the presenter then calls setData and onLoadFinish. Tapping a sub-item opens a web page built
 * from the sub-item's id and name.
 */
package com.dortaria.app.ui.data.v;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.dortaria.app.R;
import com.dortaria.app.net.API;
import com.dortaria.app.base.BaseActivity;
import com.dortaria.app.base.BindData;
import com.dortaria.app.base.WebViewActivity;
import com.dortaria.app.ui.data.P.DataSecondListP;
import com.dortaria.app.ui.data.adapter.DateItemAdapter;
import com.dortaria.app.ui.data.bean.DateItemBean;
import com.dortaria.app.ui.data.c.IDataScendListControl;
import com.dortaria.app.widget.T;
import com.dortaria.app.widget.list.ListRecyclerView;
import com.dortaria.app.widget.list.RefreshSlideLayout;

import java.util.List;

public class DataScendListActivity extends BaseActivity
        implements RefreshSlideLayout.OnPullLoadingListener,IDataScendListControl.DataSecondListV,
        ListRecyclerView.OnItemClickListener{
    public static final String ACTION_DATA_BEAN = "ACTION_DATA_BEAN";

    /**
     * init, onRefresh and onItemClick use this bean without a null check, so the launching intent
     * must carry it under ACTION_DATA_BEAN.
     */
    @BindData(value = ACTION_DATA_BEAN)
    DateItemBean bean = null;

    @BindView(R.id.activity_ball_refresh)
    RefreshSlideLayout refreshSlideLayout;
    @BindView(R.id.activity_ball_lisview)
    ListRecyclerView listRecyclerView;

    private DateItemAdapter dateItemAdapter;
    private IDataScendListControl.DataSecondListP dataSecondListP;
    @Override
    protected int getContextViewId() {
        return R.layout.activity_data_scend_list;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        //显示返回键
        showBackNavigation();
        //导航栏样式修改
        toolbar.showTextBlod();

        // A type of 0 picks the football title and any other type picks the basketball title. The
        // title is the item name followed by that text.
        String name = bean.getType() == 0?getString(R.string.data_tab_1_second_title):
                getString(R.string.data_tab_2_second_title);
        //导航栏标题
        setCenterTitle(bean.getItemName() + name);

        //只显示顶部刷新
        refreshSlideLayout.setSlideEnable(Gravity.TOP, true);
        // With bottom loading off, onLoading only acts on Gravity.TOP.
        refreshSlideLayout.setSlideEnable(Gravity.BOTTOM, false);
        refreshSlideLayout.setOnPullLoadingListener(this);

        //列表adapter
        dateItemAdapter = new  DateItemAdapter();
        listRecyclerView.setBackgroundColor(Color.WHITE);
        listRecyclerView.setDivider(null,0);
        listRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        listRecyclerView.setAdapter(dateItemAdapter);
        listRecyclerView.setOnItemClickListener(this);
        //网络请求
        dataSecondListP = new DataSecondListP(this);
        //第一次刷新
        refreshSlideLayout.performRefresh();

    }

    @Override
    public void onLoading(int gravity) {
        if (gravity == Gravity.TOP) {
            onRefresh();
        }
    }
    /**
     * 顶部的刷新动画
     */
    public void onRefresh() {
        // The grid is cleared before the request, so setData's addAll appends to an empty list. A
        // failed or empty reply then leaves the grid empty instead of showing the previous rows.
        dateItemAdapter.clearData();
        dateItemAdapter.notifyDataSetChanged();

        // Here only type 1 selects basketball; any other value requests football using the item's
        // continent and indexs.
        if(bean.getType() == 1){
            //篮球数据
            dataSecondListP.requestBasketBallData(bean.getId());
        }else{
            //足球数据
            dataSecondListP.requestFootlBallData(bean.getContinent(),bean.getIndexs());
        }

    }

    @Override
    public void setData(List<DateItemBean> beanList) {
        // null means the request failed and an empty list means there were no items. Both return
        // early and leave the grid as onRefresh cleared it.
        if(beanList == null){
            T.showShort(R.string.data_get_fail);
            return;
        }else if(beanList.size() == 0){
            T.showShort(R.string.t_no_data);
            return;
        }
        dateItemAdapter.getData().addAll(beanList);
        dateItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFinish() {
        // The binding's unbind sets this field to null, so the check covers a call that arrives
        // after that.
        if(refreshSlideLayout != null){
            refreshSlideLayout.setLoadingComplete();
        }
    }

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter adapter, View v, int position, long id) {
        // This local bean is the tapped sub-item, while this.bean is the page's item, whose type
        // picks the host.
        DateItemBean bean = dateItemAdapter.getItem(position);

        // The URL carries the tapped item's id and its URI-encoded name. For example, id 12 and
        // name "A B" give "?id=12&name=A%20B" after the football or basketball host.
        Intent intent = new Intent(this, WebViewActivity.class);
        //新的详情界面
        String url = this.bean.getType() == 0?
                API.HOST_FOOTBALL + "?id=" + bean.getId() + "&name=" + Uri.encode(bean.getItemName()):
                API.HOST_BASKETBALL + "?id=" + bean.getId() + "&name=" + Uri.encode(bean.getItemName());
        intent.putExtra(WebViewActivity.WEB_URL, url);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        // dataSecondListP is only set in init.
        if(dataSecondListP != null){
            dataSecondListP.onDestroy();
        }
        super.onDestroy();
    }
}
