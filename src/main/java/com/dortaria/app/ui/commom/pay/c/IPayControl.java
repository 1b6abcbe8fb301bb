package com.dortaria.app.ui.commom.pay.c;

import com.lzy.okgo.callback.AbsCallback;
import com.dortaria.app.base.IBasePresenter;

import java.util.Map;

/**
 * Contract for the payment screen: the view shows the result page, the presenter submits the
 * payment, and the model sends the requests.
 */
public interface IPayControl {

    interface PayV extends IBasePresenter.BaseV {
        void setPayResultHtml(String html);
    }

    interface PayP extends IBasePresenter.BaseP {
        /**
         *
         * 提交支付请求
         * @param stringStringMap
         */
         void commitPay(Map<String,String> stringStringMap);
    }

    interface PayM {
        void commitPay(Map<String,String> map, AbsCallback<String> jsonCallBack);

        /**
         * Posts directly to url as the full URL, with no form parameters.
         */
        void payCommit(String url, AbsCallback<String> jsonCallBack);
    }
}
