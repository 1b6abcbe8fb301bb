/*
 * Untitled two-button dialog: the call button dials the hotline number from resources with
 * ACTION_CALL, and either button closes the dialog.
 */
package com.dortaria.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.dortaria.app.R;

/**
 * Shows the hotline and dials it on confirmation. The caller checks CALL_PHONE first.
 */
public class CallPhoneDialog extends Dialog implements View.OnClickListener {
    public CallPhoneDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call_phone);
        findViewById(R.id.dialog_call_phone_call_btn).setOnClickListener(this);
        findViewById(R.id.dialog_call_phone_cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_call_phone_call_btn) {
            Uri tel = Uri.parse("tel:" + getContext().getString(R.string.hotline_number));
            // ACTION_CALL places the call directly without opening the dialer, so it needs
            // CALL_PHONE already granted; without it, startActivity throws SecurityException.
            getContext().startActivity(new Intent(Intent.ACTION_CALL, tel));
        }
        // Runs for both buttons, so cancel only dismisses.
        dismiss();
    }
}
