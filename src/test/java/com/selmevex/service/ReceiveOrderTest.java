/*
 * Checks receiving a return order. The "验收" button on a pending return row opens the receipt,
 * which lists the expected pallets and those already scanned. Commit is refused while any pallet
 * is unscanned. Pallets are added through the scanner screen, the receipt is refreshed, then
 * committed, and the order moves to the accepted tab. Leaving a receipt by its back button or the
 * system back first asks for confirmation.
 */
package com.selmevex.service;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmevex.service.ui.activity.NewMipcaActivityCapture;
import com.selmevex.service.ui.activity.OrderTabActivity;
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

public class ReceiveOrderTest extends ScreenTestBase {

    @Test
    public void receivingAReturnOrderScansItsPalletsAndCommits() throws Exception {
        signIn();
        OrderTabActivity activity = open(OrderTabActivity.class);
        PullToRefreshListView list = orders(activity, 1, 2);
        row(list, "HS2024050004").findViewById(R.id.bt_order_status_3).performClick();
        await();
        ReceiveTpActivity receipt = openNext(activity, ReceiveTpActivity.class);
        String shown = texts(receipt);
        // HS2024050004 expects three pallets of CZ-1210, and only TP01005 is scanned so far (count
        // 1).
        assertTrue(shown, shown.contains("HS2024050004\n×3\n川字型塑料托盘\n型号 : CZ-1210"));
        assertTrue(shown, shown.contains("CZ-1210\n1\n入库数量:\n托盘编号\nTP01005\n"));

        // With 1 of 3 scanned, commit shows the unscanned toast and keeps the screen open.
        click(receipt, R.id.tv_commit);
        assertEquals("当前有未扫的商品,无法提交", toast());
        assertFalse(receipt.isFinishing());

        click(receipt, R.id.ll_add);
        NewMipcaActivityCapture scanner = openNext(receipt, NewMipcaActivityCapture.class);
        ZXingView camera = (ZXingView) scanner.findViewById(R.id.zbarview);
        // Each code is delivered as if read by the camera, with await() after each so it is
        // handled before the next one.
        assertTrue(camera.deliverScanResult("TP01001"));
        await();
        assertTrue(camera.deliverScanResult("TP01002"));
        await();
        click(scanner, R.id.tv_ok);
        assertTrue(scanner.isFinishing());

        ((PullToRefreshListView) receipt.findViewById(R.id.lv_outList)).performPullDownToRefresh();
        await();
        shown = texts(receipt);
        assertTrue(shown, shown.contains("CZ-1210\n3\n入库数量:\n托盘编号\nTP01005\nTP01001\nTP01002\n"));
        click(receipt, R.id.tv_commit);
        assertEquals("验收成功", toast());
        assertTrue(receipt.isFinishing());

        // After a refresh the order has left the "待验收" tab and shows "已验收" with "入库" on return
        // state 3.
        list.performPullDownToRefresh();
        await();
        assertNull(row(list, "HS2024050004"));
        assertEquals("已验收 入库", status(orders(activity, 1, 3), "HS2024050004"));
    }

    @Test
    public void leavingAReceiptAsksForConfirmationFirst() throws Exception {
        signIn();
        ReceiveTpActivity receipt = open(ReceiveTpActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReceiveTpActivity.class)
                .putExtra("orderId", "R05").putExtra("orderNum", "HS2024050005"));
        // The on-screen back button opens a confirmation dialog; cancel keeps the receipt open.
        click(receipt, R.id.btn_prev);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认要退出吗?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.dialog_cancleRL).performClick();
        await();
        assertFalse(receipt.isFinishing());

        // The system back path shows the same dialog, and its ok area finishes the receipt.
        receipt.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_goRL).performClick();
        await();
        assertTrue(receipt.isFinishing());
    }
}
