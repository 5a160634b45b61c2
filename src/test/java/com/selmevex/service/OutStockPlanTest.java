/*
 * Checks the outbound plan screen and its details screen. The pending tab opens a plan only after
 * a lock check and shows a commit button. The done tab opens the same details screen read-only.
 * The details screen folds each row open to show its codes and closes on back. A commit made while
 * the details failed to load is judged by the server. The list, row and network helpers come from
 * InStockPlanTest.
 */
package com.selmevex.service;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmevex.service.ui.activity.OutBoundDetailsActivity;
import com.selmevex.service.ui.activity.OutStockPlanTabActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.selmevex.service.InStockPlanTest.list;
import static com.selmevex.service.InStockPlanTest.network;
import static com.selmevex.service.InStockPlanTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OutStockPlanTest extends ScreenTestBase {

    @Test
    public void pendingPlansOpenAfterTheCheckAndDonePlansOpenReadOnly() throws Exception {
        signIn();
        OutStockPlanTabActivity tabs = open(OutStockPlanTabActivity.class);
        PullToRefreshListView pending = list(tabs, 0);
        String shown = texts(pending);
        assertTrue(shown, shown.contains("待出库") && shown.contains("订单编号 :ZL2024050004"));
        pending.getRefreshableView().setSelection(1); // scrolls past CK0001's twelve pallets
        await();

        // The plan in row 2 is held by someone else, so tapping it gives only a toast and starts
        // nothing.
        row(pending, 2).findViewById(R.id.bt_order_status).performClick();
        await();
        assertEquals("该出库单正在由其他人员处理", toast());
        assertNull(shadowOf(tabs).getNextStartedActivity());

        // Row 1 passes the check and opens its details with the commit button shown.
        row(pending, 1).findViewById(R.id.bt_order_status).performClick();
        await();
        OutBoundDetailsActivity details = openNext(tabs, OutBoundDetailsActivity.class);
        shown = texts(details);
        assertTrue(shown, shown.contains("出库详情") && shown.contains("ZL2024050005") && shown.contains("WC-1311"));
        assertTrue(details.findViewById(R.id.tv_commit).isShown());

        PullToRefreshListView done = list(tabs, 1);
        shown = texts(row(done, 0));
        assertTrue(shown, shown.contains("已出库") && shown.contains("实际出库时间: 2024-05-15 14:30:00"));
        // Tapping the info area of a done plan opens the details with both the button bar and the
        // commit hidden.
        row(done, 0).findViewById(R.id.l_item_info).performClick();
        OutBoundDetailsActivity readOnly = openNext(tabs, OutBoundDetailsActivity.class);
        assertTrue(texts(readOnly).contains("ZL2024050006"));
        assertFalse(readOnly.findViewById(R.id.ll_bt).isShown());
        assertFalse(readOnly.findViewById(R.id.tv_commit).isShown());
    }

    @Test
    public void eachDetailRowFoldsOpenItsOwnCodesAndOnlyBackClosesReadOnlyDetails() throws Exception {
        signIn();
        // This test opens the details with "from" set to "2" and checks the read-only back
        // behaviour.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutBoundDetailsActivity.class)
                .putExtra("from", "2").putExtra("recordId", "CK0001").putExtra("orderId", "L04");
        OutBoundDetailsActivity details = open(OutBoundDetailsActivity.class, intent);
        View second = row((PullToRefreshListView) details.findViewById(R.id.lv_outList), 1);
        // After two taps on the second row's header, that row's own model and pallet code are in
        // its text.
        second.findViewById(R.id.rlthree).performClick();
        second.findViewById(R.id.rlthree).performClick();
        await();
        String shown = texts(second);
        assertTrue(shown, shown.contains("JJ-1111") && shown.contains("TP02001"));

        // A key other than back leaves the screen open; only back finishes it.
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(details.isFinishing());
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(details.isFinishing());
    }

    @Test
    public void beforeTheDetailsLoadTheServerJudgesACommit() throws Exception {
        signIn();
        // The details are opened with no network so they don't load, and the saved network info is
        // restored before the commit.
        NetworkInfo online = network(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutBoundDetailsActivity.class)
                .putExtra("from", "1").putExtra("recordId", "CK0002").putExtra("orderId", "L05");
        OutBoundDetailsActivity details = open(OutBoundDetailsActivity.class, intent);
        network(online);
        click(details, R.id.tv_commit);
        // Even with nothing loaded, the commit is refused with the unscanned-goods toast and the
        // screen stays open.
        assertEquals("当前有未扫的商品,无法提交", toast());
        assertFalse(details.isFinishing());
    }
}
