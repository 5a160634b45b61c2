/*
 * Signs the user in. onCreate reads the caller tag and wires the login button. login() checks the
 * inputs and the network, then posts the account and password to the login endpoint. A token in
 * the reply is stored in PreferenceCache before the screen closes. Back handling uses the caller
 * tag and the stored token to decide whether the whole app exits. The request is tagged with this
 * activity, and onDestroy cancels it.
 */
package com.selmevex.service.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseActivity;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.StringUtils;
import com.selmevex.service.utils.UrlTools;
import com.selmevex.service.widget.ClearEditText;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录: 账号、密码, 成功后保存token并关闭, 回到打开登录的界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    ClearEditText etAccount;
    ClearEditText etPassword;
    /**
     * Who opened the login screen (extra "from" of AppUtils.intentLogin), e.g. "main".
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Null when the extra is absent; then back behaves normally.
        from = getIntent().getStringExtra("from");
        etAccount = (ClearEditText) findViewById(R.id.et_account);
        etPassword = (ClearEditText) findViewById(R.id.et_password);
        findViewById(R.id.bt_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                login();
                break;
        }
    }

    /**
     * 登录
     */
    public void login() {
        // Input is trimmed, so an account or password of only spaces counts as empty and is
        // rejected before any request.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtil.isEmpty(account)) {
            ShowToast.tCustom(this, "请输入账号");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ShowToast.tCustom(this, "请输入密码");
            return;
        }
        // The network check comes before the request, so offline taps show a toast and never open
        // a request.
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {//网络判断
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);
            return;
        }
        // Tagging the request with this activity lets onDestroy cancel it, so no callback runs on
        // a closed screen.
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.LOGIN))
                .tag(this)
                .params("account", account)
                .params("password", password)
                .execute(new DialogCallback<LzyResponse<String>>(this, "登录中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        // A success reply without a token is still a failure; the server's message
                        // is shown, or a fixed text when there is no reply body.
                        if (responseData == null || StringUtil.isEmpty(responseData.token)) {
                            ShowToast.tCustom(LoginActivity.this,
                                    responseData == null ? "登录失败" : StringUtils.NullToStr(responseData.message));
                            return;
                        }
                        // The token is stored before finish() so the resumed screen underneath
                        // reads it at once.
                        PreferenceCache.putToken(responseData.token);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's error handling runs first, then the exception's
                        // message is shown.
                        super.onError(call, response, e);
                        //账号或密码错误等, 显示服务器的提示
                        ShowToast.tCustom(LoginActivity.this, StringUtils.NullToStr(e.getMessage()));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // 从首页打开且仍未登录: 返回即退出应用, 否则首页会再次打开登录
        if ("main".equals(from) && StringUtil.isEmpty(PreferenceCache.getToken())) {
            // finishAffinity closes every activity of this task, including the home screen
            // underneath.
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the login request still in flight under this activity's tag.
        OkGo.getInstance().cancelTag(this);
    }
}
