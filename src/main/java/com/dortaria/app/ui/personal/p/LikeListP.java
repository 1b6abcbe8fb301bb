/*
 * Pages through the user's liked news items: page 1 on refresh, one page forward on load-more, and
 * the mTotalPage from each successful response deciding when to stop.
 */
package com.dortaria.app.ui.personal.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.home.bean.NewsBean;
import com.dortaria.app.ui.personal.c.ILikeListControl;
import com.dortaria.app.ui.personal.m.LikeListModel;

import java.util.List;

public class LikeListP implements ILikeListControl.ILikeListP {
    private ILikeListControl.ILikeListV view;
    private ILikeListControl.ILikeListM model;

    private int mPage = 1;
    private int mTotalPage = -1;

    public LikeListP(ILikeListControl.ILikeListV view) {
        this.view = view;
        model = new LikeListModel();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadmore() {
        mPage++;
        // mTotalPage is -1 until a page succeeds, so a load-more before then goes straight to the
        // no-more-data path.
        if (mPage > mTotalPage) {
            view.onLoadFinish();
            view.onNoDataLoadMore();
        } else {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }

    private void getData(){
        model.requestLikeList(mPage, new JsonCallBack<List<NewsBean>>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, List<NewsBean> newsBeans) {
                mTotalPage = data.totalPage;
                // The list is handed on as received, null included; on error the view gets no list
                // call at all, only onLoadFinish.
                view.setLikeList(newsBeans);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                // A failed page is asked for again by the next load-more.
                if (mPage > 1) mPage--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onLoadFinish();
            }
        });
    }
}
