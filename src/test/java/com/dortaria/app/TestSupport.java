package com.dortaria.app;

import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.dortaria.app.server.StubServer;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.commom.AccountManager;
import com.dortaria.app.ui.commom.AccountMemberToken;
import com.google.gson.Gson;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the screen tests: the server stand-in, waiting for requests, logging in.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static StubServer server() {
        return StubServer.startOnce();
    }

    /**
     * Runs the main looper until the condition holds (requests finish on OkHttp's threads).
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until Glide has faded the loaded picture in over the placeholder, and returns it.
     */
    public static Bitmap picture(final ImageView view) {
        waitFor(() -> view.getDrawable() instanceof TransitionDrawable);
        return ((GlideBitmapDrawable) ((TransitionDrawable) view.getDrawable()).getDrawable(1).getCurrent()).getBitmap();
    }

    /**
     * Lets pending requests finish and their callbacks run.
     */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the phone in through the server stand-in and saves the account as LoginP does.
     */
    public static Account login(String phone) {
        AccountMemberToken data = new Gson().fromJson(server().login(phone), AccountMemberToken.class);
        Account account = data.getMember();
        account.setToken(data.getToken());
        Account.setAccount(account);
        AccountManager.saveAccount(account);
        return account;
    }
}
