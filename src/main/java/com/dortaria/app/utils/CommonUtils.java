package com.dortaria.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.dortaria.app.APP;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    private static final String OCTET = "(?:25[0-5]|2[0-4]\\d|1?\\d?\\d)";
    private static final Pattern IPV4 = Pattern.compile("(?<!\\d)(?:" + OCTET + "\\.){3}" + OCTET + "(?!\\d)");

    /**
     * The first IPv4 address in the page, or "" when there is none.
     */
    public static String getIPFormHtmlData(String html) {
        if (html == null) {
            return "";
        }
        Matcher matcher = IPV4.matcher(html);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Opens the app's own settings page, where the user can grant a permission asked "never again".
     */
    public static void gotoPermission() {
        APP app = APP.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", app.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    /**
     * An amount with two decimals; "0.00" when empty or not a number.
     */
    public static String getFloatlastTwoPoion(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
