/*
 * The view, model and presenter roles for the news search: the presenter pages through the model
 * and pushes each page to the view.
 */
package com.dortaria.app.ui.home.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.home.bean.NewsBean;

import java.util.List;

/**
 * Contract for the news search list. setNewsList gets null on failure.
 */
public interface IHomeItemControl {
    interface IHomeItemV extends IBasePresenter.BaseV {
        /**
         * pageNumber is the page these rows belong to; the view treats 1 or lower as a fresh list.
         */
        void setNewsList(List<NewsBean> list, int pageNumber, int totalPage);

        /**
         * Ends the pull indicator after each request, failed or not.
         */
        void onLoadFinish();
    }

    interface IHomeItemM {
        void requestSearchNews(String keyword, int pageNumber, JsonCallBack<List<NewsBean>> callBack);
    }

    interface IHomeItemP extends IBasePresenter.BaseP {
        void search(String keyword);

        void loadMore();
    }
}
