/*
 * Tests the inbound plan tabs. The pending tab opens plans only after the hold check, and the done
 * tab opens them read-only. The add form creates a pending plan and validates its fields. Paging
 * stops after a short page and sends nothing offline. The static list, row and network helpers are
 * shared with InBoundDetailsTest.
 */
package com.selmevex.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.selmevex.service.ui.activity.AddInOrderActivity;
import com.selmevex.service.ui.activity.InBoundDetailsActivity;
import com.selmevex.service.ui.activity.InStockPlanTabActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InStockPlanTest extends ScreenTestBase {

    /**
     * Tab 0 is the pending list and tab 1 the done list. The list is looked up in the fragment's
     * view, so that view must already exist.
     */
    static PullToRefreshListView list(Activity tabs, int tab) {
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.viewPager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return (PullToRefreshListView) page.findViewById(R.id.lv_list);
    }

    static View row(PullToRefreshListView list, int position) {
        ListView rows = list.getRefreshableView();
        // ListView children exist only for laid-out rows and are indexed from the first visible
        // one. With position 3 and first visible 2, child 1 is returned; rows off screen give
        // null.
        return rows.getChildAt(position - rows.getFirstVisiblePosition());
    }

    /** Sets the active network (null = offline) and returns the one before. */
    static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returning the previous network lets a caller go offline and later restore it, as
        // network(null) followed by network(online) does.
        NetworkInfo before = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(info);
        return before;
    }

    @Test
    public void pendingPlansOpenAfterTheCheckAndDonePlansOpenReadOnly() throws Exception {
        signIn();
        InStockPlanTabActivity tabs = open(InStockPlanTabActivity.class);
        PullToRefreshListView pending = list(tabs, 0);
        String shown = texts(pending);
        assertTrue(shown, shown.contains("待入库") && shown.contains("订单编号 :HS2024050009") && shown.contains("入库编号 :RK0004"));

        // Row 3 is held by someone else, so the check refuses it with a toast and starts nothing.
        row(pending, 3).findViewById(R.id.bt_order_status).performClick();
        await();
        assertEquals("该入库单正在由其他人员处理", toast());
        assertNull(shadowOf(tabs).getNextStartedActivity());

        row(pending, 0).findViewById(R.id.bt_order_status).performClick();
        await();
        InBoundDetailsActivity details = openNext(tabs, InBoundDetailsActivity.class);
        // A pending plan opens with from "1" and a visible commit button.
        assertEquals("1", details.getIntent().getStringExtra("from"));
        assertTrue(details.findViewById(R.id.tv_commit).isShown());
        assertTrue(texts(details).contains("PB-1208"));

        PullToRefreshListView done = list(tabs, 1);
        shown = texts(row(done, 0));
        assertTrue(shown, shown.contains("已入库") && shown.contains("操作人: 张明"));
        // A done row opens directly from its info area, with the scan buttons and commit hidden.
        row(done, 0).findViewById(R.id.l_item_info).performClick();
        InBoundDetailsActivity readOnly = openNext(tabs, InBoundDetailsActivity.class);
        assertFalse(readOnly.findViewById(R.id.ll_bt).isShown());
        assertFalse(readOnly.findViewById(R.id.tv_commit).isShown());
        assertTrue(texts(readOnly).contains("HS2024050010"));
    }

    @Test
    public void aNewInboundPlanIsListedAsPending() throws Exception {
        signIn();
        InStockPlanTabActivity tabs = open(InStockPlanTabActivity.class);
        click(tabs, R.id.tv_header_right);
        AddInOrderActivity add = openNext(tabs, AddInOrderActivity.class);
        TextView model = (TextView) add.findViewById(R.id.et_carmodel);
        // The form preselects CZ-1210 as the model.
        assertEquals("CZ-1210", model.getText().toString());

        click(add, R.id.et_carmodel);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The model picker lists twelve models, and choosing index 2 fills TZ-1210.
        assertEquals(12, shadowOf(picker).getItems().length);
        shadowOf(picker).clickOnItem(2);
        assertEquals("TZ-1210", model.getText().toString());

        click(add, R.id.et_plan_in_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is 0-based, so (2024, 5, 1) is 1 June and the field shows 2024-06-01.
        date.updateDate(2024, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await();
        assertEquals("2024-06-01", ((TextView) add.findViewById(R.id.et_plan_in_time)).getText().toString());

        ((TextView) add.findViewById(R.id.et_carnum)).setText("3");
        click(add, R.id.bt_confirm);
        assertEquals("入库计划添加成功", toast());
        assertTrue(add.isFinishing());

        PullToRefreshListView pending = list(tabs, 0);
        pending.performPullDownToRefresh();
        await();
        String shown = texts(row(pending, 0));
        // The new plan tops the refreshed pending list. Its time ends in 00:00:00 because the
        // picked date is midnight.
        assertTrue(shown, shown.contains("入库编号 :RK1001") && shown.contains("TZ-1210")
                && shown.contains("计划入库时间: 2024-06-01 00:00:00"));
    }

    @Test
    public void newPlanFormRefusesAMissingModelAndAnEmptyOrZeroQuantity() throws Exception {
        signIn();
        // Offline on open, the form shows the network toast and loads no models, so confirming
        // first asks for a model.
        NetworkInfo online = network(null);
        AddInOrderActivity add = open(AddInOrderActivity.class);
        assertEquals("网络连接失败，请检查网络", toast());
        click(add, R.id.bt_confirm);
        assertEquals("请选择商品型号", toast());

        network(online);
        click(add, R.id.et_carmodel);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(add, R.id.bt_confirm);
        assertEquals("请输入商品数量", toast());
        TextView quantity = (TextView) add.findViewById(R.id.et_carnum);
        // The quantity checks run in turn: empty asks for a quantity, "0" asks for a correct one,
        // and "00" gets a different message, so the two zero forms hit separate checks.
        quantity.setText("0");
        click(add, R.id.bt_confirm);
        assertEquals("请输入正确的商品数量", toast());
        quantity.setText("00");
        click(add, R.id.bt_confirm);
        assertEquals("请输入正确的入库数量", toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void planListStopsPagingAfterAShortPageAndSendsNothingOffline() throws Exception {
        signIn();
        InStockPlanTabActivity tabs = open(InStockPlanTabActivity.class);
        PullToRefreshListView pending = list(tabs, 0);
        // The first page is already short, so the footer starts at the no-more label.
        assertEquals("没有更多数据", pending.getPullLabel(Mode.PULL_FROM_END));
        // The pull-up is accepted but sends no request; the refresh ends after await with the
        // count still 4.
        assertTrue(pending.performPullUpToRefresh());
        assertEquals(0, OkGo.getInstance().pendingCount());
        await();
        assertFalse(pending.isRefreshing());
        assertEquals(4, pending.getRefreshableView().getAdapter().getCount());

        // Offline, a pull-down sends nothing, shows the network toast and does not stay
        // refreshing.
        network(null);
        assertTrue(pending.performPullDownToRefresh());
        assertEquals(0, OkGo.getInstance().pendingCount());
        assertEquals("网络连接失败，请检查网络", toast());
        assertFalse(pending.isRefreshing());
    }
}
