/*
 * Sends feedback text through the model and turns the outcome into a true or false commit result
 * for the view, with loading shown for the length of the request. onDestroy cancels OkGo requests
 * tagged with the model object.
 */
package com.dortaria.app.ui.personal.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.c.IFeedBackControl;
import com.dortaria.app.ui.personal.m.FeedBackModel;

public class FeedBackP implements IFeedBackControl.IFeedBackP{
    private IFeedBackControl.IFeedBackV view;
    private IFeedBackControl.IFeedBackM model;

    public FeedBackP(IFeedBackControl.IFeedBackV view) {
        this.view = view;
        model = new FeedBackModel();
    }

    @Override
    public void commitResult(String text) {
        view.showloading(true);
        // The text is forwarded as given; no empty or length check happens here.
        model.commitData(text, new JsonCallBack<String>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, String s) {
                view.setCommitResult(true);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                // Any error gives false, whether or not isNetError is set.
                view.setCommitResult(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}
