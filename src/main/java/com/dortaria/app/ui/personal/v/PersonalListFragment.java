/*
 * Base for a pull-to-refresh list: initialView connects the RefreshSlideLayout to this fragment,
 * onLoading turns a pull down into refresh() and a scroll to the end into loadMore(), and
 * subclasses pass each result to setRows. The replace flag is set by every pull down and makes the
 * next setRows clear the adapter first. showloading(false) ends the spinner, and the presenter
 * registered through use receives onDestroy.
 */
package com.dortaria.app.ui.personal.v;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;
import com.dortaria.app.base.BaseRecyclerAdapter;
import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.widget.T;
import com.dortaria.app.widget.list.ListRecyclerView;
import com.dortaria.app.widget.list.RefreshSlideLayout;

import java.util.List;

/**
 * A list of the member's rows: pull down reloads, the end of the list asks for the next page.
 * A reload replaces the rows, a further page adds to them.
 */
public abstract class PersonalListFragment<B> extends BaseFragment implements RefreshSlideLayout.OnPullLoadingListener {
    protected RefreshSlideLayout refreshLayout;
    protected ListRecyclerView listView;
    protected BaseRecyclerAdapter<B, ?> adapter;
    /**
     * Starts true so the very first batch also clears the list; after that, only the first setRows
     * following a pull down clears.
     */
    private boolean replace = true;
    private IBasePresenter.BaseP presenter;

    /**
     * Subclasses call this in a field initializer; it records the presenter for onDestroy and
     * returns it unchanged.
     */
    protected <P extends IBasePresenter.BaseP> P use(P p) {
        presenter = p;
        return p;
    }

    protected abstract BaseRecyclerAdapter<B, ?> createAdapter();

    protected abstract void refresh();

    /**
     * Without an override, no page is loaded; ending the loading state lets the layout report the
     * end of the list again.
     */
    protected void loadMore() {
        onLoadFinish();
    }

    @Override
    public int fragmentView() {
        return R.layout.fragment_personal_list;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.fragment_personal_list_refresh);
        listView = view.findViewById(R.id.fragment_personal_list_view);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.line_color)), 1);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        refreshLayout.setOnPullLoadingListener(this);
        refreshLayout.setSlideEnable(Gravity.BOTTOM, true);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Only an empty list loads, so returning to a filled tab does not reload it.
        if (adapter.getItemCount() == 0) {
            refreshLayout.performRefresh();
        }
    }

    @Override
    public void onLoading(int gravity) {
        if (gravity == Gravity.TOP) {
            replace = true;
            refresh();
        } else {
            loadMore();
        }
    }

    protected void setRows(List<B> list) {
        if (replace) {
            adapter.clearData();
            replace = false;
        }
        // A null list still clears the rows after a pull down. If the adapter is then empty, as
        // after a reload that returns zero rows, the no-data toast shows.
        if (list != null) {
            adapter.getData().addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            T.showShort(R.string.t_no_data);
        }
    }

    public void onLoadFinish() {
        if (refreshLayout != null) {
            refreshLayout.setLoadingComplete();
        }
    }

    protected void noMoreData() {
        T.showShort(R.string.personal_list_no_more);
    }

    public void showloading(boolean isLoading) {
        if (!isLoading) {
            onLoadFinish();
        }
        // The dialog appears only while the pull-down spinner is not already showing.
        showLoadDialog(isLoading && !refreshLayout.isRefreshing());
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
