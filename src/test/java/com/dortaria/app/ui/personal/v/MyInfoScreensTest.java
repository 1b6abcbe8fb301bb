/*
 * Exercises the info, feedback, settings and about screens of MyPersonalSecondBaseActivity, each
 * chosen by the fragment-type extra, against the stub server. The tests check the screen's own
 * result code and finishing state. They also check the state left in AccountManager, Account and
 * the server's member record.
 */
package com.dortaria.app.ui.personal.v;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.TestSupport;
import com.dortaria.app.net.API;
import com.dortaria.app.ui.commom.Account;
import com.dortaria.app.ui.commom.AccountManager;
import com.dortaria.app.ui.personal.PersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInfoScreensTest {

    /**
     * Builds and sets up the second-level screen that shows the fragment named by type.
     */
    private static Activity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPersonalSecondBaseActivity.class)
                .putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, type);
        return Robolectric.buildActivity(MyPersonalSecondBaseActivity.class, intent).setup().get();
    }

    @Test
    public void newNicknameShowsInTheMineHeaderAfterReturn() {
        TestSupport.login("13900890001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalFragment mine = PersonalFragment.getInstance();
        // commitNow attaches the fragment and creates its view immediately, so getView() is not
        // null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.getView().findViewById(R.id.fragment_personal_msg_ly).performClick();
        // The profile row starts the info screen for a result. That same intent builds the screen
        // here and later returns the result to the host.
        Intent info = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(MyPersonalSecondBaseActivity.class, info).setup().get();

        screen.findViewById(R.id.my_info_nickname_ly).performClick();
        // The nickname row opens an AlertDialog whose custom view is an EditText; the positive
        // button saves its text.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("新昵称");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The save is asynchronous, so the test waits for the local account to hold the new
        // nickname before checking the server record and the OK result.
        TestSupport.waitFor(() -> "新昵称".equals(AccountManager.getAccount().getNickName()));
        assertEquals("新昵称", TestSupport.server().member("13900890001").get("nickName"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Delivering the result to the host passes it to the fragment that asked, which must show
        // the new nickname in its header.
        shadowOf(host).receiveResult(info, Activity.RESULT_OK, null);
        assertEquals("新昵称", ((TextView) mine.getView().findViewById(R.id.personal_top_nickname_tv)).getText().toString());
    }

    @Test
    public void pickedHeadImageIsUploadedAndSetOnTheMember() throws Exception {
        TestSupport.login("13900890002");
        Activity screen = open("ACTION_TYPE_SECOND_MY_INFO");
        screen.findViewById(R.id.my_info_head_ly).performClick();
        // Tapping the head row starts an ACTION_GET_CONTENT picker for a result.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Bytes starting with the PNG signature prefix, written to a cache file that serves as the
        // picked image.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File picked = new File(screen.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), image);

        // Returning the file URI as the picker's result starts the upload.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Waits for the server's member record to hold the uploaded path, then checks that it has
        // the form upload/<digits>.png.
        TestSupport.waitFor(() -> !"".equals(TestSupport.server().member("13900890002").get("headSculpture")));
        String path = (String) TestSupport.server().member("13900890002").get("headSculpture");
        assertTrue(path, path.matches("upload/\\d+\\.png"));
        TestSupport.waitFor(() -> path.equals(AccountManager.getAccount().getHeadSculpture()));
        // Downloads the stored path through the image URL and expects exactly the bytes that were
        // picked.
        okhttp3.Request get = new okhttp3.Request.Builder().url(API.getImgLoadUrl(path)).build();
        assertArrayEquals(image, new okhttp3.OkHttpClient().newCall(get).execute().body().bytes());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void feedbackIsSentAndTheScreenReturnsOk() {
        TestSupport.login("13900890003");
        // Submitting typed text shows "感谢您的反馈", sets RESULT_OK and finishes the screen.
        Activity screen = open("ACTION_TYPE_SECOND_MY_FEED_BACK");
        ((EditText) screen.findViewById(R.id.feed_back_et)).setText("比分刷新再快一点");
        screen.findViewById(R.id.feed_back_commit_btn).performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        TestSupport.login("13900890004");
        Activity screen = open("ACTION_TYPE_SECOND_MY_FEED_BACK");
        // Submitting with the field left empty shows "提交失败" and keeps the screen open.
        screen.findViewById(R.id.feed_back_commit_btn).performClick();
        TestSupport.waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logOutClearsTheAccount() {
        TestSupport.login("13900890005");
        Activity screen = open("ACTION_TYPE_SECOND_SYSTEM_SETTING");
        // Logout clears both AccountManager and Account, returns RESULT_OK and finishes the
        // screen.
        screen.findViewById(R.id.system_setting_logout_btn).performClick();
        assertNull(AccountManager.getAccount());
        assertNull(Account.getAccount());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutShowsTheInstalledVersion() {
        Activity screen = open("ACTION_TYPE_SECOND_MY_ABOUT");
        // Needs no login; the label shows "当前版本：" followed by the installed version, 1.0.
        assertEquals("当前版本：1.0", ((TextView) screen.findViewById(R.id.about_version_tv)).getText().toString());
    }
}
