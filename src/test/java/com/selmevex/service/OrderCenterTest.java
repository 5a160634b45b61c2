/*
 * Checks the order centre screen, which nests a kind tab strip (rent, return) over a state tab
 * strip, each with a pager of pull-to-refresh lists. The static helpers orders, row and status are
 * shared by the other order tests. orders selects both tabs and returns the inner list, row finds
 * a shown row by its order number, and status flattens a row into its status plus its visible
 * buttons. serverPost changes server data directly with the signed-in token, and the tests check
 * paging, per-state buttons, missing fields, empty tabs and offline refresh.
 */
package com.selmevex.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.activity.OrderTabActivity;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderCenterTest extends ScreenTestBase {

    /** Taps the kind tab (0 租赁, 1 返还) and the state tab and returns that page's list. */
    static PullToRefreshListView orders(OrderTabActivity activity, int kind, int state) {
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(kind).select();
        // Each select() is followed by await(), so the page's list has loaded before it is looked
        // up.
        await();
        // Both levels use the ids tablayout and viewPager, so the inner ones must be found inside
        // the kind fragment's view and not through the activity.
        ViewPager outer = (ViewPager) activity.findViewById(R.id.viewPager);
        Fragment tab = ((FragmentPagerAdapter) outer.getAdapter()).getItem(kind);
        ((TabLayout) tab.getView().findViewById(R.id.tablayout)).getTabAt(state).select();
        await();
        ViewPager inner = (ViewPager) tab.getView().findViewById(R.id.viewPager);
        Fragment page = ((FragmentPagerAdapter) inner.getAdapter()).getItem(state);
        return (PullToRefreshListView) page.getView().findViewById(R.id.lv_list);
    }

    /** The shown row of the order, or null. */
    static View row(PullToRefreshListView list, String orderNum) {
        ListView rows = list.getRefreshableView();
        // Only attached child views are scanned, so an order scrolled off screen yields null just
        // like an unlisted one. The match is a substring of "订单编号 :" plus the number.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("订单编号 :" + orderNum)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The row's status text and its shown buttons, e.g. "待配送 配车". */
    static String status(PullToRefreshListView list, String orderNum) {
        View row = row(list, orderNum);
        assertNotNull(orderNum + " not listed", row);
        StringBuilder out = new StringBuilder(((TextView) row.findViewById(R.id.iv_status_by_order)).getText());
        // Hidden buttons add nothing, so a row without buttons gives only its status, e.g. "待配送".
        // A row with no state gives "".
        for (int id : new int[]{R.id.bt_order_status1, R.id.bt_order_status2, R.id.bt_order_status_3}) {
            TextView button = (TextView) row.findViewById(id);
            out.append(button.isShown() ? " " + button.getText() : "");
        }
        return out.toString();
    }

    /**
     * Calls the test server directly at the api.base.url system property, outside the app, so
     * signIn() must run first for the token. The body is sent as form data with the token
     * prepended.
     */
    static void serverPost(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("api.base.url") + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("token=" + PreferenceCache.getToken() + "&" + body).getBytes("UTF-8"));
        // The \A delimiter makes Scanner return the whole response body in one next() call, which
        // must contain "code":"0".
        assertTrue(new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"code\":\"0\""));
    }

    @Test
    public void ordersAreListedByKindAndStateAndPaged() throws Exception {
        signIn();
        OrderTabActivity activity = open(OrderTabActivity.class);
        String shown = texts(activity);
        // The kind labels come first, then the five state labels; orders() uses state indices 0 to
        // 4 in this order.
        assertTrue(shown, shown.contains("租赁订单\n返还订单\n全部\n已支付\n待配送\n待验收\n已完成"));

        PullToRefreshListView list = orders(activity, 0, 0);
        assertEquals(10, list.getRefreshableView().getCount());
        String first = texts(row(list, "ZL2024050001"));
        assertTrue(first, first.contains("杭州顺达物流有限公司\n已支付\n川字型塑料托盘\n型号 : CZ-1210") && first.contains("九脚型塑料托盘"));
        assertEquals("上拉刷新", list.getPullLabel(Mode.PULL_FROM_END));

        // The first page holds 10 rows, and the pull-up adds the remaining 4 for 14. A short page
        // marks the end, so a further pull-up queues no request and returns at once.
        assertTrue(list.performPullUpToRefresh());
        await();
        assertEquals(14, list.getRefreshableView().getCount());
        assertEquals("没有更多数据", list.getPullLabel(Mode.PULL_FROM_END));
        assertTrue(list.performPullUpToRefresh());
        assertEquals(0, OkGo.getInstance().pendingCount());
        assertFalse(list.isRefreshing());
        assertEquals(14, list.getRefreshableView().getCount());

        // Pull-down reloads from the first page, so the count drops back to 10 and the end label
        // resets.
        assertTrue(list.performPullDownToRefresh());
        await();
        assertEquals(10, list.getRefreshableView().getCount());
        assertEquals("上拉刷新", list.getPullLabel(Mode.PULL_FROM_END));

        list = orders(activity, 1, 2);
        assertEquals(3, list.getRefreshableView().getCount());
        assertEquals("待验收 验收", status(list, "HS2024050004"));
    }

    @Test
    public void rowsShowStatusButtonsAndBatchByStateAndDeliveryMode() throws Exception {
        signIn();
        OrderTabActivity activity = open(OrderTabActivity.class);
        PullToRefreshListView list = orders(activity, 0, 0);
        // ZL2024050001 has no batch block. The second batch is searched in the whole list's text
        // rather than in one row.
        assertEquals(View.GONE, row(list, "ZL2024050001").findViewById(R.id.ll_batch_number).getVisibility());
        assertTrue(texts(row(list, "ZL2024050002")).contains("第一批\n计划时间:\n2024-05-01"));
        assertTrue(texts(list).contains("第二批\n计划时间:\n2024-05-21"));

        assertEquals("已支付 出库", status(orders(activity, 0, 1), "ZL2024050003"));
        list = orders(activity, 0, 2);
        // Orders in the same state can differ in buttons: 07 shows "配车" and 08 shows none. The
        // buttons therefore depend on more than the tab.
        assertEquals("待配送 配车", status(list, "ZL2024050007"));
        assertEquals("待配送", status(list, "ZL2024050008"));
        list = orders(activity, 0, 3);
        assertEquals("待验收 联系司机", status(list, "ZL2024050009"));
        assertEquals("待验收 联系客户", status(list, "ZL2024050010"));
        assertEquals("已验收", status(orders(activity, 0, 4), "ZL2024050011"));

        list = orders(activity, 1, 1);
        assertEquals("待配送 配车", status(list, "HS2024050001"));
        assertEquals("待配送", status(list, "HS2024050003"));
        assertEquals("待验收 验收", status(orders(activity, 1, 2), "HS2024050005"));
        assertEquals("已验收 入库", status(orders(activity, 1, 3), "HS2024050007"));
        assertEquals("已入库", status(orders(activity, 1, 4), "HS2024050010"));
    }

    @Test
    public void rowsWithoutADeliveryModeOrStateStillShow() throws Exception {
        // The seed JSON is edited in place and handed to restart(), so only this test sees the
        // missing fields.
        JsonObject seed = seed();
        for (JsonElement element : seed.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            String orderNum = order.get("orderNum").getAsString();
            if (orderNum.equals("ZL2024050001")) {
                order.remove("state");
            } else if (orderNum.equals("ZL2024050006") || orderNum.equals("HS2024050001")) {
                order.remove("deliveryMode");
            }
        }
        restart(seed);
        signIn();
        OrderTabActivity activity = open(OrderTabActivity.class);
        // A row without a state still lists, with an empty status and no buttons.
        assertEquals("", status(orders(activity, 0, 0), "ZL2024050001"));
        assertEquals("待配送 配车", status(orders(activity, 0, 2), "ZL2024050006"));
        assertEquals("待配送 配车", status(orders(activity, 1, 1), "HS2024050001"));
    }

    @Test
    public void anEmptyStateTabSaysThereAreNoOrders() throws Exception {
        signIn();
        // Moving both accepted return orders into storage leaves the return state 3 tab empty.
        serverPost("api/branchAdmin/receiveOrder/inStorage", "orderId=R07&orderNum=HS2024050007");
        serverPost("api/branchAdmin/receiveOrder/inStorage", "orderId=R08&orderNum=HS2024050008");
        OrderTabActivity activity = open(OrderTabActivity.class);
        PullToRefreshListView list = orders(activity, 1, 3);
        assertEquals(0, list.getRefreshableView().getCount());
        assertTrue(texts(list).contains("您还没有相关订单"));
        // With zero rows, the end label already reports that there is no more data.
        assertEquals("没有更多数据", list.getPullLabel(Mode.PULL_FROM_END));
    }

    @Test
    public void offlineTheListTellsAndSendsNothing() throws Exception {
        signIn();
        OrderTabActivity activity = open(OrderTabActivity.class);
        PullToRefreshListView list = orders(activity, 0, 0);
        // A null active network makes the app see no connection. The refresh queues no request,
        // stops at once and leaves the list with 0 rows, so the ten rows loaded earlier are
        // cleared.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(list.performPullDownToRefresh());
        assertEquals(0, OkGo.getInstance().pendingCount());
        assertEquals("网络连接失败，请检查网络", toast());
        assertFalse(list.isRefreshing());
        assertEquals(0, list.getRefreshableView().getCount());
    }
}
