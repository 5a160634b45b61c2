/*
 * Checks the pallet history dialog opened from a pallet inside an order row. The dialog is a
 * DialogFragment found by its tag, with a three-page pager for rent, return and transfer entries
 * and a row of dots marking the current page. The helpers open it, swipe to a page, read the dots
 * as a "1"/"0" string and toggle an entry's details. Tests cover the page contents, the dots after
 * stop and start, closing, a pallet with no returns, and the dialog coming back after the activity
 * is recreated.
 */
package com.selmevex.service;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selmevex.service.ui.activity.OrderTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.selmevex.service.OrderCenterTest.orders;
import static com.selmevex.service.OrderCenterTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PalletHistoryTest extends ScreenTestBase {

    private static DialogFragment openHistory(OrderTabActivity activity, ListView pallets, int pallet) {
        pallets.getChildAt(pallet).performClick();
        await();
        // Returns null if no fragment is registered under the tag, e.g. after the close button.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyOrderDialogFragment");
    }

    /** Swipes to the page and returns its view. */
    private static View page(DialogFragment history, int index) {
        ViewPager pager = (ViewPager) history.getView().findViewById(R.id.my_viewpage);
        // The page view is read from the adapter after setCurrentItem and await(), so the swipe's
        // effects are in place first.
        pager.setCurrentItem(index);
        await();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** "1" for the active dot, "0" for the others. */
    private static String dots(DialogFragment history) {
        ViewGroup dots = (ViewGroup) history.getView().findViewById(R.id.viewPicture);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < dots.getChildCount(); i++) {
            int id = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            // One character per dot, in order. With three pages and the first current, this gives
            // "100".
            out.append(id == R.mipmap.bullet_active ? '1' : '0');
        }
        return out.toString();
    }

    /** Returns the first entry's 查看详情/隐藏详情 label, then taps it. */
    private static String toggle(ListView entries) {
        TextView label = (TextView) entries.getChildAt(0).findViewById(R.id.tv_show_list);
        // The label is read before the tap, so successive calls return the label as it was before
        // each toggle.
        String text = label.getText().toString();
        label.performClick();
        await();
        return text;
    }

    @Test
    public void aPalletShowsItsRentReturnAndTransferHistory() throws Exception {
        signIn();
        OrderTabActivity activity = open(OrderTabActivity.class);
        ListView pallets = (ListView) row(orders(activity, 0, 0), "ZL2024050001").findViewById(R.id.my_no_listview);
        DialogFragment history = openHistory(activity, pallets, 0);
        assertTrue(history.getDialog().isShowing());
        assertEquals("100", dots(history));

        ListView entries = (ListView) page(history, 0).findViewById(R.id.my_listview);
        // The rent page of pallet 0 holds two entries.
        assertEquals(2, entries.getCount());
        String rent = texts(entries.getChildAt(0));
        assertTrue(rent, rent.startsWith("租\n") && rent.contains("杭州顺达物流有限公司\n联系人:李强") && rent.contains("TP01011\nTP01012"));
        // Two toggles return the details block to its starting visibility, and the labels
        // alternate "隐藏详情" then "查看详情".
        int details = entries.getChildAt(0).findViewById(R.id.ll_is_visible).getVisibility();
        assertEquals("隐藏详情", toggle(entries));
        assertNotEquals(details, entries.getChildAt(0).findViewById(R.id.ll_is_visible).getVisibility());
        assertEquals("查看详情", toggle(entries));
        assertEquals(details, entries.getChildAt(0).findViewById(R.id.ll_is_visible).getVisibility());

        // Swiping to page 1 and then page 2 moves the active dot to "010" and then to "001".
        String back = texts(page(history, 1));
        assertEquals("010", dots(history));
        assertTrue(back, back.contains("还\n2024-05-07 15:20:00\n杭州西湖网点\n收托人:张明") && back.contains("TP01025"));
        String transfer = texts(page(history, 2));
        assertEquals("001", dots(history));
        assertTrue(transfer, transfer.contains("转\n2024-04-20 10:00:00\n浙江联运仓储有限公司\n转托人:赵敏"));
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity); // leaves the app and comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(activity);
        // After the activity stops and starts again, the dots read "100" even though the pager was
        // last moved to page 2.
        assertEquals("100", dots(history));

        // The close control removes the fragment, so the tag lookup finds nothing.
        history.getView().findViewById(R.id.iv_close_pop).performClick();
        await();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MyOrderDialogFragment"));

        history = openHistory(activity, pallets, 1);
        // Pallet 1 has no return entries, so that page shows an empty list and the no-data image.
        View noReturns = page(history, 1);
        assertEquals(0, ((ListView) noReturns.findViewById(R.id.my_listview)).getCount());
        assertEquals(View.VISIBLE, noReturns.findViewById(R.id.im_no_date).getVisibility());
        assertTrue(texts(page(history, 0)).contains("型号 : JJ-1111"));
    }

    @Test
    public void anOpenHistoryComesBackWhenTheScreenIsRecreated() throws Exception {
        signIn();
        // An ActivityController is used here, since recreate() needs one.
        ActivityController<OrderTabActivity> screen = Robolectric.buildActivity(OrderTabActivity.class).setup();
        await();
        openHistory(screen.get(), (ListView) row(orders(screen.get(), 0, 0), "ZL2024050001").findViewById(R.id.my_no_listview), 1);
        screen.recreate();
        await();
        // After recreation the fragment manager still holds the dialog under its tag, showing
        // pallet 1's data on its first page and its third page alike.
        DialogFragment history = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("MyOrderDialogFragment");
        assertTrue(history.getDialog().isShowing());
        assertTrue(texts(history.getView()).contains("型号 : JJ-1111"));
        assertTrue(texts(page(history, 2)).contains("型号 : JJ-1111"));
    }
}
