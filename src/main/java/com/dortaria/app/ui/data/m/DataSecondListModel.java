/*
 * Issues the second-level GET requests through OkGo: basketball by a type id, football by
 * continent and country. Both are tagged with this instance, which is what the presenter's
 * cancelTag matches.
 */
package com.dortaria.app.ui.data.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.data.bean.DateItemBean;
import com.dortaria.app.ui.data.c.IDataScendListControl;

import java.util.List;

public class DataSecondListModel implements IDataScendListControl.DataSecondListM{

    @Override
    public void requestBasketBallData(String tab, JsonCallBack<List<DateItemBean>> callBack) {
        String url = API.getRequest(API.DATA_HOME_BASEKETBAL_SECOND_DATA);
        // The id the activity passes is sent under the name "type", the same key the first-level
        // basketball request uses for its tab.
        OkGo.<List<DateItemBean>>get(url)
                .params("type",tab)
                .tag(this)
                .execute(callBack);
    }

    @Override
    public void requestFootlBallData(String continent, String country, JsonCallBack<List<DateItemBean>> callBack) {
        // continent is sent as "Continent" and country as "indexs".
        String url = API.getRequest(API.DATA_HOME_FOOTBAL_SECOND_DATA);
        OkGo.<List<DateItemBean>>get(url)
                .params("Continent",continent)
                .params("indexs",country)
                .tag(this)
                .execute(callBack);
    }
}
