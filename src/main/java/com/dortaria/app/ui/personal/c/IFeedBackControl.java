/*
 * Contracts for sending feedback text: the presenter takes the text, the model posts it with a
 * String callback, and the view gets a success flag.
 */
package com.dortaria.app.ui.personal.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;

public interface IFeedBackControl {
    interface IFeedBackV extends IBasePresenter.BaseV {
        void setCommitResult(boolean success);
    }

    interface IFeedBackM {
        void commitData(String feedback, JsonCallBack<String> callBack);
    }

    interface IFeedBackP extends IBasePresenter.BaseP {
        void commitResult(String text);
    }
}
