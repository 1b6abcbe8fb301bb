/*
 * Requests an SMS code in LoginActivity against the test server, then logs in with the code the
 * server recorded for that phone or with a different six-digit code. requestCode waits until the
 * get-code button is disabled and shows its countdown, so the code has been issued before lastSms
 * reads it.
 */
package com.dortaria.app.ui.login;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.TestSupport;
import com.dortaria.app.server.StubServer;
import com.dortaria.app.ui.commom.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Taken once per test instance, as JUnit creates a new instance for each test.
     */
    private final StubServer server = TestSupport.server();

    private LoginActivity requestCode(final String phone) {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.activity_login_phone_ev)).setText(phone);
        final TextView getCode = (TextView) activity.findViewById(R.id.activity_login_get_code_btn);
        getCode.performClick();
        TestSupport.waitFor(() -> !getCode.isEnabled());
        assertEquals("60秒后重发", getCode.getText().toString());
        return activity;
    }

    private void login(final LoginActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.activity_login_code_ev)).setText(code);
        activity.findViewById(R.id.activity_login_btn).performClick();
    }

    @Test
    public void theSmsCodeLogsInAndSavesTheAccount() {
        // Each test uses its own phone number, so the code read by one test cannot come from
        // another.
        final LoginActivity activity = requestCode("13800000061");
        login(activity, server.lastSms("13800000061"));
        TestSupport.waitFor(activity::isFinishing);
        // A correct code is expected to finish the screen with RESULT_OK and store the account
        // with its phone and a non-empty token.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13800000061", AccountManager.getAccount().getPhone());
        assertFalse(AccountManager.getAccount().getToken().isEmpty());
    }

    @Test
    public void aWrongCodeShowsTheServersText() {
        LoginActivity activity = requestCode("13800000062");
        String code = server.lastSms("13800000062");
        // Picks whichever of two fixed codes differs from the issued one, so the code entered is
        // always wrong.
        login(activity, code.equals("000000") ? "000001" : "000000");
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the screen open and leaves AccountManager without an account.
        assertFalse(activity.isFinishing());
        assertNull(AccountManager.getAccount());
    }
}
