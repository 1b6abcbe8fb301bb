/*
 * Wraps two bank-card requests for the logged-in account: fetching its card list and removing one
 * card by its id. Both read the id and token from the shared Account when called and hand results
 * to the caller's callback.
 */
package com.dortaria.app.ui.personal.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.personal.bean.BankCardBean;
import com.dortaria.app.ui.personal.c.IBankListControl;

import java.util.List;

public class BankListModel implements IBankListControl.BankListM {
    @Override
    public void requestBankListData(JsonCallBack<List<BankCardBean>> jsonCallBack) {
        // Requests are tagged with this model instance, so OkGo can cancel them by that tag.
        OkGo.<List<BankCardBean>>post(API.getRequest(API.PERSONAL_BANK_LIST)).params("id",Account.getAccount().getId())
                .params("token",Account.getAccount().getToken()).tag(this).execute(jsonCallBack);
    }

    @Override
    public void requestCancelBankCard(String cardID, JsonCallBack<String> jsonCallBack) {

        OkGo.<String>post(API.getRequest(API.PERSONAL_CANCEL_BANK_CARD)).params("cardId",cardID).params("id",Account.getAccount().getId())
                .params("token",Account.getAccount().getToken()).tag(this).execute(jsonCallBack);
    }
}
