/*
 * Card list built on PersonalListFragment. createAdapter supplies each row's text and an unbind
 * button, and refresh asks BankListP for the list. The presenter answers through setBankList and
 * onCancelSuccess. Adding a card opens MyPersonalSecondBaseActivity with the add-card type, and
 * its RESULT_OK triggers a reload here.
 */
package com.dortaria.app.ui.personal.v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseRecyclerAdapter;
import com.dortaria.app.ui.personal.adapter.PersonalRowAdapter;
import com.dortaria.app.ui.personal.bean.BankCardBean;
import com.dortaria.app.ui.personal.c.IBankListControl;
import com.dortaria.app.ui.personal.p.BankListP;
import com.dortaria.app.widget.T;

import java.util.List;

/**
 * The member's cards: each row unbinds its card; the add button opens the add-card screen and
 * the list reloads when a card was added.
 */
public class BankCardListFragment extends PersonalListFragment<BankCardBean> implements IBankListControl.BankListV {
    /**
     * Request code checked in onActivityResult, so only results from the add-card launch can cause
     * a reload.
     */
    private static final int REQUEST_ADD = 12;
    /**
     * Wrapped in the base class's use(...), as the other list screens here do with their
     * presenters.
     */
    private final BankListP presenter = use(new BankListP(this));

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        super.initialView(view, savedInstanceState);
        View add = view.findViewById(R.id.fragment_personal_list_add);
        // The add button comes from the shared list layout and starts hidden from this screen's
        // point of view; this screen turns it on.
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyPersonalSecondBaseActivity.class);
                // This string must match a case in MyPersonalSecondBaseActivity.init, or the host
                // opens with no fragment.
                intent.putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_ADD_BANK_CARD");
                startActivityForResult(intent, REQUEST_ADD);
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<BankCardBean, ?> createAdapter() {
        return new PersonalRowAdapter<BankCardBean>() {
            @Override
            protected String title(BankCardBean bean) {
                // Holder and card type are joined by two spaces, e.g. holder "Lee" and type
                // "Debit" give "Lee  Debit".
                return bean.getCardUsername() + "  " + bean.getCardType();
            }

            @Override
            protected String sub(BankCardBean bean) {
                return bean.getCard();
            }

            @Override
            protected void bindButton(View button, final BankCardBean bean) {
                // Visibility is set on every bind, since rows are reused.
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unbinds by the card's id; the outcome comes back in onCancelSuccess.
                        presenter.onCancelBankCard(bean.getId());
                    }
                });
            }
        };
    }

    @Override
    protected void refresh() {
        presenter.startGetBanKlist();
    }

    @Override
    public void setBankList(List<BankCardBean> list) {
        setRows(list);
    }

    @Override
    public void onCancelSuccess(boolean success) {
        T.showShort(success ? R.string.personal_list_unbind_ok : R.string.personal_list_unbind_fail);
        if (success) {
            // After a successful unbind the list is reloaded so the removed card disappears; a
            // failure only toasts.
            refreshLayout.performRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed adds leave the list as it is.
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK) {
            refreshLayout.performRefresh();
        }
    }
}
