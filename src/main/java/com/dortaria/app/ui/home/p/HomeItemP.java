/*
 * Keeps the current keyword and paging position. search resets them and fetches page 1, and
 * loadMore fetches the next page while one is left. Every reply updates the view and ends its
 * loading states.
 */
package com.dortaria.app.ui.home.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.home.bean.NewsBean;
import com.dortaria.app.ui.home.c.IHomeItemControl;
import com.dortaria.app.ui.home.m.HomeItemModel;

import java.util.ArrayList;
import java.util.List;

public class HomeItemP implements IHomeItemControl.IHomeItemP {
    private IHomeItemControl.IHomeItemV view;
    private IHomeItemControl.IHomeItemM model;
    private String mKeyword;
    /**
     * The last page received and the server's page count; 0 until a page arrives, so load-more
     * before that stops at once.
     */
    private int mPage = 0;
    private int mTotalPage = 0;

    public HomeItemP(IHomeItemControl.IHomeItemV view) {
        this.view = view;
        model = new HomeItemModel();
    }

    @Override
    public void search(String keyword) {
        // A new keyword replaces any search still on the way.
        OkGo.getInstance().cancelTag(model);
        mKeyword = keyword;
        mPage = 0;
        mTotalPage = 0;
        // The dialog is shown only for a new search; load-more relies on the pull indicator alone.
        view.showloading(true);
        request(1, true);
    }

    @Override
    public void loadMore() {
        // Example: after page 2 of 3 this asks for page 3; after page 3, 3 < 3 fails and the
        // indicator is just stopped.
        if (mPage < mTotalPage) {
            request(mPage + 1, false);
        } else {
            view.onLoadFinish();
        }
    }

    private void request(final int page, final boolean loading) {
        model.requestSearchNews(mKeyword, page, new JsonCallBack<List<NewsBean>>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, List<NewsBean> newsBeans) {
                // Advanced only on success, so after a failed load-more the same page is asked for
                // again.
                mPage = page;
                mTotalPage = data.totalPage;
                // A null body becomes an empty list, so the view sees an empty page rather than a
                // failure.
                view.setNewsList(newsBeans == null ? new ArrayList<NewsBean>() : newsBeans, page, mTotalPage);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                // Null tells the view the request failed; the page and the count stay as they
                // were.
                view.setNewsList(null, page, mTotalPage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only requests started by search showed the dialog, so only they hide it.
                if (loading) {
                    view.showloading(false);
                }
                view.onLoadFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels any request still in flight, matched by the model tag.
        OkGo.getInstance().cancelTag(model);
    }
}
