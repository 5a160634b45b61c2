package com.selmevex.service;

import android.support.v4.view.ViewPager;

import com.selmevex.service.ui.activity.OrderTabActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderCenterTest extends ScreenTestBase {

    @Test
    public void leaseOrdersShowTheirStatesAndBatches() throws Exception {
        signIn();
        OrderTabActivity activity = open(OrderTabActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        String shown = texts(activity);
        assertTrue(shown, shown.contains("租赁订单"));
        assertTrue(shown, shown.contains("已支付"));
        assertTrue(shown, shown.contains("第二批"));
    }
}
