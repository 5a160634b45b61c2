/*
 * Shows the pallet rows of one order for checking, loaded ten at a time from RECEIVE_TP into a
 * pull-to-refresh list. onResume reloads from the start, so returning from the scanner refreshes
 * the counts. Add and remove open NewMipcaActivityCapture in the receive flow with the rows loaded
 * so far. Commit is blocked while the last response flags unscanned rows, and otherwise posts
 * RECEIVE_CONFRIM. Back and the header's back button both ask for confirmation and then post
 * RECEIVE_NO_CONFRIM; the screen closes only when a post succeeds.
 */
package com.selmevex.service.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseActivity;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.OutBoundDetailsModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.adapter.InBoundDetailsAdapter;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.UrlTools;
import com.selmevex.service.widget.PromptHintCancel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Order check: the pallet rows of a return order (RECEIVE_TP), ten per page; pallets are added or
 * removed with the scanner, the order is committed with RECEIVE_CONFRIM, and leaving asks first and
 * closes the check with RECEIVE_NO_CONFRIM. Same layout and shape as InBoundDetailsActivity.
 */
public class ReceiveTpActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvHeaderTitle;
    private TextView tvOrderNumText;
    private TextView tvOrderNum;
    private PullToRefreshListView lvOutList;
    private LinearLayout llAdd;
    private LinearLayout llDelete;
    private TextView tvCommit;

    /**
     * Both come from the launching intent and are sent with every request.
     */
    private String orderId;
    private String orderNum;
    /**
     * Set when a page came back with fewer than 10 rows; pull-up then sends nothing.
     */
    private boolean end = false;
    /**
     * Pages loaded so far, sent as "start" on pull-up.
     */
    private int pageIndex = 0;
    private InBoundDetailsAdapter mAdapter;
    private List<OutBoundDetailsModel.DataBean> mOutBoundListModel = new ArrayList<OutBoundDetailsModel.DataBean>();
    /**
     * The bean of the last successful load; onClick reads its buttonFlg to decide whether commit
     * is allowed.
     */
    private OutBoundDetailsModel mReceiveModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbounddetatils);
        tvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        tvOrderNumText = (TextView) findViewById(R.id.tv_orderNum_text);
        tvOrderNum = (TextView) findViewById(R.id.tv_orderNum);
        lvOutList = (PullToRefreshListView) findViewById(R.id.lv_outList);
        llAdd = (LinearLayout) findViewById(R.id.ll_add);
        llDelete = (LinearLayout) findViewById(R.id.ll_delete);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        // The back button has no field; its clicks go to showExit through onClick.
        findViewById(R.id.btn_prev).setOnClickListener(this);
        llAdd.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        orderId = getIntent().getStringExtra("orderId");
        orderNum = getIntent().getStringExtra("orderNum");
        tvHeaderTitle.setText("验收详情");
        tvOrderNumText.setText("订单编号");
        tvOrderNum.setText(orderNum);

        mAdapter = new InBoundDetailsAdapter(this);
        mAdapter.updata(mOutBoundListModel);
        lvOutList.getRefreshableView().setAdapter(mAdapter);
        initPtrFrame();
    }

    @Override
    protected void onResume() {
        // The first load also happens here, right after onCreate, and always starts from the first
        // page.
        super.onResume();
        // Also runs on return from the scanner, so the new counts show.
        getData(true, true);
    }

    private void initPtrFrame() {
        lvOutList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The rows are cleared and shown empty before the request, so the list is blank
                // until the new first page arrives.
                pageIndex = 0;
                mOutBoundListModel.clear();
                mAdapter.notifyDataSetChanged();
                getData(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Passes isPullDown false, so getData uses pageIndex as the start and checks end.
                getData(false, false);
            }
        });
    }

    /**
     * 获取订单托盘
     */
    public void getData(boolean first, final boolean isPullDown) {
        // Offline, any running refresh animation is stopped, so the list does not stay stuck
        // refreshing.
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {
            if (lvOutList != null && lvOutList.isRefreshing()) {
                lvOutList.onRefreshComplete();
            }
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);
            return;
        }
        String firstIdx = "0";
        String maxCount = String.valueOf(10);
        if (!isPullDown) {
            // When the last page is already loaded, no request is sent; setRefreshList with an
            // empty list only ends the refresh and keeps the "no more" labels.
            if (end) {
                setRefreshList(isPullDown, new ArrayList<OutBoundDetailsModel.DataBean>());
                return;
            }
            firstIdx = String.valueOf(pageIndex);
        }
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.get(UrlTools.getInterfaceUrl(UrlTools.RECEIVE_TP))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("orderNum", orderNum)
                .params("orderId", orderId)
                .params("start", firstIdx)
                .params("length", maxCount)
                .execute(new DialogCallback<LzyResponse<OutBoundDetailsModel>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<OutBoundDetailsModel> responseData, Call call, Response response) {
                        if (lvOutList != null && lvOutList.isRefreshing()) {
                            lvOutList.onRefreshComplete();
                        }
                        // The spinner is stopped before this check, so a null response still ends
                        // the refresh.
                        if (responseData == null) {
                            return;
                        }
                        // status "0": the order can't be checked now
                        if ("0".equals(responseData.status)) {
                            // The message is only shown; the rows in the bean are still loaded
                            // below.
                            ShowToast.tCustom(ReceiveTpActivity.this, responseData.message);
                        }
                        if (responseData.bean != null) {
                            mReceiveModel = responseData.bean;
                            List<OutBoundDetailsModel.DataBean> rows = responseData.bean.getData();
                            // Missing rows count as an empty page, which marks the list as ended.
                            setRefreshList(isPullDown, rows == null ? new ArrayList<OutBoundDetailsModel.DataBean>() : rows);
                            // The server's order number replaces the one from the intent only when
                            // it is not empty.
                            if (!StringUtil.isEmpty(responseData.bean.getOrderNum())) {
                                tvOrderNum.setText(responseData.bean.getOrderNum());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Stops the refresh animation before the error message is shown.
                        if (lvOutList != null && lvOutList.isRefreshing()) {
                            lvOutList.onRefreshComplete();
                        }
                        ShowToast.tCustom(ReceiveTpActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * A page shorter than 10 is the last one; a pull-down replaces the rows.
     */
    private void setRefreshList(boolean isPullDown, List<OutBoundDetailsModel.DataBean> result) {
        // Example: a page of 10 rows keeps end false and the pull-up labels normal; a page of 7
        // sets end true and changes all three pull-up labels to the no-more text.
        if (result.size() < 10) {
            end = true;
            lvOutList.setPullLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            lvOutList.setReleaseLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            lvOutList.setRefreshingLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            end = false;
            lvOutList.setPullLabel("上拉刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            lvOutList.setReleaseLabel("放开以刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            lvOutList.setRefreshingLabel("正在载入", PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // A pull-down restarts the count, so after a first page of 10, pageIndex is 1.
        if (isPullDown) {
            pageIndex = 0;
            mOutBoundListModel.clear();
        }
        pageIndex++;
        mOutBoundListModel.addAll(result);
        // The adapter gets the same list object again, so earlier pages stay visible and the new
        // rows are appended.
        mAdapter.updata(mOutBoundListModel);
        mAdapter.notifyDataSetChanged();
        lvOutList.onRefreshComplete();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_prev:
                showExit();
                break;
            case R.id.tv_commit:
                // buttonFlg "0": a row still has fewer codes than its quantity
                if (mReceiveModel != null && "0".equals(mReceiveModel.getButtonFlg())) {
                    showToast("当前有未扫的商品,无法提交");
                } else {
                    receiveConfirm();
                }
                break;
            case R.id.ll_add:
                startScan("1");
                break;
            case R.id.ll_delete:
                startScan("0");
                break;
        }
    }

    /**
     * The scanner with the RECEIVE_* endpoints; "1" adds, "0" removes.
     */
    private void startScan(String scanType) {
        // Only the rows loaded so far are passed; the scanner counts a scanned code on a row only
        // when that row is among them.
        Intent intent = new Intent(this, NewMipcaActivityCapture.class);
        intent.putExtra("from_intent", NewMipcaActivityCapture.FROM_RECEIVE);
        intent.putExtra("scan_query_type", scanType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("recordId", "");
        // The list is an ArrayList, hence serializable; the scanner works on copies, so these rows
        // are not changed by the scan.
        intent.putExtra("tpDatas", (Serializable) mOutBoundListModel);
        // recordId, stockType and palletModel are sent empty; the receive flow sends orderId and
        // scanType to the server.
        intent.putExtra("stockType", "");
        intent.putExtra("palletModel", "");
        startActivity(intent);
    }

    /**
     * Confirms the check, closes on success.
     */
    public void receiveConfirm() {
        LogUtil.d("token : " + PreferenceCache.getToken());
        // Unlike scanConfirm, this post sends no pallet codes; it sends only the order's id and
        // number.
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.RECEIVE_CONFRIM))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("orderId", orderId)
                .params("orderNum", orderNum)
                .execute(new DialogCallback<LzyResponse<String>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        if (responseData != null && !StringUtil.isEmpty(responseData.message)) {
                            ShowToast.tCustom(ReceiveTpActivity.this, responseData.message);
                        }
                        // Closes after any successful response, with or without a message to show.
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On error the screen stays open, so commit can be pressed again.
                        ShowToast.tCustom(ReceiveTpActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Leaves the check, closes on success.
     */
    public void returnOrderData() {
        LogUtil.d("token : " + PreferenceCache.getToken());
        // The screen closes only when this post succeeds; if it fails, the error is shown and the
        // screen stays open.
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.RECEIVE_NO_CONFRIM))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("orderId", orderId)
                .execute(new DialogCallback<LzyResponse<String>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ShowToast.tCustom(ReceiveTpActivity.this, e.getMessage());
                    }
                });
    }

    private void showExit() {
        // onOk is the only action of the prompt; cancelling it leaves the screen as it was.
        new PromptHintCancel(this) {
            @Override
            protected void onOk() {
                returnOrderData();
            }
        }.show("确认要退出吗?");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back asks first; the screen closes when RECEIVE_NO_CONFRIM succeeds
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default back handling does not finish the
            // activity.
            showExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Covers back requests that do not come through onKeyDown, so every back path asks first.
        showExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity, so their callbacks do not touch views
        // after destroy.
        OkGo.getInstance().cancelTag(this);
    }
}
