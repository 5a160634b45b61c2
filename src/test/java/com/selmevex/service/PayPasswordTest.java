/*
 * Checks the pay-password screen opened from the main screen, which takes the password in two
 * steps: entry, then confirmation. A six-digit entry moves to the confirmation step without
 * pressing ok. A mismatch shows a hint and returns to the first step. Matching entries are saved,
 * shown in a toast, and the screen is closed.
 */
package com.selmevex.service;

import android.widget.TextView;

import com.selmevex.service.ui.activity.MainActivity;
import com.selmevex.service.ui.activity.SettingPayPwdActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PayPasswordTest extends ScreenTestBase {

    @Test
    public void aMismatchStartsOverAndTheSameSixDigitsTwiceAreSaved() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tv_entry_pay_pwd);
        SettingPayPwdActivity pay = openNext(main, SettingPayPwdActivity.class);
        TextView password = (TextView) pay.findViewById(R.id.my_pay_pwd_et);
        TextView title = (TextView) pay.findViewById(R.id.tv_title_name);
        TextView hint = (TextView) pay.findViewById(R.id.tv_hide_massage);

        // Only the ok button checks the length, so a three-digit entry gives the six-digit toast.
        password.setText("123");
        click(pay, R.id.ok_bt);
        assertEquals("请输入6位数字支付密码", toast());
        // Setting six digits is enough to switch the title to the confirmation prompt and clear
        // the field.
        password.setText("123456");
        assertEquals("请再次输入支付密码", title.getText().toString());
        assertEquals("", password.getText().toString());
        // A different second entry shows the mismatch hint and resets the title to the first
        // prompt, so both entries must be given again.
        password.setText("654321");
        assertTrue(hint.isShown());
        assertEquals("两次输入的密码不一致", hint.getText().toString());
        assertEquals("请输入支付密码", title.getText().toString());
        assertFalse(pay.isFinishing());

        // The first set is the new entry and the second is its confirmation, so the password is
        // saved once await() lets the save finish.
        password.setText("123456");
        password.setText("123456");
        await();
        assertEquals("支付密码设置成功", toast());
        assertTrue(pay.isFinishing());
    }
}
