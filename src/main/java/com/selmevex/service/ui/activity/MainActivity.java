/*
 * The home screen. Each time it resumes it checks for a stored token. Without one it opens
 * LoginActivity with the "main" tag and stays underneath; with one it fetches the home data and
 * fills in the branch, account and count views. When login finishes and this screen resumes, the
 * same check now passes and the data loads. The entry views all share one click handler, which
 * maps each id to the screen it opens.
 */
package com.selmevex.service.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseHeaderBarActivity;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.HomeModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.utils.AppUtils;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.StringUtils;
import com.selmevex.service.utils.UrlTools;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页: 网点名称、账号、各项数量和各功能入口
 */
public class MainActivity extends BaseHeaderBarActivity implements View.OnClickListener {

    /**
     * Found in onCreate and written only by showHome.
     */
    TextView tvBranchName;
    TextView tvAccount;
    TextView tvOrdersCut;
    TextView tvEnterCut;
    TextView tvOutCut;
    TextView tvDamagedCut;
    TextView tvUnreadMessageCnt;

    /**
     * Entry views, in the order of the layout; each opens one screen in onClick.
     */
    private static final int[] ENTRY_IDS = {R.id.tv_entry_order, R.id.tv_entry_in_stock,
            R.id.tv_entry_out_stock, R.id.tv_entry_damaged, R.id.tv_entry_massage,
            R.id.tv_entry_car, R.id.tv_entry_network, R.id.tv_entry_pay_pwd};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setHeaderTitle("首页");
        // 首页没有上一页, 隐藏返回按钮
        View btPrev = findViewById(R.id.btn_prev);
        // The header bar may lack a back button, so the lookup can return null.
        if (btPrev != null) {
            btPrev.setVisibility(View.GONE);
        }
        tvBranchName = (TextView) findViewById(R.id.tv_branch_name);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvOrdersCut = (TextView) findViewById(R.id.tv_orders_cut);
        tvEnterCut = (TextView) findViewById(R.id.tv_enter_cut);
        tvOutCut = (TextView) findViewById(R.id.tv_out_cut);
        tvDamagedCut = (TextView) findViewById(R.id.tv_damaged_cut);
        tvUnreadMessageCnt = (TextView) findViewById(R.id.tv_unread_message_cnt);
        // Every id in ENTRY_IDS must be in activity_main, otherwise findViewById returns null and
        // this line throws.
        for (int id : ENTRY_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 未登录则跳转登录界面; 本页不关闭, 登录后回到这里重新加载
        if (StringUtil.isEmpty(PreferenceCache.getToken())) {
            // The "main" tag makes back on the login screen exit the app while no token exists,
            // instead of returning here and reopening login.
            AppUtils.intentLogin(this, "main");
        } else {
            getData();
        }
    }

    /**
     * 获取首页数据
     */
    public void getData() {
        // Offline, no request is made and the views keep their earlier values.
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {//网络判断
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);
            return;
        }
        LogUtil.d("token : " + PreferenceCache.getToken());
        // The token goes as a query parameter; the request is tagged so onDestroy can cancel it.
        OkGo.get(UrlTools.getInterfaceUrl(UrlTools.HOMEDATA))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .execute(new DialogCallback<LzyResponse<HomeModel>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<HomeModel> responseData, Call call, Response response) {
                        // A reply with no bean leaves the screen as it was.
                        if (responseData != null && responseData.bean != null) {
                            showHome(responseData.bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ShowToast.tCustom(MainActivity.this, StringUtils.NullToStr(e.getMessage()));
                    }
                });
    }

    private void showHome(HomeModel home) {
        tvBranchName.setText(StringUtils.NullToStr(home.getBranchName()));
        tvAccount.setText("账号: " + StringUtils.NullToStr(home.getAccount()));
        // count maps empty to zero: a null or empty ordersCut shows "订单: 0", while "5" shows "订单:
        // 5".
        tvOrdersCut.setText("订单: " + count(home.getOrdersCut()));
        tvEnterCut.setText("入库: " + count(home.getEnterCut()));
        tvOutCut.setText("出库: " + count(home.getOutCut()));
        tvDamagedCut.setText("破损: " + count(home.getDamagedCut()));
        tvUnreadMessageCnt.setText("未读消息: " + count(home.getUnreadMessageCnt()));
    }

    /**
     * 数量为空时显示0
     */
    private String count(String cut) {
        // The value is shown as the server sent it; only null or empty is replaced.
        return StringUtil.isEmpty(cut) ? "0" : cut;
    }

    @Override
    public void onClick(View view) {
        // An id not listed below leaves target null, so no screen starts.
        Class<?> target = null;
        switch (view.getId()) {
            case R.id.tv_entry_order://订单中心
                target = OrderTabActivity.class;
                break;
            case R.id.tv_entry_in_stock://入库计划
                target = InStockPlanTabActivity.class;
                break;
            case R.id.tv_entry_out_stock://出库计划
                target = OutStockPlanTabActivity.class;
                break;
            case R.id.tv_entry_damaged://破损
                target = DamagedActivity.class;
                break;
            case R.id.tv_entry_massage://消息
                target = MassageActivity.class;
                break;
            case R.id.tv_entry_car://车辆管理
                target = CarManagementActivity.class;
                break;
            case R.id.tv_entry_network://网点信息
                target = NetWorkDetatilsActivity.class;
                break;
            case R.id.tv_entry_pay_pwd://支付密码
                target = SettingPayPwdActivity.class;
                break;
        }
        if (target != null) {
            startActivity(new Intent(this, target));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a home-data request still running under this activity's tag.
        OkGo.getInstance().cancelTag(this);
    }
}
