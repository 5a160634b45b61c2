/*
 * Collects a pay password in two passes and saves it. The six-digit field's finish listener and
 * the OK button both feed checkPassword, which keeps the first entry in firstPassword and compares
 * the second entry against it. A match goes to settingPassword, which posts the password with the
 * stored token and closes the screen on success. No network, a mismatch or a request error all go
 * through startOver, so both entries must be typed again. Requests are tagged with the activity
 * and cancelled in onDestroy.
 */
package com.selmevex.service.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseHeaderBarActivity;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.UrlTools;
import com.selmevex.service.widget.PayPsdInputView;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Pay password setup: six digits, then the same six again; a match is saved with SETTINGPASSWORD, a
 * mismatch is shown in tv_hide_massage and the entry starts over.
 */
public class SettingPayPwdActivity extends BaseHeaderBarActivity {

    @BindView(R.id.my_pay_pwd_et)
    PayPsdInputView mMyPayPwdEt;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_hide_massage)
    TextView mTvHideMassage;
    @BindView(R.id.ok_bt)
    Button mOkBt;

    /**
     * The first entry, null while it is being typed.
     */
    private String firstPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_pwd);
        ButterKnife.bind(this);
        setHeaderTitle("支付密码");
        mTvTitleName.setText("请输入支付密码");
        // The mismatch line stays hidden until a second entry differs from the first.
        mTvHideMassage.setVisibility(View.INVISIBLE);
        // 输满 6 位即进入下一步
        mMyPayPwdEt.setOnPasswordListener(new PayPsdInputView.OnPasswordListener() {
            @Override
            public void onInputFinished(String password) {
                checkPassword(password);
            }
        });
    }

    /**
     * The OK button: the same step as typing the sixth digit.
     */
    @OnClick(R.id.ok_bt)
    public void onViewClicked() {
        String password = mMyPayPwdEt.getPasswordString();
        // Only a full-length entry reaches checkPassword, so a partial entry can never become
        // firstPassword or be compared.
        if (StringUtil.isEmpty(password) || password.length() != PayPsdInputView.MAX_COUNT) {
            showToast("请输入6位数字支付密码");
            return;
        }
        checkPassword(password);
    }

    private void checkPassword(String password) {
        // A null firstPassword means this entry is the first. For example, 123456 then 123456
        // saves, while 123456 then 123455 shows the mismatch and resets firstPassword to null.
        if (firstPassword == null) {
            // 第一次输入
            firstPassword = password;
            // Hidden again here so an old mismatch notice does not stay up over a fresh first
            // entry.
            mTvHideMassage.setVisibility(View.INVISIBLE);
            mTvTitleName.setText("请再次输入支付密码");
            mMyPayPwdEt.cleanPsd();
        } else if (firstPassword.equals(password)) {
            settingPassword(password);
        } else {
            // 两次不一致, 重新开始
            mTvHideMassage.setText("两次输入的密码不一致");
            mTvHideMassage.setVisibility(View.VISIBLE);
            startOver();
        }
    }

    /**
     * Clearing firstPassword means the next complete entry is treated as a new first entry, not
     * compared with the old one.
     */
    private void startOver() {
        firstPassword = null;
        mTvTitleName.setText("请输入支付密码");
        mMyPayPwdEt.cleanPsd();
    }

    /**
     * Saves the pay password, closes on success.
     */
    public void settingPassword(String password) {
        // Without a connection nothing is sent, and the user starts over rather than staying on
        // the confirm step.
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);
            startOver();
            return;
        }
        LogUtil.d("token : " + PreferenceCache.getToken());
        // The tag ties this request to the activity so onDestroy can cancel it. The DialogCallback
        // gets this activity and the loading text.
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.SETTINGPASSWORD))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("payPassword", password)
                .execute(new DialogCallback<LzyResponse<String>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        // Shows the server's message when there is one, otherwise the fixed
                        // success text.
                        String message = responseData == null ? null : responseData.message;
                        ShowToast.tCustom(SettingPayPwdActivity.this, StringUtil.isEmpty(message) ? "设置成功" : message);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ShowToast.tCustom(SettingPayPwdActivity.this, e.getMessage());
                        startOver();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so a late response does not toast or call
        // finish on a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
