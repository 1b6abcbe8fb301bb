/*
 * Runtime-permission flow bound to one support Fragment: add builds a de-duplicated list, request
 * filters it to the permissions not yet granted and either reports success at once or asks the
 * system, and onRequestPermissionsResult, which the fragment must forward, checks the answer
 * against that filtered list. The callback and the requested list are replaced on every request,
 * so a result is judged against the latest one.
 */
package com.dortaria.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects runtime permissions, asks for the missing ones through the fragment, and reports the
 * outcome once the fragment forwards onRequestPermissionsResult.
 */
public class PermissionHelper {
    /**
     * Results carrying any other request code are ignored, so the fragment can route other
     * requests through the same onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 1001;

    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();
    /**
     * Holds only the permissions still missing at the last request, so already granted ones can
     * never be reported as denied.
     */
    private List<String> requested = new ArrayList<>();
    private Callback callback;

    public PermissionHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void add(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
    }

    /**
     * When nothing is missing, the callback fires synchronously and no system dialog appears.
     */
    public void request(Callback callback) {
        this.callback = callback;
        requested = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasSelfPermissions(fragment.getContext(), permission)) {
                requested.add(permission);
            }
        }
        if (requested.isEmpty()) {
            callback.onPermissionAllow();
        } else {
            fragment.requestPermissions(requested.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * A requested permission missing from the result (a cancelled dialog) counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> results = Arrays.asList(permissions);
        List<String> denied = new ArrayList<>();
        boolean isAlwaysDenied = false;
        for (String permission : requested) {
            int i = results.indexOf(permission);
            if (i < 0 || i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // After a denial, shouldShowRequestPermissionRationale returns false when, for
                // example, the user chose not to be asked again; one such permission marks the
                // whole result as always-denied.
                if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                    isAlwaysDenied = true;
                }
            }
        }
        if (denied.isEmpty()) {
            callback.onPermissionAllow();
        } else {
            callback.onPermissionDenied(isAlwaysDenied, denied);
        }
    }

    public interface Callback {
        void onPermissionAllow();

        void onPermissionDenied(boolean isAlwaysDenied, @NonNull List<String> deniedPermissions);
    }
}
