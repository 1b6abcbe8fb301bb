/*
 * Tests the order list opened with a selection type, the receipt confirmation that moves an order
 * between lists, and the pay screen started from an unpaid order. Each member's orders come from
 * the stub server. rows() waits for the list to load and lay out its children before any item view
 * or adapter entry is read.
 */
package com.dortaria.app.ui.personal.v;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortaria.app.R;
import com.dortaria.app.TestSupport;
import com.dortaria.app.base.BaseRecyclerAdapter;
import com.dortaria.app.ui.commom.pay.v.PayActivity;
import com.dortaria.app.ui.personal.bean.MyOrderListBean;
import com.dortaria.app.widget.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    /**
     * Puts selType in the ACTION_SEL_TYPE extra. In these tests, 1 lists an unpaid order, 2 one
     * waiting to ship, 3 a shipped one, 4 done orders, and 0 four orders for the first member.
     */
    private static Activity orders(int selType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPersonalSecondBaseActivity.class)
                .putExtra(MyPersonalSecondBaseActivity.ACTION_TYPE_SECOND_FRAGMENT, "ACTION_TYPE_SECOND_MY_ORDER")
                .putExtra(MyPersonalSecondBaseActivity.ACTION_SEL_TYPE, selType);
        return Robolectric.buildActivity(MyPersonalSecondBaseActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static BaseRecyclerAdapter<MyOrderListBean, ?> rows(Activity screen, int count) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.order_list_view);
        // Waits until the adapter holds count items and the list has child views exactly when
        // count is above zero. Item views then exist before text() reads them, or are gone when
        // the list should be empty.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count && (count == 0) == (list.getChildCount() == 0));
        return (BaseRecyclerAdapter<MyOrderListBean, ?>) list.getAdapter();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrdersOfTheChosenState() {
        TestSupport.login("13900890011");
        Activity toShip = orders(2);
        rows(toShip, 1);
        assertEquals("比赛用球 5号", text(toShip, R.id.order_item_name_tv));
        assertEquals("待发货", text(toShip, R.id.order_item_state_tv));
        // An order waiting to ship has no action button.
        assertEquals(View.GONE, toShip.findViewById(R.id.order_item_action_btn).getVisibility());
        rows(orders(0), 4);
    }

    @Test
    public void confirmingReceiptMovesAShippedOrderToDone() {
        TestSupport.login("13900890012");
        Activity shipped = orders(3);
        rows(shipped, 1);
        assertEquals("确认收货", text(shipped, R.id.order_item_action_btn));
        // Confirming receipt removes the order from the shipped list and shows the empty view; the
        // done list then has two orders.
        shipped.findViewById(R.id.order_item_action_btn).performClick();
        rows(shipped, 0);
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.order_list_no_data).getVisibility());
        BaseRecyclerAdapter<MyOrderListBean, ?> done = rows(orders(4), 2);
        assertEquals("篮球鞋 实战款", done.getItem(0).getGoodsName());
    }

    @Test
    public void payShowsTheServerPageAndTheOrderStaysUnpaid() {
        TestSupport.login("13900890013");
        Activity unpaid = orders(1);
        BaseRecyclerAdapter<MyOrderListBean, ?> adapter = rows(unpaid, 1);
        String number = adapter.getItem(0).getOrderNumber();
        unpaid.findViewById(R.id.order_item_action_btn).performClick();
        // The pay button starts PayActivity for a result, with the order number as an extra.
        Intent payIntent = shadowOf(unpaid).getNextStartedActivityForResult().intent;
        assertEquals(number, payIntent.getStringExtra(PayActivity.ORDER_NUMBER));

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        // Reaches the platform WebView behind X5WebView, so the shadow can report the HTML passed
        // to loadDataWithBaseURL, which should include the order number.
        ShadowWebView web = shadowOf((android.webkit.WebView) ((X5WebView) pay.findViewById(R.id.pay_webview)).getView());
        TestSupport.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("订单号：" + number));

        // Emptying the adapter first means the row seen after the cancelled result can only come
        // from a reload.
        adapter.clearData();
        shadowOf(unpaid).receiveResult(payIntent, Activity.RESULT_CANCELED, null);
        rows(unpaid, 1);
        assertEquals(number, adapter.getItem(0).getOrderNumber());
        // A cancelled payment leaves the order unpaid.
        assertEquals("待付款", text(unpaid, R.id.order_item_state_tv));
    }

    @Test
    public void payWithoutAPageToastsAndCloses() {
        TestSupport.login("13900890014");
        // The order number "DD-none" gets no pay page, so the screen shows "获取支付信息失败" and
        // finishes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra(PayActivity.ORDER_NUMBER, "DD-none");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TestSupport.waitFor(pay::isFinishing);
        assertEquals("获取支付信息失败", ShadowToast.getTextOfLatestToast());
    }
}
