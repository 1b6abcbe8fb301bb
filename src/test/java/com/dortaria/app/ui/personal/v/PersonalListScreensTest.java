/*
 * Covers list screens of MyPersonalSecondBaseActivity backed by the stub server: adding, rejecting
 * and unbinding bank cards, the end of the like list's paging, and addresses. The helpers build
 * screens from a fragment-type extra or from an intent the app started, and type into fields.
 * waitForRows waits until a RecyclerView both holds and lays out a given number of rows.
 */
package com.dortaria.app.ui.personal.v;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalListScreensTest {

    @Before
    public void setUp() {
        // Obtains the stub server before any screen in this file is built.
        TestSupport.server();
    }

    /**
     * Builds the screen from an intent the app itself started, keeping its extras.
     */
    private static MyPersonalSecondBaseActivity start(Intent intent) {
        return Robolectric.buildActivity(MyPersonalSecondBaseActivity.class, intent).setup().get();
    }

    private static MyPersonalSecondBaseActivity start(String type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), MyPersonalSecondBaseActivity.class)
                .putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, type));
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.fragment_personal_list_view);
    }

    /**
     * Checks both the adapter count and the child count, so rows are bound before rowText reads
     * them. With 0, it also waits for old rows to be removed.
     */
    private static void waitForRows(final Activity activity, final int count) {
        TestSupport.waitFor(() -> list(activity).getAdapter().getItemCount() == count
                && list(activity).getChildCount() == count);
    }

    private static String rowText(Activity activity, int position, int id) {
        return ((TextView) list(activity).getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly on the field, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addsThenUnbindsACard() {
        String phone = "13800007001";
        TestSupport.login(phone);
        MyPersonalSecondBaseActivity cards = start("ACTION_TYPE_SECOND_MY_BANK_CARD");
        waitForRows(cards, 0);
        // The add button starts the add-card screen for a result. That intent builds the screen
        // and later carries the result back to the card list.
        cards.findViewById(R.id.fragment_personal_list_add).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(cards).getNextStartedActivityForResult();
        MyPersonalSecondBaseActivity add = start(forResult.intent);
        type(add, R.id.fragment_add_bank_card_holder, "李雷");
        type(add, R.id.fragment_add_bank_card_type, "储蓄卡");
        type(add, R.id.fragment_add_bank_card_number, "6222020200112233");
        type(add, R.id.fragment_add_bank_card_phone, "13800007001");
        add.findViewById(R.id.fragment_add_bank_card_commit).performClick();
        TestSupport.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The server's card count for the member becomes "1" once the add succeeds.
        assertEquals("1", TestSupport.server().member(phone).get("bankCardNum"));

        // Returning RESULT_OK makes the card list reload. The new card's title joins holder and
        // type with two spaces.
        shadowOf(cards).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        waitForRows(cards, 1);
        assertEquals("李雷  储蓄卡", rowText(cards, 0, R.id.adapter_personal_row_title));
        assertEquals("6222020200112233", rowText(cards, 0, R.id.adapter_personal_row_sub));
        // The row's button unbinds the card: the list empties and the server count drops to "0".
        list(cards).getChildAt(0).findViewById(R.id.adapter_personal_row_btn).performClick();
        waitForRows(cards, 0);
        assertEquals("0", TestSupport.server().member(phone).get("bankCardNum"));
    }

    @Test
    public void addCardRejectedByTheServerStaysOpen() {
        TestSupport.login("13800007002");
        MyPersonalSecondBaseActivity add = start("ACTION_TYPE_SECOND_MY_ADD_BANK_CARD");
        type(add, R.id.fragment_add_bank_card_holder, "李雷");
        // Only the holder is filled in, so the server rejects the card; the screen shows "添加失败"
        // and stays open.
        add.findViewById(R.id.fragment_add_bank_card_commit).performClick();
        TestSupport.waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, add.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp-h120dp")
    public void likeListPagedPastItsLastPageShowsTheNoMoreHint() {
        TestSupport.login("13800007003");
        MyPersonalSecondBaseActivity likes = start("ACTION_TYPE_SECOND_MY_LIKE");
        TestSupport.waitFor(() -> list(likes).getAdapter().getItemCount() == 3);
        list(likes).scrollBy(0, 2000);
        // Paging past the last page shows "没有更多数据了" and adds no rows.
        TestSupport.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list(likes).getAdapter().getItemCount());
    }

    @Test
    public void showsTheMembersAddresses() {
        TestSupport.login("13800007004");
        MyPersonalSecondBaseActivity addresses = start("ACTION_TYPE_SECOND_MY_ADDRESS");
        waitForRows(addresses, 1);
        // The row title joins name and phone with two spaces; the subtitle joins province, city,
        // district and street with single spaces.
        assertEquals("张伟  13800007004", rowText(addresses, 0, R.id.adapter_personal_row_title));
        assertEquals("广东省 深圳市 南山区 科技园南路18号", rowText(addresses, 0, R.id.adapter_personal_row_sub));
    }
}
