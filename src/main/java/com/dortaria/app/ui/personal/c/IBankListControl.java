/*
 * Contracts for the bank card list: loading a list of BankCardBean and cancelling one card by id.
 * The view gets the list and a separate success flag for a cancel, so a cancel result does not
 * carry an updated list.
 */
package com.dortaria.app.ui.personal.c;

import com.dortaria.app.base.IBasePresenter;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.BankCardBean;

import java.util.List;

public interface IBankListControl {
    interface BankListV extends IBasePresenter.BaseV {
        void setBankList(List<BankCardBean> list);

        void onCancelSuccess(boolean success);
    }

    interface BankListM {
        void requestBankListData(JsonCallBack<List<BankCardBean>> callBack);

        void requestCancelBankCard(String cardID, JsonCallBack<String> callBack);
    }

    interface BankListP extends IBasePresenter.BaseP {
        void startGetBanKlist();

        void onCancelBankCard(String cardId);
    }
}
