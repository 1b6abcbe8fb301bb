/*
 * Arguments fill keyword, search mode and load-on-show, and initialView builds the list and
 * HomeItemP. Results come back through setNewsList. A first load comes either from lazyLoad when
 * the fragment is shown or from setSearchRequest. Further pages come from pull-up, which exists
 * only in search mode.
 */
package com.dortaria.app.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;
import com.dortaria.app.base.BindData;
import com.dortaria.app.ui.home.adapter.NewsListAdapter;
import com.dortaria.app.ui.home.bean.NewsBean;
import com.dortaria.app.ui.home.c.IHomeItemControl;
import com.dortaria.app.ui.home.p.HomeItemP;
import com.dortaria.app.widget.T;
import com.dortaria.app.widget.list.ListRecyclerView;
import com.dortaria.app.widget.list.RefreshSlideLayout;

import java.util.List;

/**
 * The news list. In search mode it shows the results of setSearchRequest, one page at a time.
 */
public class HomeItemFragment extends BaseFragment implements IHomeItemControl.IHomeItemV, RefreshSlideLayout.OnPullLoadingListener {

    @BindData("HOME_KEYWORD")
    String keyword = "";
    @BindData("HOME_IS_SEARCH")
    boolean isSearch;
    @BindData("HOME_LOAD_ON_SHOW")
    boolean loadOnShow;

    private RefreshSlideLayout refreshSlideLayout;
    private NewsListAdapter adapter;
    private IHomeItemControl.IHomeItemP presenter;

    public static HomeItemFragment getInstance(String keyword, boolean isSearch, boolean loadOnShow) {
        HomeItemFragment fragment = new HomeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("HOME_KEYWORD", keyword);
        bundle.putBoolean("HOME_IS_SEARCH", isSearch);
        bundle.putBoolean("HOME_LOAD_ON_SHOW", loadOnShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_home_item_layout;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        refreshSlideLayout = view.findViewById(R.id.fragment_home_refresh_ly);
        ListRecyclerView listView = view.findViewById(R.id.fragment_home_list_view);
        refreshSlideLayout.setOnPullLoadingListener(this);
        // Pull-down is off in every mode; pull-up is on only for search.
        refreshSlideLayout.setSlideEnable(Gravity.TOP, false);
        refreshSlideLayout.setSlideEnable(Gravity.BOTTOM, isSearch);
        listView.setDivider(null, 0);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new NewsListAdapter();
        listView.setAdapter(adapter);
        presenter = new HomeItemP(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The empty-list check makes this a one-time load: returning after results does not search
        // again, though an empty result searches again each time the fragment is shown.
        if (loadOnShow && adapter.getItemCount() == 0 && !keyword.isEmpty()) {
            presenter.search(keyword);
        }
    }

    /**
     * Runs a new search: the list is replaced by page 1 of the results for the keyword.
     */
    public void setSearchRequest(String keyword) {
        // Needs the presenter from initialView, so call it only after the view has been created.
        this.keyword = keyword;
        presenter.search(keyword);
    }

    @Override
    public void onLoading(int gravity) {
        // Only BOTTOM can arrive; the presenter decides whether another page exists.
        if (gravity == Gravity.BOTTOM) {
            presenter.loadMore();
        }
    }

    @Override
    public void setNewsList(List<NewsBean> list, int pageNumber, int totalPage) {
        if (list == null) {
            T.showShort(R.string.data_get_fail);
            return;
        }
        // Page 1 (or 0) replaces the list and later pages append, e.g. page 2 adds up to 20 more
        // rows under the first 20.
        if (pageNumber <= 1) {
            adapter.clearData();
        }
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();
        // Checked after the merge, so the toast fires only when the whole list is empty, not for
        // an empty later page.
        if (adapter.getItemCount() == 0) {
            T.showShort(R.string.t_no_data);
        }
    }

    @Override
    public void onLoadFinish() {
        if (refreshSlideLayout != null) {
            refreshSlideLayout.setLoadingComplete();
        }
    }

    @Override
    public void showloading(boolean isLoading) {
        showLoadDialog(isLoading);
    }

    @Override
    public void onDestroy() {
        // Null when the view was never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
