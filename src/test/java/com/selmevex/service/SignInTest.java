package com.selmevex.service;

import android.widget.TextView;

import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.activity.LoginActivity;
import com.selmevex.service.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SignInTest extends ScreenTestBase {

    @Test
    public void signingInShowsTheBranchHome() {
        MainActivity main = open(MainActivity.class);
        LoginActivity login = openNext(main, LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_account)).setText("wd001");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        click(login, R.id.bt_login);
        assertTrue(login.isFinishing());
        assertTrue(PreferenceCache.getToken().length() > 0);

        main = open(MainActivity.class);
        String home = texts(main);
        assertTrue(home, home.contains("杭州西湖网点"));
        assertTrue(home, home.contains("wd001"));
        assertTrue(home, home.contains("订单: 14"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.bt_login);
        assertEquals("请输入账号", toast());
        ((TextView) login.findViewById(R.id.et_account)).setText("wd001");
        click(login, R.id.bt_login);
        assertEquals("请输入密码", toast());
        ((TextView) login.findViewById(R.id.et_password)).setText("654321");
        click(login, R.id.bt_login);
        assertEquals("账号或密码错误", toast());
        assertEquals("", PreferenceCache.getToken());
    }
}
