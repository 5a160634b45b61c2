/*
 * Drives the message screen from the main screen through seeded server data after signIn(). The
 * first test checks that the list opens with a full page of ten, newest first, and that one
 * pull-up loads the rest. It then checks that a pull-up at the end sends no request and keeps the
 * rows. The second test empties the seeded messages and checks that the no-data image stays shown
 * through a pull-up.
 */
package com.selmevex.service;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.selmevex.service.ui.activity.MainActivity;
import com.selmevex.service.ui.activity.MassageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessagesTest extends ScreenTestBase {

    @Test
    public void messagesShowNewestFirstAndPageByTenToTheEnd() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_entry_massage);
        MassageActivity messages = openNext(main, MassageActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) messages.findViewById(R.id.lv_massagelist);
        // A full first page of ten means more may follow, so the end label still reads "上拉刷新".
        assertEquals(10, count(list));
        assertEquals("上拉刷新", list.getPullLabel(Mode.PULL_FROM_END));
        String first = texts(list.getRefreshableView().getChildAt(0));
        // The top row names message 14, the highest number of the fourteen, which is what
        // newest-first ordering puts there.
        assertTrue(first, first.contains("第14条消息"));

        list.performPullUpToRefresh();
        await();
        // The second page adds only four rows (10 + 4 = 14), fewer than ten, so the list switches
        // its end label to "没有更多数据".
        assertEquals(14, count(list));
        assertEquals("没有更多数据", list.getPullLabel(Mode.PULL_FROM_END));
        // at the end a pull-up sends nothing and the short page keeps the rows, not the no-data view
        list.performPullUpToRefresh();
        assertEquals(0, OkGo.getInstance().pendingCount());
        assertFalse(list.isRefreshing());
        assertEquals(14, count(list));
        assertFalse(messages.findViewById(R.id.im_no_date).isShown());
    }

    @Test
    public void withNoMessagesAPullUpKeepsTheNoDataView() throws Exception {
        emptySeedLists("messages");
        signIn();
        MassageActivity messages = open(MassageActivity.class);
        assertTrue(messages.findViewById(R.id.im_no_date).isShown());
        ((PullToRefreshListView) messages.findViewById(R.id.lv_massagelist)).performPullUpToRefresh();
        await();
        assertTrue(messages.findViewById(R.id.im_no_date).isShown());
    }

    /**
     * Counts adapter items rather than child views, so rows scrolled off screen are still counted.
     */
    private static int count(PullToRefreshListView list) {
        return list.getRefreshableView().getAdapter().getCount();
    }
}
