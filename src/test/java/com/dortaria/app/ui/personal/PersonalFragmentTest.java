/*
 * Drives the "mine" tab of MainActivity against the stub server: logged-out entries that lead to
 * login, logged-in rows that open their screens, the ad, the update check with and without a
 * device location, and the hotline call. Most tests call openMine() first, and it sets controller
 * and activity for the other helpers. setUp clears the account and sets the server's app version
 * to "2", so each test starts logged out with that version on offer.
 */
package com.dortaria.app.ui.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.APSService;
import com.dortaria.app.APP;
import com.dortaria.app.R;
import com.dortaria.app.TestSupport;
import com.dortaria.app.base.WebViewActivity;
import com.dortaria.app.net.API;
import com.dortaria.app.server.StubServer;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.login.LoginActivity;
import com.dortaria.app.ui.maintab.MainActivity;
import com.dortaria.app.ui.personal.v.MyPersonalSecondBaseActivity;
import com.dortaria.app.ui.personal.v.MyTotalMoneyActivity;
import com.dortaria.app.widget.dialog.AppUpdateDialog;
import com.dortaria.app.widget.dialog.CallPhoneDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    /**
     * The stub server object for this test instance; the update tests change its version through
     * it.
     */
    private final StubServer server = TestSupport.server();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        Account.setAccount(null);
        server.setAppVersion("2");
    }

    private void openMine() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        final ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.main_bottom_tab_ly);
        // The bar is built asynchronously, so three tabs mean the navigation list arrived. Tapping
        // index 2 opens the personal fragment, and the test then waits for its list layout.
        TestSupport.waitFor(() -> tabs.getChildCount() == 3);
        tabs.getChildAt(2).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.fragment_personal_list_ly) != null);
    }

    /**
     * Matches only direct TextView children of the list by exact text, so titles inside nested
     * layouts are not found; fails with the missing title.
     */
    private View row(String title) {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.fragment_personal_list_ly);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && title.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError(title);
    }

    /**
     * Idling the main looper runs work the click posted, such as starting an activity or showing a
     * dialog, before the test checks for it.
     */
    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        tap(activity.findViewById(id));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started activity from the shadow's queue, so each call checks the next launch
     * in order; fails if its class differs.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Dialog shownDialog(Class<? extends Dialog> type) {
        TestSupport.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A location with only its city set, which the update-check tests feed in as the app's current
     * location.
     */
    private static AMapLocation location(String city) {
        AMapLocation location = new AMapLocation("gps");
        location.setCity(city);
        return location;
    }

    private void assertFigures(String nickName) {
        // Total money is loaded from the server for the logged-in member, so the test waits on it
        // and then reads the other values directly.
        TestSupport.waitFor(() -> "1288.50".equals(text(R.id.fragment_personal_total_money)));
        assertEquals("36.80", text(R.id.fragment_personal_today_money));
        assertEquals("0", text(R.id.fragment_personal_bank_card_num_tv));
        assertEquals(nickName, text(R.id.personal_top_nickname_tv));
    }

    @Test
    public void loggedOutEntriesOpenLoginAndItsResultShowsTheMember() {
        openMine();
        assertEquals("点击登录", text(R.id.personal_top_nickname_tv));
        Intent login = null;
        // With no account set, each of these entries should start LoginActivity for a result.
        for (View entry : Arrays.asList(activity.findViewById(R.id.fragment_personal_like_tv),
                activity.findViewById(R.id.fragment_personal_todaymoney_ly), row("待付款"), row("意见反馈"), row("个人资料"))) {
            tap(entry);
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
            // A support fragment's request code reaches the activity with the fragment's index in
            // the upper 16 bits, so only the low 16 bits hold the code 11.
            assertEquals(11, next.requestCode & 0xffff);
            login = next.intent;
        }
        // Pausing and stopping, then delivering the result before start and resume, follows the
        // order Android uses when returning from another screen, so the fragment sees the new
        // login as it comes back.
        controller.pause().stop();
        TestSupport.login("13800000072");
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        controller.start().resume();
        // After login the header shows the member's figures and nickname instead of "点击登录".
        assertFigures("球迷0072");
    }

    @Test
    public void loggedInRowsOpenTheirScreens() {
        TestSupport.login("13800000071");
        openMine();
        assertFigures("球迷0071");
        tap(R.id.fragment_personal_todaymoney_ly);
        started(MyTotalMoneyActivity.class);
        tap(row("已发货"));
        Intent order = started(MyPersonalSecondBaseActivity.class);
        assertEquals("ACTION_TYPE_SECOND_MY_ORDER", order.getStringExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT));
        // The "已发货" row opens the order list with 3 as the selection-type extra.
        assertEquals(3, order.getIntExtra(MyPersonalSecondBaseActivity.ACTION_SEL_TYPE, -1));
        tap(row("收货地址"));
        assertEquals("ACTION_TYPE_SECOND_MY_ADDRESS", started(MyPersonalSecondBaseActivity.class)
                .getStringExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAdShowsItsPictureAndOpensItsLink() {
        openMine();
        final View ad = activity.findViewById(R.id.personal_new_ly);
        // Native graphics mode makes the ad bitmap hold real pixels, so its top-left pixel can be
        // compared with an exact colour.
        assertEquals(0xFFF57C00, TestSupport.picture((ImageView) ad).getPixel(0, 0));
        tap(ad);
        Intent web = started(WebViewActivity.class);
        assertEquals("https://app.example/activity/1", web.getStringExtra(WebViewActivity.WEB_URL));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() {
        // With a location already set, the check asks the server at once; version "2" from setUp
        // makes the dialog show "最新版本：2.0".
        APP.getApp().setLocation(location("深圳市"));
        openMine();
        row("检查更新").performClick();
        Dialog dialog = shownDialog(AppUpdateDialog.class);
        assertEquals("最新版本：2.0", ((TextView) dialog.findViewById(R.id.dialog_update_version_tv)).getText().toString());
    }

    @Test
    public void theSameVersionShowsTheHint() {
        // With version "1", the check ends with the "已是最新版本" toast instead.
        server.setAppVersion("1");
        APP.getApp().setLocation(location("深圳市"));
        openMine();
        row("检查更新").performClick();
        TestSupport.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutALocationTheDeviceIsLocatedFirst() {
        openMine();
        row("检查更新").performClick();
        // No location is set, so the check first requests the fine-location permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // The shadow application is granted the permissions and the result is delivered by hand,
        // because Robolectric calls onRequestPermissionsResult only when the test does.
        shadowOf(APP.getApp()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Granting starts the AMap location service. The test then feeds a fix through the app's
        // listener, which stores it and lets the check go on to the dialog.
        TestSupport.waitFor(() -> shadowOf(APP.getApp()).peekNextStartedService() != null);
        assertEquals(APSService.class.getName(), shadowOf(APP.getApp()).peekNextStartedService().getComponent().getClassName());
        AMapLocation located = location("广州市");
        APP.getApp().getAppLocation().onLocationChanged(located);
        assertEquals(located, APP.getApp().getLocation());
        shownDialog(AppUpdateDialog.class);
    }

    private void checkUpdateWithTheLocationDenied() {
        openMine();
        row("检查更新").performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Denies every requested permission, so the check cannot use the device location.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
    }

    @Test
    public void aDeniedLocationLooksUpTheAddressOnTheServerThenChecks() {
        checkUpdateWithTheLocationDenied();
        shownDialog(AppUpdateDialog.class);
        // After the denial the address is looked up on the server; a log under tag "11" ending in
        // the loopback address shows that lookup ran before the dialog appeared.
        assertTrue(ShadowLog.getLogsForTag("11").stream().anyMatch(log -> log.msg.endsWith("MyNetIp...127.0.0.1")));
    }

    @Test
    public void aFailedAddressLookupEndsTheCheckWithTheHint() {
        // The old value is saved so finally can restore it for later tests.
        String lookup = System.getProperty("app.ip.lookup");
        // Points the lookup at a path on the app host that this test expects to fail.
        System.setProperty("app.ip.lookup", API.HOST + "/none");
        try {
            checkUpdateWithTheLocationDenied();
            TestSupport.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            // A failed lookup ends with the same hint as an up-to-date version, and no update
            // dialog is left showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("app.ip.lookup", lookup);
        }
    }

    @Test
    public void theHotlineAsksForThePermissionThenCallsTheNumber() {
        openMine();
        tap(row("客服热线"));
        // The first tap, without CALL_PHONE, only requests the permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(APP.getApp()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the second tap opens the call dialog, and its call
        // button starts an ACTION_CALL intent with the hotline's tel: URI.
        tap(row("客服热线"));
        tap(shownDialog(CallPhoneDialog.class).findViewById(R.id.dialog_call_phone_call_btn));
        Intent call = shadowOf(APP.getApp()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-8888", call.getDataString());
    }
}
