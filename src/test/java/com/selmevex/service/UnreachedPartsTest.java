/*
 * Builds the app's popups, fragment, adapters and a data binding directly, outside the screens
 * that normally create them, and checks what they show. Inputs are either hand-made models or an
 * order loaded from the seeded server through the order center screen. Hosts come from
 * LoginActivity, which needs no sign-in. The private helpers create the fragment, the models, the
 * latest shown popup and view text reads that all tests share.
 */
package com.selmevex.service;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selmevex.service.databinding.ActivityRegistBinding;
import com.selmevex.service.model.OrderListModel;
import com.selmevex.service.model.PalletInfoListModel;
import com.selmevex.service.model.ProductModel;
import com.selmevex.service.model.RentingInfoListModel;
import com.selmevex.service.model.SearchOptionModel;
import com.selmevex.service.ui.activity.CheckPayTypePopwindow;
import com.selmevex.service.ui.activity.ItemTransformInfoPopwindow;
import com.selmevex.service.ui.activity.ItemWdInfoPopwindow;
import com.selmevex.service.ui.activity.LoginActivity;
import com.selmevex.service.ui.activity.OrderTabActivity;
import com.selmevex.service.ui.adapter.ProductAdapter;
import com.selmevex.service.ui.adapter.RentingInfoListAdapter;
import com.selmevex.service.ui.fragment.PopFragment;
import com.selmevex.service.utils.PWSearchUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnreachedPartsTest extends ScreenTestBase {

    @Test
    public void popFragmentShowsThreeHistoryPagesAndMovesItsActiveDot() {
        // With fromType 1 the pager starts on the middle of its three pages.
        PopFragment pop = popFragment(1);
        ViewPager pager = (ViewPager) pop.getView().findViewById(R.id.my_viewpage);
        LinearLayout dots = (LinearLayout) pop.getView().findViewById(R.id.viewPicture);
        assertEquals(3, dots.getChildCount());
        assertEquals(1, pager.getCurrentItem());
        // Compares drawable resource ids because the dot images carry no other marker of which one
        // is active.
        assertEquals(R.mipmap.bullet_active, dot(dots, 1));
        // The page change reaches the listener before the call returns, so the dots can be checked
        // at once.
        pager.setCurrentItem(2);
        assertEquals(R.mipmap.bullet_normal, dot(dots, 1));
        assertEquals(R.mipmap.bullet_active, dot(dots, 2));
    }

    @Test
    public void transformInfoPopupShowsTheReceiverAndCloses() {
        PopFragment fragment = popFragment(0);
        // The order holds only receiver fields. Each must appear as its own line, since texts()
        // ends every shown TextView with a newline.
        new ItemTransformInfoPopwindow().showPW(fragment, order(), fragment.getView());
        PopupWindow window = latestPopup();
        String shown = texts(window.getContentView());
        assertTrue(shown, shown.contains("张经理\n") && shown.contains("13800000000\n") && shown.contains("文三路100号\n"));
        close(window);
    }

    @Test
    public void branchInfoPopupShowsTheOrdersBranchAndDimsTheScreenUntilClosed() throws Exception {
        OrderListModel order = loadedOrder();
        PopFragment fragment = popFragment(0);
        new ItemWdInfoPopwindow().showPW(fragment, order, fragment.getView());
        // The branch name, address label, address, phone label and phone must appear in this
        // order, one per line.
        assertTrue(texts(latestPopup().getContentView()).contains("杭州西湖网点\n网点地址\n浙江省杭州市西湖区文一西路588号\n联系电话\n0571-88886666"));
        // The popup dims its host window to 0.8 alpha while shown, and closing it restores full
        // opacity.
        assertEquals(0.8f, fragment.getActivity().getWindow().getAttributes().alpha, 0.001f);
        close(latestPopup());
        assertEquals(1f, fragment.getActivity().getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void payTypePopupShowsTheOrdersDepositAndNumber() throws Exception {
        OrderListModel order = loadedOrder();
        LoginActivity host = open(LoginActivity.class);
        // The last argument is passed as "1". The popup should then show the loaded order's
        // deposit and number.
        new CheckPayTypePopwindow().showPW(host, order, host.getWindow().getDecorView(), "1");
        PopupWindow window = latestPopup();
        assertEquals("¥1550.00", text(window.getContentView(), R.id.tv_cnt_money));
        assertEquals("订单编号 :ZL2024050001", text(window.getContentView(), R.id.tv_order_info));
        close(window);
    }

    @Test
    public void searchPopupOffersEachOptionsValuesAndCloses() {
        LoginActivity host = open(LoginActivity.class);
        new PWSearchUtil().showPW(host, Arrays.asList(option("尺寸", "1200×1000", "1200×800"),
                option("材质", "塑料", "木质", "钢制")), host.getWindow().getDecorView());
        PopupWindow window = latestPopup();
        LinearLayout panel = (LinearLayout) window.getContentView().findViewById(R.id.layout_pw_panel);
        // Child 1 is the second option's row, which holds its values as radio buttons.
        RadioGroup materials = (RadioGroup) panel.getChildAt(1).findViewById(R.id.frg_group);
        // Id 0 makes text() read the radio button itself, here the second value of that option.
        assertEquals("木质", text(materials.getChildAt(1), 0));
        materials.getChildAt(1).performClick();
        assertEquals(materials.getChildAt(1).getId(), materials.getCheckedRadioButtonId());
        // Confirming closes the popup.
        window.getContentView().findViewById(R.id.btn_pw_confirm).performClick();
        assertFalse(window.isShowing());
    }

    @Test
    public void productAdapterFormatsAProductCard() {
        ProductModel product = new ProductModel();
        product.setPrice("12.50");
        product.setSize("1200×1000");
        LoginActivity host = open(LoginActivity.class);
        // A null convertView makes the adapter inflate a new row. The FrameLayout only supplies
        // layout parameters.
        View row = new ProductAdapter(host, Collections.singletonList(product)).getView(0, null, new FrameLayout(host));
        assertEquals("¥12.50", text(row, R.id.tv_item_price));
        // The price gains a currency sign, and the size a label prefix.
        assertEquals("尺寸：1200×1000", text(row, R.id.tv_item_size));
    }

    @Test
    public void rentingAdapterRedrawsTheRaisedRow() {
        // Two rows: one with 5 pallets and 4 chosen, one with 3 and 0 chosen.
        final List<RentingInfoListModel> data = Arrays.asList(renting("5", 4), renting("3", 0));
        LoginActivity host = open(LoginActivity.class);
        final RentingInfoListAdapter adapter = new RentingInfoListAdapter(host, data);
        // The add callback writes the raised quantity back to the model and redraws only that row.
        // The test checks that row 0 goes from 4 to 5 and row 1 stays 0.
        adapter.setOnClickImageItem(new RentingInfoListAdapter.OnClickPlanRepayItem() {
            public void myImageEtClick(int position, int quantity) {
            }

            public void myImageaddClick(int position, int quantity) {
                data.get(position).setCheckPalletCnt(quantity);
                adapter.updataView(position, data.get(position));
            }

            public void myImagesubtractClick(int position, int quantity) {
            }
        });
        GridView grid = new GridView(host);
        grid.setAdapter(adapter);
        // Making the grid the content view lets it lay out its rows, so getChildAt returns them
        // after the looper idles.
        host.setContentView(grid);
        await();
        grid.getChildAt(0).findViewById(R.id.tv_add_num).performClick();
        await();
        assertEquals("5片 5", text(grid.getChildAt(0), R.id.tv_rent_num) + " " + text(grid.getChildAt(0), R.id.tv_product_num));
        assertEquals("3片 0", text(grid.getChildAt(1), R.id.tv_rent_num) + " " + text(grid.getChildAt(1), R.id.tv_product_num));
    }

    @Test
    public void registBindingHoldsTheLayoutsViews() {
        // Inflating needs only a context, so no activity is built.
        ActivityRegistBinding binding = ActivityRegistBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        View root = binding.getRoot();
        // assertSame checks that the fields are the layout's own views, not copies.
        assertSame(root.findViewById(R.id.login_account_et), binding.loginAccountEt);
        assertSame(root.findViewById(R.id.login_bt), binding.loginBt);
    }

    private static PopFragment popFragment(int fromType) {
        PalletInfoListModel pallet = new PalletInfoListModel();
        pallet.setPalletName("川字塑料托盘");
        pallet.setPalletModel("1200×1000");
        PopFragment pop = new PopFragment(pallet, fromType);
        // commitNow adds the fragment at once, so its view exists when this returns.
        open(LoginActivity.class).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, pop).commitNow();
        return pop;
    }

    private static OrderListModel order() {
        OrderListModel order = new OrderListModel();
        order.setReceiveName("张经理");
        order.setReceiveMobile("13800000000");
        order.setCompanyName("杭州某物流公司");
        order.setReceiveAddress("文三路100号");
        return order;
    }

    private static RentingInfoListModel renting(String count, int chosen) {
        RentingInfoListModel renting = new RentingInfoListModel();
        renting.setPalletCnt(count);
        renting.setCheckPalletCnt(chosen);
        return renting;
    }

    /** The first lease order as the order center loads it from the API stand-in. */
    private static OrderListModel loadedOrder() throws Exception {
        signIn();
        // Signs in and opens the order center, then takes item 0 of the list
        // OrderCenterTest.orders picks.
        return (OrderListModel) OrderCenterTest.orders(open(OrderTabActivity.class), 0, 0).getRefreshableView().getItemAtPosition(0);
    }

    private static SearchOptionModel option(String name, String... values) {
        SearchOptionModel option = new SearchOptionModel();
        option.setOptionName(name);
        option.setOptionValues(Arrays.asList(values));
        return option;
    }

    private static PopupWindow latestPopup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Every test expects the popup it just opened to be showing.
        assertTrue(window.isShowing());
        return window;
    }

    private static void close(PopupWindow window) {
        window.getContentView().findViewById(R.id.iv_close_pop).performClick();
        assertFalse(window.isShowing());
    }

    private static int dot(LinearLayout dots, int index) {
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View view, int id) {
        // Id 0 means the view itself, not a child.
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }
}
