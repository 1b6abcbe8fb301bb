/*
 * Settings page whose whole root view acts as one button: any tap clears the stored account, sets
 * RESULT_OK on the host activity and finishes it.
 */
package com.dortaria.app.ui.personal.v;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;
import com.dortaria.app.ui.commom.AccountManager;

public class SystemSettingFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public int fragmentView() {
        return R.layout.fragment_system_setting;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The account is cleared before the result is set, so RESULT_OK is reported only once the
        // account is gone.
        AccountManager.clearAccount();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
