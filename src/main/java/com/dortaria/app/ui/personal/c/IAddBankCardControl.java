/*
 * Groups the view, model and presenter contracts for adding a bank card. The presenter's commit
 * takes a card and a phone, the model posts them with a String callback, and the view gets a
 * success flag.
 */
package com.dortaria.app.ui.personal.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.BankCardBean;

public interface IAddBankCardControl {
    interface IAddBankCardV extends IBasePresenter.BaseV {
        void setCommitResult(boolean success);
    }

    interface IAddBankCardM {
        void commitAddBan(BankCardBean bankCardBean, String phone, JsonCallBack<String> callBack);
    }

    interface IAddBankCardP extends IBasePresenter.BaseP {
        void commit(BankCardBean bean, String phone);
    }
}
