/*
 * Drives the damage record screens end to end. The list shows the seeded records, and adding one
 * goes through the scanner into the form. The form refuses an empty description, takes a picked
 * photo and submits, and the list reloads with the new record on top. A second case checks the
 * empty-list state after a pull-up.
 */
package com.selmevex.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selmevex.service.ui.activity.AddDamagedActivity;
import com.selmevex.service.ui.activity.DamagedActivity;
import com.selmevex.service.ui.activity.NewMipcaActivityCapture;
import com.selmevex.service.utils.UrlTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DamageRecordsTest extends ScreenTestBase {

    @Test
    public void aScannedPalletWithDescriptionScrapChoiceAndPhotoIsListedOnce() throws Exception {
        signIn();
        // The controller is kept so the list screen can later be paused and resumed to trigger the
        // reload checked at the end.
        ActivityController<DamagedActivity> controller = Robolectric.buildActivity(DamagedActivity.class).setup();
        await();
        DamagedActivity damaged = controller.get();
        PullToRefreshListView list = (PullToRefreshListView) damaged.findViewById(R.id.lv_list);
        assertEquals(3, list.getRefreshableView().getAdapter().getCount());
        assertTrue(texts(list).contains("TP03030"));

        click(damaged, R.id.bt_add_damaged);
        NewMipcaActivityCapture scanner = openNext(damaged, NewMipcaActivityCapture.class);
        assertEquals("web_intent_damaged", scanner.getIntent().getStringExtra("from_intent"));
        // Simulates scanning pallet code TP05004. The scanner must then finish and open the form
        // with that code.
        assertTrue(((ZXingView) scanner.findViewById(R.id.zbarview)).deliverScanResult("TP05004"));
        await();
        AddDamagedActivity form = openNext(scanner, AddDamagedActivity.class);
        assertTrue(scanner.isFinishing());
        assertEquals("TP05004", text(form, R.id.tv_tp_num));

        click(form, R.id.bt_add_upload);
        assertEquals("请输入故障描述", toast());
        ((TextView) form.findViewById(R.id.et_fault_description)).setText("托盘边角断裂");
        // The counter shows the description length against 200: the six characters just entered
        // give 6/200.
        assertEquals("6/200", text(form, R.id.tv_wor_count));
        click(form, R.id.tv_scrapped);

        click(form, R.id.iv_icon_upload);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // These bytes are written to a cache file and returned as the picker result; the same
        // bytes must later come back from the uploaded photo's URL.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        File file = new File(form.getCacheDir(), "picked.jpg");
        Files.write(file.toPath(), photo);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await();
        GridView grid = (GridView) form.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        // The grid item is passed to UrlTools.getHTMLUrl, and the stream opened from that URL must
        // match the picked bytes exactly.
        assertArrayEquals(photo, new URL(UrlTools.getHTMLUrl((String) grid.getAdapter().getItem(0))).openStream().readAllBytes());
        // Thumbnails are 72dp tall, so the pixel height scales with density: 72 at 1.0, 108 at
        // 1.5.
        assertEquals(Math.round(72 * form.getResources().getDisplayMetrics().density), grid.getChildAt(0).getHeight());

        click(form, R.id.bt_add_upload);
        assertEquals("提交成功", toast());
        assertTrue(form.isFinishing());
        // Pausing and resuming the list screen reloads it, so the count rises from 3 to 4 and the
        // first child is the new record.
        controller.pause().resume();
        await();
        assertEquals(4, list.getRefreshableView().getAdapter().getCount());
        String newest = texts(list.getRefreshableView().getChildAt(0));
        assertTrue(newest, newest.contains("TP05004") && newest.contains("报废") && newest.contains("托盘边角断裂"));
    }

    @Test
    public void withNoRecordsAPullUpKeepsTheNoDataViewAndHidesTheBottomButton() throws Exception {
        emptySeedLists("damaged");
        signIn();
        DamagedActivity damaged = open(DamagedActivity.class);
        ((PullToRefreshListView) damaged.findViewById(R.id.lv_list)).performPullUpToRefresh();
        await();
        // With no records, the no-data image stays visible and the bottom add button stays hidden
        // after the pull-up completes.
        assertTrue(damaged.findViewById(R.id.im_no_date).isShown());
        assertFalse(damaged.findViewById(R.id.bt_add_damaged_bottom).isShown());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
