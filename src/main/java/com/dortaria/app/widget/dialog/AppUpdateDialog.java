/*
 * Untitled dialog built from dialog_app_update. setBean stores the update info and shows its
 * version name through a formatted string. The button opens the bean's download URL with
 * ACTION_VIEW, then dismisses the dialog.
 */
package com.dortaria.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.ui.personal.bean.AppUpdateInfoBean;

/**
 * Shows the new version; the update button opens the download URL and closes the dialog.
 */
public class AppUpdateDialog extends Dialog {
    private final TextView tvVersion;
    private AppUpdateInfoBean bean;

    public AppUpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_update);
        tvVersion = findViewById(R.id.dialog_update_version_tv);
        // The listener reads the bean only when tapped, so setBean has to run before the button
        // can be used.
        findViewById(R.id.dialog_update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownloadUrl())));
                dismiss();
            }
        });
    }

    public void setBean(AppUpdateInfoBean bean) {
        this.bean = bean;
        // The version name fills the format argument of dialog_update_version.
        tvVersion.setText(getContext().getString(R.string.dialog_update_version, bean.getAppVersionName()));
    }
}
