/*
 * Covers the vehicle management screens against the seeded server. Covered steps: list paging by
 * ten; the delete confirmation, both cancel and confirm; adding with each required field refused
 * in turn; editing; and the offline case. After a save, the list reloads because the test pauses
 * and resumes the kept ActivityController. The private helpers read the adapter count and visible
 * rows of the PullToRefreshListView.
 */
package com.selmevex.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.selmevex.service.ui.activity.AddAndEditCarActivity;
import com.selmevex.service.ui.activity.CarManagementActivity;
import com.selmevex.service.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VehiclesTest extends ScreenTestBase {

    @Test
    public void vehiclesPageByTenAndDeletingEveryOneLeavesTheNoDataView() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_entry_car);
        CarManagementActivity cars = openNext(main, CarManagementActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) cars.findViewById(R.id.lv_carlist);
        // The seed holds 12 vehicles, so the first page shows 10 and the pull-up label offers
        // more.
        assertEquals(10, count(list));
        assertEquals("上拉刷新", list.getPullLabel(Mode.PULL_FROM_END));
        assertTrue(texts(row(list, 0)).contains("司机: 王师傅\n电话: 13900000001\n车型: 厢式货车"));
        list.performPullUpToRefresh();
        await();
        // Pulling up loads the remaining 2, giving 12, and the label then says there is nothing
        // more.
        assertEquals(12, count(list));
        assertEquals("没有更多数据", list.getPullLabel(Mode.PULL_FROM_END));

        row(list, 0).findViewById(R.id.tv_car_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除吗?", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        // Cancelling the confirmation sends nothing, so all 12 rows stay.
        confirm.findViewById(R.id.dialog_cancleRL).performClick();
        await();
        assertEquals(12, count(list));
        deleteFirst(list);
        assertEquals("操作成功", toast());
        // After a delete, the list reloads from its first page. So 12 − 1 = 11 remain, but only 10
        // are shown.
        assertEquals(10, count(list));
        assertFalse(texts(cars).contains("王师傅"));

        // Each delete waits for the reload, so the count read here is always current.
        while (count(list) > 0) {
            deleteFirst(list);
        }
        // An empty list shows the no-data image and hides the bottom add button.
        assertTrue(cars.findViewById(R.id.im_no_date).isShown());
        assertEquals(View.GONE, cars.findViewById(R.id.bt_newaddcar_bottom).getVisibility());
    }

    @Test
    public void addingAVehicleRefusesEachMissingFieldThenListsIt() throws Exception {
        signIn();
        // The controller is kept so the list screen can be paused and resumed after the form
        // closes, which reloads it.
        ActivityController<CarManagementActivity> controller = Robolectric.buildActivity(CarManagementActivity.class).setup();
        await();
        CarManagementActivity cars = controller.get();
        click(cars, R.id.bt_newaddcar_bottom);
        AddAndEditCarActivity form = openNext(cars, AddAndEditCarActivity.class);
        // The phone field appears twice: empty, it gets the missing-number refusal. With 10
        // digits, it gets the 11-digit refusal. Each pass clicks confirm first, then fills the
        // field the refusal named.
        int[] fields = {R.id.et_carname, R.id.et_phonenum, R.id.et_phonenum, R.id.et_carnum, R.id.et_carlength, R.id.et_carload};
        String[] values = {"赵师傅", "1390000009", "13900000099", "浙A99999", "7.6", "10"};
        String[] refusals = {"请输入司机姓名", "请输入司机手机号", "请输入正确的11位手机号", "请输入车牌号", "请输入车长", "请输入载重"};
        for (int i = 0; i < fields.length; i++) {
            click(form, R.id.bt_confirm);
            assertEquals(refusals[i], toast());
            assertFalse(form.isFinishing());
            ((TextView) form.findViewById(fields[i])).setText(values[i]);
        }
        // The model field opens a picker dialog instead of taking typed text.
        click(form, R.id.et_carmodel);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请选择", shadowOf(picker).getTitle().toString());
        // Item 1 of the picker fills in the flatbed model.
        shadowOf(picker).clickOnItem(1);
        assertEquals("平板车", text(form, R.id.et_carmodel));
        click(form, R.id.bt_confirm);
        assertEquals("保存成功", toast());
        assertTrue(form.isFinishing());

        // Pausing and resuming reloads the list, with the new vehicle first and its length shown
        // as 7.60 from the typed 7.6.
        controller.pause().resume();
        await();
        PullToRefreshListView list = (PullToRefreshListView) cars.findViewById(R.id.lv_carlist);
        assertTrue(texts(row(list, 0)).contains("司机: 赵师傅\n电话: 13900000099\n车型: 平板车\n车牌号: 浙A99999\n车长: 7.60米"));
        list.performPullUpToRefresh();
        await();
        // Paging to the end now gives 12 + 1 = 13.
        assertEquals(13, count(list));
    }

    @Test
    public void editingAVehicleShowsItsDetailsAndSavesTheChange() throws Exception {
        signIn();
        ActivityController<CarManagementActivity> controller = Robolectric.buildActivity(CarManagementActivity.class).setup();
        await();
        CarManagementActivity cars = controller.get();
        PullToRefreshListView list = (PullToRefreshListView) cars.findViewById(R.id.lv_carlist);
        row(list, 0).findViewById(R.id.tv_car_edit).performClick();
        AddAndEditCarActivity form = openNext(cars, AddAndEditCarActivity.class);
        // The edit form is filled from the first vehicle, with length and load shown to two
        // decimals.
        assertEquals("王师傅", text(form, R.id.et_carname));
        assertEquals("厢式货车", text(form, R.id.et_carmodel));
        assertEquals("4.50", text(form, R.id.et_carlength));
        assertEquals("2.00", text(form, R.id.et_carload));
        ((TextView) form.findViewById(R.id.et_carlength)).setText("5.2");
        click(form, R.id.bt_confirm);
        assertTrue(form.isFinishing());

        controller.pause().resume();
        await();
        assertTrue(texts(row(list, 0)).contains("司机: 王师傅\n电话: 13900000001\n车型: 厢式货车\n车牌号: 浙A12340\n车长: 5.20米"));
        // Editing changes a row without adding one, so the first page still holds 10.
        assertEquals(10, count(list));
    }

    @Test
    public void offlineTheVehicleListToastsSendsNothingAndStopsItsSpinner() throws Exception {
        signIn();
        CarManagementActivity cars = open(CarManagementActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PullToRefreshListView list = (PullToRefreshListView) cars.findViewById(R.id.lv_carlist);
        // The pull still starts a refresh. The app then sends nothing, toasts, and stops the
        // spinner.
        assertTrue(list.performPullDownToRefresh());
        assertEquals(0, OkGo.getInstance().pendingCount());
        assertEquals("网络连接失败，请检查网络", toast());
        assertFalse(list.isRefreshing());
        assertEquals(0, list.getRefreshableView().getCount());
    }

    private static void deleteFirst(PullToRefreshListView list) {
        row(list, 0).findViewById(R.id.tv_car_delete).performClick();
        // Confirms the dialog the delete button just opened, then waits for the delete and the
        // reload.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_goRL).performClick();
        await();
    }

    private static int count(PullToRefreshListView list) {
        return list.getRefreshableView().getAdapter().getCount();
    }

    private static View row(PullToRefreshListView list, int position) {
        ListView rows = list.getRefreshableView();
        // Children exist only for visible rows, so the position is shifted by the first visible
        // one. An off-screen row gives null.
        return rows.getChildAt(position - rows.getFirstVisiblePosition());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
