/*
 * Shows one page of the live list: a pull-to-refresh list grouped under sticky time headers, with
 * a button that jumps to today's rows. The first lazyLoad requests data from LiveTvPresenter.
 * Results arrive in setLiveData and are also copied into a fragment-level cache, so a recreated
 * view can be refilled without a new request. The presenter also holds a map, which
 * LiveItemFragment passes between sibling pages through getmBaketballJcDataMap and
 * setmBaketballJcDataMap.
 */
package com.dortaria.app.ui.livetv;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;
import com.dortaria.app.base.BindData;
import com.dortaria.app.ui.livetv.adapter.LiveItemListAdapter;
import com.dortaria.app.ui.livetv.bean.LiveItemListBean;
import com.dortaria.app.ui.livetv.c.ILiveTvControl;
import com.dortaria.app.ui.livetv.p.LiveTvPresenter;
import com.dortaria.app.widget.T;
import com.dortaria.app.widget.list.ListRecyclerView;
import com.dortaria.app.widget.list.RefreshSlideLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveItemListFragment extends BaseFragment implements RefreshSlideLayout.OnPullLoadingListener, ILiveTvControl.ILiveTvV {
    @BindView(R.id.fragment_live_tv_refresh_ly)
    RefreshSlideLayout refreshSlideLayout;
    @BindView(R.id.fragment_live_tv_list_view)
    ListRecyclerView listRecyclerView;
    @BindView(R.id.fragment_live_tv_today_tv)
    TextView tvToday;

    @BindData("ACTON_TAB_TYPE")
    protected int mType = 0;
    @BindData("ACTON_TAB_TOOLBARTYPR_TYPE")
    protected int parentType = 0;

    private ILiveTvControl.ILiveTvP presenter;
    private LiveItemListAdapter listAdapter;

    /**
     * Index of today's first row and the number of rows after it; both stay -1 until setLiveData
     * receives data, and that keeps the today-button logic idle.
     */
    private int mTodayStartPosition = -1;
    private int mTodayDataSize = -1;

    public static LiveItemListFragment getInstance(int parentType, int type) {
        LiveItemListFragment instance = new LiveItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ACTON_TAB_TOOLBARTYPR_TYPE", parentType);
        bundle.putInt("ACTON_TAB_TYPE", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_live_main_list_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        refreshSlideLayout.setOnPullLoadingListener(this);
        // Only the top edge slides, for refresh; the bottom slide that would lead to onLoadingMore
        // is turned off.
        refreshSlideLayout.setSlideEnable(Gravity.TOP, true);
        refreshSlideLayout.setSlideEnable(Gravity.BOTTOM, false);
        listRecyclerView.setDivider(null, 0);
        listRecyclerView.setBackgroundColor(Color.WHITE);
        // The decoration is kept in a fragment field, so a recreated view reuses the same instance
        // and its data.
        if (null == stickyItemDecoration) {
            stickyItemDecoration = new StickyItemDecoration(getContext());
        }
        listRecyclerView.addItemDecoration(stickyItemDecoration);
    }

    /**
     * 点击滚动到当前日期
     */
    @OnClick(R.id.fragment_live_tv_today_tv)
    void clickScrollToday(View view) {
        ((LinearLayoutManager) listRecyclerView.getLayoutManager()).scrollToPositionWithOffset(mTodayStartPosition, 0);
    }

    private void startAnimInTodayBtn() {
        Animation animInBtn = AnimationUtils.loadAnimation(getContext(), R.anim.news_anim_in);
        tvToday.startAnimation(animInBtn);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // dataCacheList is null only before the first lazyLoad, so it shows whether the presenter
        // and the adapter exist yet.
        boolean firstLoad = dataCacheList == null;
        if (!firstLoad) {
            stickyItemDecoration.setData(dataCacheList);
            listAdapter.setData(dataCacheList);
            listAdapter.notifyDataSetChanged();
            // A view made again gets the kept adapter and the scroll listener below.
            if (listRecyclerView.getAdapter() == listAdapter) {
                return;
            }
        } else {
            dataCacheList = new ArrayList<>();
            presenter = new LiveTvPresenter(this);
            if (mType > 0) {
                // Pages after the first start with the map taken from page 0 through the parent
                // LiveItemFragment.
                presenter.setmBaketballJcDataMap(((LiveItemFragment) getParentFragment()).getFullListMap());
            }
            listAdapter = new LiveItemListAdapter();
        }
        listRecyclerView.setAdapter(listAdapter);
        listAdapter.setBasketBall(parentType == 1);
        listRecyclerView.setOnScrollChangedListener(new ListRecyclerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (mTodayDataSize == -1) {
                    return;
                }
                int first = listRecyclerView.getFirstVisiableItemIndex();
                if (first != -1 && mTodayStartPosition != -1 && mTodayDataSize != -1) {
                    // Hides the button while the first visible row lies inside today's range, ends
                    // included; for example, start 5 and size 3 hide it for rows 5 to 8.
                    if (first >= mTodayStartPosition && first <= mTodayStartPosition + mTodayDataSize) {
                        tvToday.setVisibility(View.GONE);
                    } else {
                        // The button is shown and animated only on the change from GONE, so the
                        // animation does not restart on every scroll event.
                        if (tvToday.getVisibility() == View.GONE) {
                            tvToday.setVisibility(View.VISIBLE);
                            startAnimInTodayBtn();
                        }
                    }
                }
            }
        });
        if (firstLoad) {
            // Only the first load starts a refresh; later loads reuse the cache.
            refreshSlideLayout.performRefresh();
        }
    }

    @Override
    public void onLoading(int type) {
        if (type == Gravity.TOP) {
            onRefresh();
        } else if (type == Gravity.BOTTOM) {
            onLoadingMore();
        }
    }

    /**
     * Empties the cache and the adapter before requesting data, so the rows appended by
     * setLiveData replace the old list instead of doubling it.
     */
    public void onRefresh() {
        tvToday.setVisibility(View.GONE);
        dataCacheList.clear();
        listAdapter.getData().clear();
        listAdapter.notifyDataSetChanged();
        presenter.refreshLiveData(parentType, mType);
    }

    public void onLoadingMore() {
    }

    @Override
    public void setLiveData(List<LiveItemListBean> dataList, int startPosition, int dataSize) {
        refreshSlideLayout.setLoadingComplete();
        if (dataList != null && dataList.size() > 0) {
            mTodayStartPosition = startPosition;
            mTodayDataSize = dataSize;
            stickyItemDecoration.setData(dataList);
            dataCacheList.addAll(dataList);
            listAdapter.getData().addAll(dataList);
            listAdapter.notifyDataSetChanged();
        }
        // An empty list shows a no-data message and a null list shows a failure message; in both
        // cases the rows on screen are left unchanged.
        if (dataList != null && dataList.size() == 0) {
            T.showShort(R.string.t_no_data);
        }
        if (dataList == null) {
            T.showShort(R.string.data_get_fail);
        }
    }

    @Override
    public void loadFinish() {
        refreshSlideLayout.setLoadingComplete();
    }

    /**
     * Needs the presenter, which exists only after this page's first lazyLoad.
     */
    public HashMap<String, LiveItemListBean> getmBaketballJcDataMap() {
        return presenter.getmBaketballJcDataMap();
    }

    public void setmBaketballJcDataMap(HashMap<String, LiveItemListBean> mBaketballJcDataMap) {
        presenter.setmBaketballJcDataMap(mBaketballJcDataMap);
    }

    @Override
    public void onDestroyView() {
        if (null != presenter) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * Kept on the fragment rather than the view, so it outlives onDestroyView and lets lazyLoad
     * refill a new view.
     */
    List<LiveItemListBean> dataCacheList = null;

    StickyItemDecoration stickyItemDecoration = null;

}
