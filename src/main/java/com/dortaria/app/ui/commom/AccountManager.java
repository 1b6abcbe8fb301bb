/*
 * Static helpers over one private preferences file; getAccount rebuilds a fresh Account on each
 * call and does not touch Account's static slot.
 */
package com.dortaria.app.ui.commom;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortaria.app.APP;
import com.google.gson.Gson;

/**
 * Keeps the logged-in account as Gson text in SharedPreferences.
 */
public class AccountManager {
    private static final String NAME = "account";
    private static final String KEY = "account";

    private static SharedPreferences prefs() {
        // Needs APP.getApp(), so it works only once the Application has been created.
        return APP.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Account getAccount() {
        String json = prefs().getString(KEY, null);
        return json == null ? null : new Gson().fromJson(json, Account.class);
    }

    public static void saveAccount(Account account) {
        // apply writes to disk in the background, but a getAccount that follows already reads the
        // new value.
        prefs().edit().putString(KEY, new Gson().toJson(account)).apply();
    }

    public static void clearAccount() {
        prefs().edit().remove(KEY).apply();
        Account.setAccount(null);
    }
}
