/*
 * Checks sign-in through the real LoginActivity against the seeded server. Without a token,
 * MainActivity hands over to login. A good login stores the token and finishes the login screen,
 * and the reopened home shows the branch's data and starts the right screen for each entry. The
 * second test checks the login screen's refusals in order: empty account, empty password, wrong
 * password.
 */
package com.selmevex.service;

import android.widget.TextView;

import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.activity.CarManagementActivity;
import com.selmevex.service.ui.activity.DamagedActivity;
import com.selmevex.service.ui.activity.InStockPlanTabActivity;
import com.selmevex.service.ui.activity.LoginActivity;
import com.selmevex.service.ui.activity.MainActivity;
import com.selmevex.service.ui.activity.MassageActivity;
import com.selmevex.service.ui.activity.NetWorkDetatilsActivity;
import com.selmevex.service.ui.activity.OrderTabActivity;
import com.selmevex.service.ui.activity.OutStockPlanTabActivity;
import com.selmevex.service.ui.activity.SettingPayPwdActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends ScreenTestBase {

    @Test
    public void signingInShowsTheBranchHome() {
        MainActivity main = open(MainActivity.class);
        // With no token stored, MainActivity starts the login screen.
        LoginActivity login = openNext(main, LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_account)).setText("wd001");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        click(login, R.id.bt_login);
        // A successful login finishes the login screen and leaves a non-empty token in the cache.
        assertTrue(login.isFinishing());
        assertTrue(PreferenceCache.getToken().length() > 0);

        // A new MainActivity is opened because the first one started login instead of loading the
        // home.
        main = open(MainActivity.class);
        String home = texts(main);
        assertTrue(home, home.contains("杭州西湖网点"));
        assertTrue(home, home.contains("wd001"));
        // The branch name, account and order count all come from the seed data.
        assertTrue(home, home.contains("订单: 14"));

        // Entries and screens pair by index. Each click is checked against the next started
        // intent, which is consumed, so each pass sees only its own screen.
        int[] entries = {R.id.tv_entry_order, R.id.tv_entry_in_stock, R.id.tv_entry_out_stock, R.id.tv_entry_damaged,
                R.id.tv_entry_massage, R.id.tv_entry_car, R.id.tv_entry_network, R.id.tv_entry_pay_pwd};
        Class<?>[] screens = {OrderTabActivity.class, InStockPlanTabActivity.class, OutStockPlanTabActivity.class,
                DamagedActivity.class, MassageActivity.class, CarManagementActivity.class,
                NetWorkDetatilsActivity.class, SettingPayPwdActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.bt_login);
        assertEquals("请输入账号", toast());
        ((TextView) login.findViewById(R.id.et_account)).setText("wd001");
        click(login, R.id.bt_login);
        // The account is now filled, so the same button moves on to the password refusal.
        assertEquals("请输入密码", toast());
        ((TextView) login.findViewById(R.id.et_password)).setText("654321");
        click(login, R.id.bt_login);
        assertEquals("账号或密码错误", toast());
        // A refused login leaves no token stored.
        assertEquals("", PreferenceCache.getToken());
    }
}
