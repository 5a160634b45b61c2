/*
 * After sign-in, opens the branch details screen from the main screen's network entry and checks
 * that it shows every seeded branch fact.
 */
package com.selmevex.service;

import com.selmevex.service.ui.activity.MainActivity;
import com.selmevex.service.ui.activity.NetWorkDetatilsActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class BranchDetailsTest extends ScreenTestBase {

    @Test
    public void branchDetailsShowTheSeededBranch() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_entry_network);
        String shown = texts(openNext(main, NetWorkDetatilsActivity.class));
        for (String fact : new String[]{"杭州西湖网点", "浙江省", "杭州市", "西湖区", "文一西路588号", "0571-88886666", "08:30-17:30"}) {
            // The trailing newline means a longer text that merely starts with the fact does not
            // pass; the whole text is the failure message.
            assertTrue(shown, shown.contains(fact + "\n"));
        }
    }
}
