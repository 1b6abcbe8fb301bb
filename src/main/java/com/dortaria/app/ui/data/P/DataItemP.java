/*
 * Presenter for the first-level data tabs. It supplies the seven tab titles, and for a chosen tab
 * it asks DataModel for that tab's item list and passes the result to the view. Football tabs are
 * routed by title to the hot, international or region request; any other sport type goes to the
 * basketball request with the tab name as its type. Each request follows the same pattern: success
 * gives the view a non-null list, an error gives it null, and completion calls onLoadFinish.
 */
package com.dortaria.app.ui.data.P;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.dortaria.app.R;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.data.bean.DateItemBean;
import com.dortaria.app.ui.data.c.IDataItemControl;
import com.dortaria.app.ui.data.m.DataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 数据 Item P Control
 */

public class DataItemP implements IDataItemControl.P{
    private IDataItemControl.IDataM model;
    private IDataItemControl.IDataV view;
    private Context context;

    public DataItemP(Context context, IDataItemControl.IDataV view) {
        this.context = context;
        this.view = view;
        // DataModel tags its requests with itself, so keeping this one instance is what lets
        // onDestroy cancel them.
        this.model = new DataModel();
    }

    //获取各个tab 菜单项目
    @Override
    public List<String> getItemTabData(int fDataType){
        // The order matters: requestFootBallData maps the first two strings to hot and
        // international, and treats any other tab as a region.
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.data_tab_1_item_tab_1_txt));
        list.add(context.getString(R.string.data_tab_1_item_tab_2_txt));
        list.add(context.getString(R.string.data_tab_1_item_tab_3_txt));
        list.add(context.getString(R.string.data_tab_1_item_tab_4_txt));
        list.add(context.getString(R.string.data_tab_1_item_tab_5_txt));
        list.add(context.getString(R.string.data_tab_1_item_tab_6_txt));
        list.add(context.getString(R.string.data_tab_1_item_tab_7_txt));
        return list;
    }

    //请求第二级数据
    @Override
    public void requestDataList(int fDataType, String tabName){
        //0,足球请求，其他，篮球请求
        if(fDataType == 0){
            requestFootBallData(tabName);
        }else{
            model.requestBasketBallDataList(tabName, new JsonCallBack<List<DateItemBean>>(){
                @Override
                public void onSuccess(ExtraData extraData, List<DateItemBean> beanList) {
                    // A null body becomes an empty list. This keeps null for the error path, which
                    // the view reports differently from "no items".
                    if(beanList == null) beanList = new ArrayList<>();
                    view.setDataList(beanList);
                }

                @Override
                protected void onError(boolean isNetError) {
                    super.onError(isNetError);
                    view.setDataList(null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    view.onLoadFinish();
                }
            });
        }
    }

    /**
     * The model is used as the cancel tag, which matches the tag every DataModel request sets on
     * itself.
     */
    @Override
    public void onDestroy() {
        //取消网络请求
        OkGo.getInstance().cancelTag(model);
    }

    //请求足球数据
    private void requestFootBallData(String tab){
        // One callback serves all three football branches, so they share the null-to-empty rule
        // and the finish handling.
        JsonCallBack<List<DateItemBean>> callBack = new JsonCallBack<List<DateItemBean>>() {
            @Override
            public void onSuccess(ExtraData extraData, List<DateItemBean> beanList) {
                if(beanList == null) beanList = new ArrayList<>();
                view.setDataList(beanList);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.setDataList(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.onLoadFinish();
            }
        };
        //足球数据一级
        if(context.getString(R.string.data_tab_1_item_tab_1_txt).equals(tab)){
            // The tab is compared with the same string resources that getItemTabData builds. A tab
            // name must match those texts exactly to reach the hot or international branch.
            model.requestFootBallHostDataList(callBack);
        }else if(context.getString(R.string.data_tab_1_item_tab_2_txt).equals(tab)){
            model.requestFootBallInterationalDataList(callBack);
        }else{
            //其他分类
            String key = tab.split("赛事")[0];
            // Any other tab keeps the text before the first "赛事" as its continent key. For a tab
            // "AB赛事" the key is "AB"; a tab without that marker is sent whole.
            model.requestFootBallOtherItemDataList(key,callBack);
        }
    }




}
