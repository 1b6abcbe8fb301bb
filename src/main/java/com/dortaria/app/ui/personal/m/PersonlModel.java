/*
 * Requests the logged-in account's money summary by posting its id and token, and delivers the
 * parsed PersonMoneyBean to the callback; tagging with the model lets pending requests be
 * cancelled by that tag.
 */
package com.dortaria.app.ui.personal.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.personal.bean.PersonMoneyBean;
import com.dortaria.app.ui.personal.c.IPersonalMoneyControl;

public class PersonlModel implements IPersonalMoneyControl.IPersonlM {
    @Override
    public void commitMoneydata(JsonCallBack<PersonMoneyBean> jsonCallBack) {
        OkGo.<PersonMoneyBean>post(API.getRequest(API.PERSONAL_MONEY)).params("id", Account.getAccount().getId())
                .params("token",Account.getAccount().getToken()).tag(this).execute(jsonCallBack);
    }
}
