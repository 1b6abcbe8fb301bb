/*
 * Fetches the logged-in member's delivery address list, sending the account id under the lowercase
 * key memberid plus the token, and passes the parsed address beans to the callback.
 */
package com.dortaria.app.ui.personal.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.commom.address.AccountUserTakeGoodsAddressBean;
import com.dortaria.app.ui.personal.c.ITakeGoodsAddressControl;

import java.util.List;

public class TakeGoodsAddressModel implements ITakeGoodsAddressControl.ITakeGoodsAddressM {
    @Override
    public void requestTakeGoodsList(int pageNumber, JsonCallBack<List<AccountUserTakeGoodsAddressBean>> jsonCallBack) {
        OkGo.<List<AccountUserTakeGoodsAddressBean>>post(API.getRequest(API.TAKE_GOODS_LIST)).params("memberid", Account.getAccount().getId())
                .params("token",Account.getAccount().getToken()).tag(this).execute(jsonCallBack);
    }
}
