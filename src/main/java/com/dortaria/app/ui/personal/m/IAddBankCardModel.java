/*
 * Sends a new bank card for the logged-in member to the add-card endpoint, copying the holder
 * name, card type and card number from the given BankCardBean.
 */
package com.dortaria.app.ui.personal.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.personal.bean.BankCardBean;
import com.dortaria.app.ui.personal.c.IAddBankCardControl;

public class IAddBankCardModel implements IAddBankCardControl.IAddBankCardM {
    @Override
    public void commitAddBan(BankCardBean bankCardBean, String phone, JsonCallBack<String> jsonCallBack) {
        // The phone number is passed separately rather than read from the bean, so callers must
        // supply it; member id and token come from the shared Account.
        OkGo.<String>post(API.getRequest(API.PERSONAL_ADD_BANK_CARD)).params("memberId", Account.getAccount().getId())
                .params("cardUsername",bankCardBean.getCardUsername()).params("cardType",bankCardBean.getCardType())
                .params("card",bankCardBean.getCard()).params("cardTel",phone).params("token",Account.getAccount().getToken())
                .tag(this).execute(jsonCallBack);
    }
}
