/*
 * Drives the pallet scanner screen end to end against the local ApiServer. Codes are pushed
 * straight into the ZXingView as if the camera had read them, and each accepted code raises the
 * on-screen count. Confirming closes the scanner, and the inbound details screen it came from then
 * shows the raised row count once it reloads. The second test opens the scanner directly with the
 * intent extras it needs, then checks each refusal toast and that a repeated code is turned away
 * without a request. Every step ends in ScreenTestBase's await, so server answers land before the
 * next assertion.
 */
package com.selmevex.service;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.selmevex.service.ui.activity.InBoundDetailsActivity;
import com.selmevex.service.ui.activity.InStockPlanTabActivity;
import com.selmevex.service.ui.activity.NewMipcaActivityCapture;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.selmevex.service.InStockPlanTest.list;
import static com.selmevex.service.InStockPlanTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScannerTest extends ScreenTestBase {

    /**
     * Fails at once if the view did not take the result, then waits for the app's request for this
     * code to be answered. Without the wait, the next scan or count read would run before the
     * answer arrives.
     */
    private static void scan(NewMipcaActivityCapture scanner, String code) {
        assertTrue(((ZXingView) scanner.findViewById(R.id.zbarview)).deliverScanResult(code));
        await();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String count(View row) {
        return ((TextView) row.findViewById(R.id.tv_tpOutNum)).getText().toString();
    }

    @Test
    public void acceptedCodesAreCountedAndConfirmedOntoTheDetails() throws Exception {
        signIn();
        InStockPlanTabActivity tabs = open(InStockPlanTabActivity.class);
        // Row 2 of the first tab's list is the plan whose status button leads to its inbound
        // details. The click sends a request, so await runs before the started screen is fetched.
        row(list(tabs, 0), 2).findViewById(R.id.bt_order_status).performClick();
        await();
        InBoundDetailsActivity details = openNext(tabs, InBoundDetailsActivity.class);
        click(details, R.id.ll_add);
        NewMipcaActivityCapture scanner = openNext(details, NewMipcaActivityCapture.class);
        assertEquals("本次添加数量:", text(scanner, R.id.tv_scan_status_name));

        scan(scanner, "TP03008");
        scan(scanner, "TP03009");
        assertEquals("2", text(scanner, R.id.tv_scan_status_num));
        View scanned = ((ListView) scanner.findViewById(R.id.my_listview)).getChildAt(0);
        assertTrue(texts(scanned).contains("已扫数量:"));
        assertEquals("2", count(scanned));
        // The third code is still accepted but the fourth is refused with a toast, so the count
        // goes from 2 to 3, not 4.
        scan(scanner, "TP03010");
        scan(scanner, "TP03011");
        assertEquals("该型号托盘已扫满", toast());
        assertEquals("3", text(scanner, R.id.tv_scan_status_num));

        ZXingView camera = (ZXingView) scanner.findViewById(R.id.zbarview);
        // Each click toggles the camera flashlight and swaps the button label, so two clicks
        // return it to off.
        click(scanner, R.id.tv_open_flashlight);
        assertTrue(camera.isFlashlightOpen());
        assertEquals("关闭闪光灯", text(scanner, R.id.tv_open_flashlight));
        click(scanner, R.id.tv_open_flashlight);
        assertFalse(camera.isFlashlightOpen());
        assertEquals("打开闪光灯", text(scanner, R.id.tv_open_flashlight));

        click(scanner, R.id.tv_ok);
        assertTrue(scanner.isFinishing());
        // The details screen is paused and resumed by hand so that it reloads after the scanner
        // finishes, as it would when the user comes back to it.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(details);
        instrumentation.callActivityOnResume(details);
        await();
        assertEquals("5", count(row((PullToRefreshListView) details.findViewById(R.id.lv_outList), 0)));
    }

    @Test
    public void refusedCodesShowWhyAndARepeatedCodeIsRefusedLocally() throws Exception {
        signIn();
        // These extras tell the scanner which record, stock type and pallet model it scans into,
        // replacing what the details screen would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMipcaActivityCapture.class)
                .putExtra("from_intent", "web_intent_in").putExtra("scan_query_type", "1")
                .putExtra("recordId", "RK0003").putExtra("stockType", "1").putExtra("palletModel", "TZ-1210");
        NewMipcaActivityCapture scanner = open(NewMipcaActivityCapture.class, intent);
        // The unknown code, the code of a model not in this record and the already-scanned code
        // are each refused with their own toast, and none of them changes the count.
        scan(scanner, "XX0000");
        assertEquals("托盘编号XX0000不存在", toast());
        scan(scanner, "TP01003");
        assertEquals("托盘TP01003的型号不在本单中", toast());
        scan(scanner, "TP03006");
        assertEquals("托盘TP03006已扫描", toast());
        scan(scanner, "TP03008");
        assertEquals("1", text(scanner, R.id.tv_scan_status_num));

        ((ZXingView) scanner.findViewById(R.id.zbarview)).deliverScanResult("TP03008");
        assertEquals(0, OkGo.getInstance().pendingCount());
        assertEquals("该托盘已扫描", toast());
        assertEquals("1", text(scanner, R.id.tv_scan_status_num));

        // Closing with the close icon finishes the scanner without confirming.
        click(scanner, R.id.iv_close);
        assertTrue(scanner.isFinishing());
    }
}
