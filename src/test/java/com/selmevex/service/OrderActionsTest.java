/*
 * Exercises the action buttons on order rows: assigning a vehicle, calling a driver or customer,
 * generating outbound and inbound plans, and opening a return receipt. Orders are reached through
 * OrderCenterTest.orders and row, which select a kind tab and a state tab and then find a row by
 * its order number. Each action is followed by its confirmation dialog, answered through answer(),
 * and by toasts or started activities read from the Robolectric shadows. Checks then refresh the
 * list or open the plan screens to see where the order went.
 */
package com.selmevex.service;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmevex.service.ui.activity.ConfigurationVehicleActivity;
import com.selmevex.service.ui.activity.InStockPlanTabActivity;
import com.selmevex.service.ui.activity.OrderTabActivity;
import com.selmevex.service.ui.activity.OutStockPlanTabActivity;
import com.selmevex.service.ui.activity.ReceiveTpActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.selmevex.service.OrderCenterTest.orders;
import static com.selmevex.service.OrderCenterTest.row;
import static com.selmevex.service.OrderCenterTest.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderActionsTest extends ScreenTestBase {

    /**
     * The row is looked up only among attached views, so a missing or scrolled-off order makes
     * this throw NullPointerException. The await() call lets the click's work finish before the
     * caller asserts.
     */
    private static void tap(PullToRefreshListView list, String orderNum, int button) {
        row(list, orderNum).findViewById(button).performClick();
        await();
    }

    /** Answers the system's permission screen for CALL_PHONE as the user would. */
    private static void answerPermission(Activity activity, boolean grant) {
        // The permission prompt arrives as a started activity, and reading it takes it off the
        // shadow's queue. Because of that, a later getNextStartedActivity sees only what the app
        // launches after the answer.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // The grant is recorded before the result is delivered, so any permission check made while
        // handling the result already sees it. On deny nothing is granted.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        // The names and results arrays are index-aligned, each holding one entry for CALL_PHONE.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CALL_PHONE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
    }

    /** Answers the latest dialog with its ok area and returns its title and message. */
    private static String answer() {
        // Only the most recent dialog is read, so this must follow the tap that opens it. Title
        // and content are joined by one space, e.g. "提示 您确定要生成出库单吗?".
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.tv_title)).getText() + " " + ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        dialog.findViewById(R.id.dialog_goRL).performClick();
        await();
        return title;
    }

    /** The text of a plan screen's first (pending) tab. */
    private static String pendingPlans(Activity plans) {
        ViewPager pager = (ViewPager) plans.findViewById(R.id.viewPager);
        // Tab 0 of the plan screen is the pending tab, and its fragment's view is read straight
        // from the adapter.
        return texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView());
    }

    @Test
    public void assigningAVehicleMovesTheOrderOn() throws Exception {
        signIn();
        OrderTabActivity activity = open(OrderTabActivity.class);
        // Kind 0, state 2 is the rent orders' "待配送" tab, where ZL2024050007 offers the "配车"
        // button.
        PullToRefreshListView list = orders(activity, 0, 2);
        tap(list, "ZL2024050007", R.id.bt_order_status_3);
        ConfigurationVehicleActivity vehicles = openNext(activity, ConfigurationVehicleActivity.class);
        ListView cars = ((PullToRefreshListView) vehicles.findViewById(R.id.lv_carList)).getRefreshableView();
        assertTrue(texts(cars.getChildAt(0)).contains("司机: 王师傅"));
        // The pick screen shows the car but hides its delete control.
        assertFalse(cars.getChildAt(0).findViewById(R.id.tv_car_delete).isShown());
        cars.getChildAt(0).findViewById(R.id.tv_car_pick).performClick();
        assertTrue(answer().startsWith("您确定要配车吗?"));
        assertEquals("配车成功", toast());
        assertTrue(vehicles.isFinishing());

        // After a refresh the order has left "待配送" and shows up under state 3 with a "联系司机"
        // button.
        list.performPullDownToRefresh();
        await();
        assertNull(row(list, "ZL2024050007"));
        assertEquals("待验收 联系司机", status(orders(activity, 0, 3), "ZL2024050007"));
    }

    @Test
    public void callingAsksForThePhonePermissionThenDials() throws Exception {
        signIn();
        OrderTabActivity activity = open(OrderTabActivity.class);
        PullToRefreshListView list = orders(activity, 0, 3);
        // On state 3, bt_order_status1 is the "联系司机" button, and its dialog shows the driver's
        // number.
        tap(list, "ZL2024050009", R.id.bt_order_status1);
        assertTrue(answer().startsWith("电话: 13900000001"));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The deny path shows a toast and starts no call.
        answerPermission(activity, false);
        assertEquals("拨打电话权限被禁止！", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second tap asks again, and this time the permission is granted, so the next started
        // activity is the ACTION_CALL intent.
        tap(list, "ZL2024050009", R.id.bt_order_status1);
        answer();
        answerPermission(activity, true);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        // The permission is still held from the previous grant, so calling the customer skips the
        // prompt and the call intent is the very next started activity.
        tap(list, "ZL2024050010", R.id.bt_order_status2);
        assertTrue(answer().startsWith("电话: 13800000002"));
        assertEquals("tel:13800000002", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void outboundAndInboundTurnOrdersIntoPlans() throws Exception {
        signIn();
        OrderTabActivity activity = open(OrderTabActivity.class);
        // State 1 is "已支付", where the third button generates an outbound plan.
        PullToRefreshListView list = orders(activity, 0, 1);
        tap(list, "ZL2024050001", R.id.bt_order_status_3);
        assertEquals("提示 您确定要生成出库单吗?", answer());
        assertEquals("出库单已生成", toast());
        // The row stays listed but now reads "待出库" with no buttons shown.
        assertEquals("待出库", status(list, "ZL2024050001"));
        String pending = pendingPlans(open(OutStockPlanTabActivity.class));
        assertTrue(pending, pending.contains("订单编号 :ZL2024050001"));

        // On the return kind's state 3 tab, HS2024050007 shows "已验收" with an "入库" button.
        list = orders(activity, 1, 3);
        tap(list, "HS2024050007", R.id.bt_order_status_3);
        assertEquals("提示 您确定要生成入库单吗?", answer());
        assertEquals("入库单已生成", toast());
        assertEquals("待入库", status(list, "HS2024050007"));
        pending = pendingPlans(open(InStockPlanTabActivity.class));
        assertTrue(pending, pending.contains("订单编号 :HS2024050007"));
    }

    @Test
    public void checkingALockedReturnOrderShowsWhyAndOthersOpenTheReceipt() throws Exception {
        signIn();
        OrderTabActivity activity = open(OrderTabActivity.class);
        // Return state 2 lists "待验收" rows whose third button opens the receipt.
        PullToRefreshListView list = orders(activity, 1, 2);
        // HS2024050006 is held by someone else, so only a toast appears and nothing is started.
        tap(list, "HS2024050006", R.id.bt_order_status_3);
        assertEquals("该订单正在由其他人员处理", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(list, "HS2024050005", R.id.bt_order_status_3);
        Intent receipt = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveTpActivity.class.getName(), receipt.getComponent().getClassName());
        // The receipt is opened with the order's id, "R05", and not its order number.
        assertEquals("R05", receipt.getStringExtra("orderId"));
    }
}
