/*
 * Shows the about screen, putting the installed app's version name into the about_version string.
 */
package com.dortaria.app.ui.personal.v;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.base.BaseFragment;

public class AboutFragment extends BaseFragment {
    @Override
    public int fragmentView() {
        return R.layout.fragment_about;
    }

    @Override
    public void initialView(View view, Bundle savedInstanceState) {
        String version;
        try {
            // The version is read from the package info of this app's own package name at runtime.
            version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be found, the version shows as empty and the screen still
            // opens.
            version = "";
        }
        ((TextView) view.findViewById(R.id.about_version_tv)).setText(getString(R.string.about_version, version));
    }
}
