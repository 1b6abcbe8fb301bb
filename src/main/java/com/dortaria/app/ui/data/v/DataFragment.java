/*
 * State is two tab indices, fDataType and itemIndex. A change on either tab records its index and
 * triggers a pull-down refresh. The refresh clears the grid and asks DataItemP for the pair of
 * type and item-tab label. Results come back through setDataList, and onLoadFinish ends the pull.
 * Only pull-down is enabled, so each load replaces the whole grid.
 */
package com.dortaria.app.ui.data.v;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;
import com.dortaria.app.ui.data.DataTabItemLy;
import com.dortaria.app.ui.data.P.DataItemP;
import com.dortaria.app.ui.data.adapter.DateItemAdapter;
import com.dortaria.app.ui.data.bean.DateItemBean;
import com.dortaria.app.ui.data.c.IDataItemControl;
import com.dortaria.app.ui.shop.EnhanceTabLayout;
import com.dortaria.app.widget.T;
import com.dortaria.app.widget.list.ListRecyclerView;
import com.dortaria.app.widget.list.RefreshSlideLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The data centre's first level: football or basketball, a category tab, and a grid of leagues.
 * A cell opens DataScendListActivity.
 */
public class DataFragment extends BaseFragment implements IDataItemControl.IDataV,
        RefreshSlideLayout.OnPullLoadingListener, ListRecyclerView.OnItemClickListener {

    private RefreshSlideLayout refreshSlideLayout;
    private DataTabItemLy itemTabLy;
    private DateItemAdapter adapter;
    private DataItemP dataItemP;
    private List<String> itemTabs;
    /**
     * Index of the selected top tab, 0 at start; also stamped on each loaded item.
     */
    private int fDataType = 0;
    /**
     * Index into itemTabs of the selected item tab, used to pick the label sent with each request.
     */
    private int itemIndex = 0;

    public static DataFragment getInstance() {
        return new DataFragment();
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_data_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        dataItemP = new DataItemP(getContext(), this);
        EnhanceTabLayout typeTabLy = view.findViewById(R.id.fragment_data_type_tab_ly);
        List<String> types = new ArrayList<>();
        types.add(getString(R.string.data_tab_1_txt));
        types.add(getString(R.string.data_tab_2_txt));
        typeTabLy.addTab(types);
        typeTabLy.setOnTabSelectListener(new EnhanceTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSel(int index) {
                fDataType = index;
                refreshSlideLayout.performRefresh();
            }
        });
        itemTabLy = view.findViewById(R.id.fragment_data_item_tab_ly);
        // The item tab labels are read once, for the starting type, and requests send them by
        // index.
        itemTabs = dataItemP.getItemTabData(fDataType);
        itemTabLy.addTab(itemTabs);
        itemTabLy.setOnTabSelectListener(new EnhanceTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSel(int index) {
                itemIndex = index;
                refreshSlideLayout.performRefresh();
            }
        });
        refreshSlideLayout = view.findViewById(R.id.fragment_data_refresh_ly);
        refreshSlideLayout.setSlideEnable(Gravity.TOP, true);
        // Load-more is off, so onLoading only ever sees TOP here.
        refreshSlideLayout.setSlideEnable(Gravity.BOTTOM, false);
        refreshSlideLayout.setOnPullLoadingListener(this);
        ListRecyclerView listView = view.findViewById(R.id.fragment_data_list_view);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(null, 0);
        // Three cells per row.
        listView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DateItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The first load uses the same path as a pull-down, so onLoading(TOP) makes the request.
        refreshSlideLayout.performRefresh();
    }

    @Override
    public void onLoading(int gravity) {
        if (gravity == Gravity.TOP) {
            // Cleared before the request so the old category's cells vanish at once and
            // setDataList can simply append.
            adapter.clearData();
            adapter.notifyDataSetChanged();
            // Example: with top tab 1 and item tab 2 selected, the request sends type 1 with the
            // third label in itemTabs.
            dataItemP.requestDataList(fDataType, itemTabs.get(itemIndex));
        }
    }

    @Override
    public void setDataList(List<DateItemBean> dataList) {
        // Null means the request failed and an empty list means no data; either way the grid stays
        // empty after the earlier clear.
        if (dataList == null) {
            T.showShort(R.string.data_get_fail);
            return;
        } else if (dataList.size() == 0) {
            T.showShort(R.string.t_no_data);
            return;
        }
        for (DateItemBean bean : dataList) {
            // Each item records the current type, e.g. 1 for the second top tab, before it is
            // shown and possibly passed on.
            bean.setType(fDataType);
        }
        adapter.getData().addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFinish() {
        // Null only before initialView has set the layout.
        if (refreshSlideLayout != null) {
            refreshSlideLayout.setLoadingComplete();
        }
    }

    @Override
    public void onItemClick(ListRecyclerView.BaseAdapter baseAdapter, View v, int position, long id) {
        Intent intent = new Intent(getContext(), DataScendListActivity.class);
        // The whole Serializable bean is passed as the extra, its stamped type included.
        intent.putExtra(DataScendListActivity.ACTION_DATA_BEAN, adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Null if the view was never created, since the presenter is made in initialView.
        if (dataItemP != null) {
            dataItemP.onDestroy();
        }
        super.onDestroy();
    }
}
