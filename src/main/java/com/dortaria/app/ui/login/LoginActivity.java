/*
 * Validates the phone and code fields and forwards them to LoginP, which answers through the
 * LoginV callbacks. Both buttons share one click handler: the phone must be non-empty for either,
 * and the code only for login. A successful code request disables the get-code button and runs a
 * one-second countdown for the expiry the presenter passes. The timer and the presenter are
 * released in onDestroy.
 */
package com.dortaria.app.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseActivity;
import com.dortaria.app.ui.login.c.ILoginControl;
import com.dortaria.app.ui.login.p.LoginP;
import com.dortaria.app.widget.T;

/**
 * Login with the phone number and an SMS code. Success returns RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements ILoginControl.LoginV, View.OnClickListener {

    private EditText evPhone;
    private EditText evCode;
    private TextView tvGetCode;
    private LoginP loginP;
    private CountDownTimer countDownTimer;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        showBackNavigation();
        setCenterTitle(getString(R.string.login_title));
        evPhone = contentView.findViewById(R.id.activity_login_phone_ev);
        evCode = contentView.findViewById(R.id.activity_login_code_ev);
        tvGetCode = contentView.findViewById(R.id.activity_login_get_code_btn);
        tvGetCode.setOnClickListener(this);
        contentView.findViewById(R.id.activity_login_btn).setOnClickListener(this);
        loginP = new LoginP(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is checked first because both buttons need it; any click on a view other than
        // the get-code button is treated as login.
        String phone = evPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.showShort(R.string.login_phone_hint);
            return;
        }
        if (v.getId() == R.id.activity_login_get_code_btn) {
            loginP.requestVerifyCode(phone);
        } else {
            String code = evCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                T.showShort(R.string.login_code_hint);
                return;
            }
            loginP.postLogin(phone, code);
        }
    }

    @Override
    public void setLoginSuccess(boolean success, String errorMsg) {
        if (success) {
            setResult(RESULT_OK);
            finish();
        } else if (!TextUtils.isEmpty(errorMsg)) {
            T.showShort(errorMsg);
        }
    }

    @Override
    public void setGetVerifyResult(boolean success, int expire) {
        if (!success) {
            return;
        }
        tvGetCode.setEnabled(false);
        // expire is in seconds: for example, 60 gives a 60000 ms timer ticking every 1000 ms, so
        // the label counts down from about 60 and the button is enabled again at the end.
        countDownTimer = new CountDownTimer(expire * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(getString(R.string.login_code_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText(R.string.login_get_code);
            }
        }.start();
    }

    @Override
    public void showloading(boolean isLoading) {
        showLoadingDialog(isLoading);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (loginP != null) {
            loginP.onDestroy();
        }
        super.onDestroy();
    }
}
