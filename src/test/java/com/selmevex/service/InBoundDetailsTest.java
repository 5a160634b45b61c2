/*
 * Exercises the inbound details screen, opened either from the plan tabs or directly through
 * details() with extras. It reuses the list, row and network helpers from InStockPlanTest. The
 * cases cover folding each row's codes, the exit confirm dialog and the scanner intent's extras.
 * They also cover moving a committed plan from the pending to the done tab, a per-account hold on
 * a plan being handled, ten-row paging, and refusing commits while codes are unscanned.
 */
package com.selmevex.service;

import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.selmevex.service.ui.activity.InBoundDetailsActivity;
import com.selmevex.service.ui.activity.InStockPlanTabActivity;
import com.selmevex.service.ui.activity.NewMipcaActivityCapture;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.selmevex.service.InStockPlanTest.list;
import static com.selmevex.service.InStockPlanTest.network;
import static com.selmevex.service.InStockPlanTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InBoundDetailsTest extends ScreenTestBase {

    /**
     * Extra keys, including "recodeId" as spelled, must match what the activity reads. The calls
     * below pass "from" as "1" for a pending plan and "2" for a done one.
     */
    private static InBoundDetailsActivity details(String from, String recordId, String stockType, String orderId, String orderNum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InBoundDetailsActivity.class)
                .putExtra("from", from).putExtra("recodeId", recordId).putExtra("stockType", stockType)
                .putExtra("orderId", orderId).putExtra("orderNum", orderNum);
        return open(InBoundDetailsActivity.class, intent);
    }

    @Test
    public void detailsFoldTheirCodesOpenTheScannerAndCommitTheCompletePlan() throws Exception {
        signIn();
        InStockPlanTabActivity tabs = open(InStockPlanTabActivity.class);
        // Row 1 of the pending tab is plan RK0002; its status button runs the hold check before
        // opening details.
        row(list(tabs, 0), 1).findViewById(R.id.bt_order_status).performClick();
        await();
        InBoundDetailsActivity details = openNext(tabs, InBoundDetailsActivity.class);
        PullToRefreshListView rows = (PullToRefreshListView) details.findViewById(R.id.lv_outList);
        View first = row(rows, 0);
        String shown = texts(first);
        assertTrue(shown, shown.contains("CZ-1210") && shown.contains("入库数量:") && shown.contains("TP01002"));
        assertEquals("2", ((TextView) first.findViewById(R.id.tv_tpOutNum)).getText().toString());
        // Clicking rlthree folds the row's code list and a second click unfolds it; the codes are
        // back only after the reload finishes.
        first.findViewById(R.id.rlthree).performClick();
        assertFalse(texts(first).contains("TP01002"));
        first.findViewById(R.id.rlthree).performClick();
        await();
        assertTrue(texts(first).contains("TP01002"));

        // The back button shows the confirm dialog, and cancel must close it and leave the screen
        // open.
        click(details, R.id.btn_prev);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(texts(exit.getWindow().getDecorView()).contains("确认要退出吗?"));
        exit.findViewById(R.id.dialog_cancleRL).performClick();
        assertFalse(exit.isShowing());
        assertFalse(details.isFinishing());

        // ll_delete opens the scanner with the plan's record, its pallet model and its one scanned
        // code as extras.
        click(details, R.id.ll_delete);
        Intent scan = shadowOf(details).getNextStartedActivity();
        assertEquals(NewMipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        assertEquals("web_intent_in", scan.getStringExtra("from_intent"));
        assertEquals("0", scan.getStringExtra("scan_query_type"));
        assertEquals("RK0002", scan.getStringExtra("recordId"));
        assertEquals("CZ-1210", scan.getStringExtra("palletModel"));
        assertEquals(1, ((List<?>) scan.getSerializableExtra("tpDatas")).size());

        // Committing a fully scanned plan finishes the screen. After both tabs refresh, RK0002 has
        // left pending and tops the done list.
        click(details, R.id.tv_commit);
        assertTrue(details.isFinishing());
        list(tabs, 0).performPullDownToRefresh();
        list(tabs, 1).performPullDownToRefresh();
        await();
        assertFalse(texts(list(tabs, 0)).contains("RK0002"));
        assertTrue(texts(row(list(tabs, 1), 0)).contains("入库编号 :RK0002"));
    }

    @Test
    public void theCheckHoldsThePlanForItsAccountUntilLeavingReleasesIt() throws Exception {
        signIn();
        InStockPlanTabActivity tabs = open(InStockPlanTabActivity.class);
        View plan = row(list(tabs, 0), 0);
        plan.findViewById(R.id.bt_order_status).performClick();
        await();
        InBoundDetailsActivity details = openNext(tabs, InBoundDetailsActivity.class);

        // Switches to account wd002 while the first account still holds the plan, so the same
        // button is refused with a toast and starts nothing.
        signIn("wd002");
        plan.findViewById(R.id.bt_order_status).performClick();
        await();
        assertEquals("该入库单正在由其他人员处理", toast());
        assertNull(shadowOf(tabs).getNextStartedActivity());

        signIn();
        // Back and then the confirm button leave the screen and release the hold, after which
        // wd002 can open the plan.
        click(details, R.id.btn_prev);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_goRL).performClick();
        await();
        assertTrue(details.isFinishing());
        signIn("wd002");
        plan.findViewById(R.id.bt_order_status).performClick();
        await();
        openNext(tabs, InBoundDetailsActivity.class);
    }

    @Test
    public void detailsPageByTenFoldTheirOwnCodesKeepOpenOnOtherKeysAndRefuseACommitWhileCodesAreMissing() throws Exception {
        signIn();
        InBoundDetailsActivity done = details("2", "RK0101", "0", "R10", "HS2024050010");
        PullToRefreshListView rows = (PullToRefreshListView) done.findViewById(R.id.lv_outList);
        // A done plan with eleven rows first loads ten. One pull-up fetches the eleventh and
        // switches the footer label to the no-more text.
        assertEquals(10, rows.getRefreshableView().getAdapter().getCount());
        View second = row(rows, 1);
        second.findViewById(R.id.rlthree).performClick();
        second.findViewById(R.id.rlthree).performClick();
        await();
        assertTrue(texts(second).contains("TP02025"));
        assertEquals("上拉刷新", rows.getPullLabel(Mode.PULL_FROM_END));
        rows.performPullUpToRefresh();
        await();
        assertEquals(11, rows.getRefreshableView().getAdapter().getCount());
        assertEquals("没有更多数据", rows.getPullLabel(Mode.PULL_FROM_END));
        // Once the last page is reached, a further pull-up sends no request.
        rows.performPullUpToRefresh();
        assertEquals(0, OkGo.getInstance().pendingCount());
        // Keys other than back leave the screen open.
        done.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(done.isFinishing());

        InBoundDetailsActivity pending = details("1", "RK0001", "0", "R09", "HS2024050009");
        // A pending plan with unscanned codes is refused without queueing any request, and the
        // screen stays open.
        pending.findViewById(R.id.tv_commit).performClick();
        assertEquals(0, OkGo.getInstance().pendingCount());
        await(); // lets ButterKnife's click debouncer re-enable
        assertEquals("当前有未扫的商品,无法提交", toast());
        assertFalse(pending.isFinishing());
    }

    @Test
    public void beforeTheDetailsLoadTheScanButtonsOpenTheScannerAndTheServerJudgesACommit() throws Exception {
        signIn();
        // The screen opens offline, so no details load; the previous network is restored right
        // after.
        NetworkInfo online = network(null);
        InBoundDetailsActivity details = details("1", "RK0003", "1", "", "");
        network(online);
        click(details, R.id.ll_add);
        // With nothing loaded, the scanner still opens, with an empty pallet model.
        assertEquals("", shadowOf(details).getNextStartedActivity().getStringExtra("palletModel"));
        click(details, R.id.ll_delete);
        assertEquals("", shadowOf(details).getNextStartedActivity().getStringExtra("palletModel"));
        // The commit is still refused with the same toast, and the screen stays open.
        click(details, R.id.tv_commit);
        assertEquals("当前有未扫的商品,无法提交", toast());
        assertFalse(details.isFinishing());
    }
}
