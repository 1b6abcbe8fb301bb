/*
 * Form screen for adding a bank card. The commit button reads four text fields, packs three into a
 * BankCardBean and passes it with the phone number to AddBankCardP. The presenter reports back
 * through showloading and setCommitResult.
 */
package com.dortaria.app.ui.personal.v;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;
import com.dortaria.app.ui.personal.bean.BankCardBean;
import com.dortaria.app.ui.personal.c.IAddBankCardControl;
import com.dortaria.app.ui.personal.p.AddBankCardP;
import com.dortaria.app.widget.T;

/**
 * Holder, card type, card number and phone go to the server; success returns RESULT_OK.
 */
public class AddBankCardFragment extends BaseFragment implements IAddBankCardControl.IAddBankCardV {
    /**
     * Created with the fragment, so it exists before initialView wires the button; onDestroy
     * passes the fragment's destruction on to it.
     */
    private final AddBankCardP presenter = new AddBankCardP(this);

    @Override
    public int fragmentView() {
        return R.layout.fragment_add_bank_card;
    }

    @Override
    public void initialView(final View view, Bundle savedInstanceState) {
        view.findViewById(R.id.fragment_add_bank_card_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankCardBean bean = new BankCardBean();
                bean.setCardUsername(text(view, R.id.fragment_add_bank_card_holder));
                bean.setCardType(text(view, R.id.fragment_add_bank_card_type));
                bean.setCard(text(view, R.id.fragment_add_bank_card_number));
                presenter.commit(bean, text(view, R.id.fragment_add_bank_card_phone));
            }
        });
    }

    /**
     * Trims surrounding spaces, so a field of blanks is sent as an empty string; the id must name
     * a TextView or the cast throws.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString().trim();
    }

    @Override
    public void setCommitResult(boolean success) {
        T.showShort(success ? R.string.personal_list_add_ok : R.string.personal_list_add_fail);
        // getActivity() is null once the fragment is detached, so the result and finish are
        // skipped then while the toast still shows.
        if (success && getActivity() != null) {
            // BankCardListFragment waits for this RESULT_OK to reload its list.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void showloading(boolean isLoading) {
        showLoadDialog(isLoading);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
