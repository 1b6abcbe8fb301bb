/*
 * Sends a news search as a POST with the keyword, the page number and a fixed page size of 20.
 */
package com.dortaria.app.ui.home.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.home.bean.NewsBean;
import com.dortaria.app.ui.home.c.IHomeItemControl;

import java.util.List;

public class HomeItemModel implements IHomeItemControl.IHomeItemM {
    @Override
    public void requestSearchNews(String keyword, int pageNumber, JsonCallBack<List<NewsBean>> jsonCallBack) {
        // Tagged with this model so HomeItemP can cancel it by cancelTag(model).
        OkGo.<List<NewsBean>>post(API.getRequest(API.HOME_NEWS_SEARCH)).params("keyword", keyword)
                .params("pageNumber", pageNumber).params("pageSize", 20).tag(this).execute(jsonCallBack);
    }
}
