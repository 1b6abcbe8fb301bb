/*
 * Commits single profile edits (sex, head image URL, nickname, signature and phone), each through
 * its own model call. All five methods follow one pattern: show loading, call the model, report
 * true on success or false on error to a matching view method, and hide loading in onFinish. The
 * calls share no state, so several may run at once, each with its own show and hide of the loading
 * indicator.
 */
package com.dortaria.app.ui.personal.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.c.IMyInfoControl;
import com.dortaria.app.ui.personal.m.MyInfoModel;

public class MyInfoP implements IMyInfoControl.IMyInfoP {
    private IMyInfoControl.IMyInfoV view;
    private IMyInfoControl.IMyInfoM model;


    public MyInfoP(IMyInfoControl.IMyInfoV view) {
        this.view = view;
        model = new MyInfoModel();
    }

    @Override
    public void changeSex(int sex) {
        view.showloading(true);
        // sex is forwarded as an int with no range check here.
        model.commitChangeSex(sex, new JsonCallBack<String>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, String s) {
                view.setChangeSexResult(true);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.setChangeSexResult(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void changeHeadimg(String url) {
        view.showloading(true);
        // Only the url string goes to the model; no file is handled here.
        model.commitHeadimgUrl(url, new JsonCallBack<String>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, String s) {
                view.setChangeHeadimgResult(true);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.setChangeHeadimgResult(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void commitChangenNickName(String nickname) {
        view.showloading(true);
        model.commitChangenNickName(nickname, new JsonCallBack<String>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, String s) {
                // The view method shares the presenter method's name but takes the boolean result,
                // true here and false in onError.
                view.commitChangenNickName(true);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.commitChangenNickName(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // As in each method here, onFinish closes the loading opened at the start,
                // whichever way the request ended.
                view.showloading(false);
            }
        });
    }

    @Override
    public void commitChangeSign(String sign) {
        view.showloading(true);
        model.commitChangeSign(sign, new JsonCallBack<String>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, String s) {
                view.commitChangeSign(true);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.commitChangeSign(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void commitChangePhone(String phone) {
        view.showloading(true);
        // The phone string goes to the model unchanged; no format check is done in this presenter.
        model.commitChangePhone(phone, new JsonCallBack<String>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, String s) {
                view.commitChangePhone(true);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.commitChangePhone(false);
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
        // Cancels OkGo requests tagged with the model object, the one instance used by all five
        // methods.
        OkGo.getInstance().cancelTag(model);
    }
}
