/*
 * Wallet activity. init finds three text views, creates PersonlP and asks it once for the money
 * data, which arrives in setMoneydata. Both amounts go through CommonUtils.getFloatlastTwoPoion
 * before display, and the card text is shown as given.
 */
package com.dortaria.app.ui.personal.v;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseActivity;
import com.dortaria.app.ui.personal.bean.PersonMoneyBean;
import com.dortaria.app.ui.personal.c.IPersonalMoneyControl;
import com.dortaria.app.ui.personal.p.PersonlP;
import com.dortaria.app.utils.CommonUtils;
import com.dortaria.app.widget.T;

/**
 * The wallet: balance, today's income and the bank card, from PersonlP.
 */
public class MyTotalMoneyActivity extends BaseActivity implements IPersonalMoneyControl.IPersonlV {

    private TextView tvBalance;
    private TextView tvToday;
    private TextView tvCard;
    private PersonlP personlP;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_my_total_money;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        showBackNavigation();
        setCenterTitle(getString(R.string.personal_wallet_title));
        tvBalance = contentView.findViewById(R.id.activity_money_balance_tv);
        tvToday = contentView.findViewById(R.id.activity_money_today_tv);
        tvCard = contentView.findViewById(R.id.activity_money_card_tv);
        personlP = new PersonlP(this);
        // Fetched once when the activity is created; nothing on this screen reloads it.
        personlP.getMoney();
    }

    @Override
    public void setMoneydata(PersonMoneyBean bean) {
        // A null bean toasts the failure and leaves the fields as laid out.
        if (bean == null) {
            T.showShort(R.string.data_get_fail);
            return;
        }
        tvBalance.setText(CommonUtils.getFloatlastTwoPoion(bean.getBalance()));
        tvToday.setText(CommonUtils.getFloatlastTwoPoion(bean.getNewIncome()));
        tvCard.setText(bean.getBankcard());
    }

    @Override
    protected void onDestroy() {
        // personlP is null if init never ran.
        if (personlP != null) {
            personlP.onDestroy();
        }
        super.onDestroy();
    }
}
