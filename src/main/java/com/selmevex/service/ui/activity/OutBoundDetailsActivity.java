/*
 * Shows the items of one outbound record in a paged pull-to-refresh list and lets the user scan
 * items in or out, submit the record, or leave it. The intent extras supply the order and record
 * ids and a "from" mode: "1" asks for confirmation on leaving and sends a request before closing,
 * and "2" hides the bottom bar and the commit button. getData fetches pages of 10, and
 * setRefreshList merges each page into mOutBoundListModel and the adapter. It also keeps end and
 * pageIndex, which decide the start value of the next pull-up request.
 */
package com.selmevex.service.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseActivity;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.OutBoundDetailsModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.adapter.OutBoundDetailsAdapter;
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

public class OutBoundDetailsActivity extends BaseActivity {


    @BindView(R.id.btn_prev)
    ImageView btnPrev;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.rl_general_header_bar)
    RelativeLayout rlGeneralHeaderBar;
    @BindView(R.id.tv_orderNum_text)
    TextView tvOrderNumText;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.llfirst)
    LinearLayout llFirst;
    @BindView(R.id.lv_outList)
    PullToRefreshListView lvOutList;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    /**
     * Set by setRefreshList when a page comes back with fewer than 10 items; while true, pull-up
     * makes no request.
     */
    private boolean end = false;
    /**
     * Number of pages loaded since the last reset; getData sends it as "start" for pull-up
     * requests.
     */
    private int pageIndex = 0;
    private OutBoundDetailsAdapter mAdapter;
    String orderId;
    String orderBatchId;
    String recordId;
    String from;
    String orderNum;
    /**
     * Items of every page loaded so far, in load order; the adapter is refreshed from this list,
     * and the scan screens receive it.
     */
    private List<OutBoundDetailsModel.DataBean> mOutBoundListModel = new ArrayList<OutBoundDetailsModel.DataBean>();
    /**
     * Last successful response body; null until the first load succeeds, and read by the commit
     * button.
     */
    private OutBoundDetailsModel mOutBoundModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outbounddetatils);
        ButterKnife.bind(this);
        // All five extras may be absent; then the ids go to the requests as null and "from"
        // matches no mode.
        from = getIntent().getStringExtra("from");
        orderId = getIntent().getStringExtra("orderId");
        recordId = getIntent().getStringExtra("recordId");
        orderBatchId = getIntent().getStringExtra("orderBatchId");
        orderNum = getIntent().getStringExtra("orderNum");
        // When "from" is neither "1" nor "2", the title keeps its layout text and the bottom bar
        // and commit button stay visible.
        if (from != null && "1".equals(from)) {
            tvHeaderTitle.setText("出库详情");
        } else if (from != null && "2".equals(from)) {
            tvHeaderTitle.setText("出库详情");
            llBt.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
        }
        // setRefreshList uses mAdapter, so the adapter has to be set before the response is
        // handled.
        getData(true, true);
        mAdapter = new OutBoundDetailsAdapter(this, "2");
        lvOutList.getRefreshableView().setAdapter(mAdapter);
        initPtrFrame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen comes to the front, for example after
        // returning from the scan screen, so the list shows the record's current items.
        getData(true, true);
    }

    private void initPtrFrame() {
        lvOutList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down starts over: the page counter and the list are reset before the
                // first page is fetched again.
                pageIndex = 0;
                if (mOutBoundListModel != null) {
                    mOutBoundListModel.clear();
                    mAdapter.removeAll();
                    mAdapter.notifyDataSetChanged();
                    LogUtil.d("清除成功!!");
                }
                getData(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the page after the ones already loaded, unless end is already
                // set.
                getData(false, false);
            }
        });
    }

    /**
     * 获取详情数据
     */
    public void getData(boolean first, final boolean isPullDown) {

        // With no network the spinner is closed and a toast is shown; no request is made and the
        // list is left as it was.
        final int netState = NetUtil.getNetWorkState(this);
        if (netState == NetUtil.NETWORK_NONE) {
            if (lvOutList != null && lvOutList.isRefreshing()) {
                lvOutList.onRefreshComplete();
            }
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);

        } else {

            // Pull-down and first loads always ask for start "0" and 10 items; 10 must match the
            // size check in setRefreshList.
            String firstIdx = "0";
            String maxCount = String.valueOf(10);

            if (!isPullDown) {
                // The last page is already loaded, so an empty result is passed to close the
                // spinner and keep the "no more data" labels, without a request.
                if (end) {
                    setRefreshList(isPullDown, new ArrayList<OutBoundDetailsModel.DataBean>());
                    return;
                }
                // Example: after one full page pageIndex is 1, so the request carries start "1"
                // and length "10".
                firstIdx = String.valueOf(pageIndex);
            }
            LogUtil.d("token : " + PreferenceCache.getToken());
            OkGo.get(UrlTools.getInterfaceUrl(UrlTools.OUT_BOUND_DETAILS))
                    .tag(this)
                    .params("token", PreferenceCache.getToken())
                    .params("orderId", orderId)
                    .params("recordId", recordId)
                    .params("start", firstIdx)
                    .params("length", maxCount)
                    .params("lookDetail", "0")
                    .execute(new DialogCallback<LzyResponse<OutBoundDetailsModel>>(this, "加载中..") {
                @Override
                public void onSuccess(LzyResponse<OutBoundDetailsModel> responseData, Call call, Response response) {
                    if (lvOutList != null && lvOutList.isRefreshing()) {
                        lvOutList.onRefreshComplete();
                    }
                    // A non-null response is expected to carry a non-null bean and data list; both
                    // are read without checks.
                    if (responseData != null) {
                        mOutBoundModel = responseData.bean;
                        LogUtil.d(mOutBoundListModel);

                        setRefreshList(isPullDown, responseData.bean.getData());
                        // With no order number in the response, the label text changes and the
                        // record id is shown in its place.
                        if (StringUtil.isEmpty(responseData.bean.getOrderNum()) || responseData.bean.getOrderNum().equals("")) {
                            tvOrderNumText.setText("出库编号");
                            tvOrderNum.setText(recordId);
                        } else {
                            tvOrderNum.setText(responseData.bean.getOrderNum());
                        }


                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    if (lvOutList != null && lvOutList.isRefreshing()) {
                        lvOutList.onRefreshComplete();
                    }
                    // The spinner is closed first, so a failed pull can be tried again; the list
                    // keeps the items it already had.
                    ShowToast.tCustom(OutBoundDetailsActivity.this, e.getMessage());
                }
            });
        }
    }


    private void setRefreshList(boolean isPullDown, List<OutBoundDetailsModel.DataBean> result) {

        // A short page marks the end: for example, 10 items keep end false, while 4 or 0 set it
        // and switch the pull-up labels to the "no more data" text.
        if (result.size() < 10) {
            end = true;
            if (isPullDown && result.size() == 0) {

            }
            lvOutList.setPullLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            lvOutList.setReleaseLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            lvOutList.setRefreshingLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            end = false;
            lvOutList.setPullLabel("上拉刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            lvOutList.setReleaseLabel("放开以刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            lvOutList.setRefreshingLabel("正在载入", PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // A pull-down result replaces the list instead of adding to it.
        if (isPullDown) {
            pageIndex = 0;
            mOutBoundListModel.clear();
            mAdapter.removeAll();
        }
        // Counts the page just merged: a first load leaves pageIndex at 1, and a following full
        // pull-up leaves it at 2.
        pageIndex++;
        for (int i = 0; i < result.size(); i++) {
            mOutBoundListModel.add(result.get(i));
        }
        mAdapter.updata(mOutBoundListModel);
        mAdapter.notifyDataSetChanged();
        lvOutList.onRefreshComplete();


    }


    @OnClick({R.id.btn_prev, R.id.tv_commit, R.id.ll_delete, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_prev:
                // In mode "1", leaving goes through a confirmation dialog and returnData, and the
                // screen only closes when that request succeeds.
                if (from != null && "1".equals(from)) {
                    new PromptHintCancel(this) {

                        @Override
                        protected void onOk() {
                            returnData();
                        }
                    }.show("确认要退出吗?");
                } else {
                    finish();
                }
                break;
            case R.id.tv_commit:
                // Commit is refused while the button flag is "0"; mOutBoundModel is only set after
                // a successful load, and before that the server decides.
                if (mOutBoundModel != null && !StringUtil.isEmpty(mOutBoundModel.getButtonFlg()) && mOutBoundModel.getButtonFlg().equals("0")) {
                    showToast("当前有未扫的商品,无法提交");
                } else {
                    upLoadOrderComfrim();
                }
                break;
            case R.id.ll_delete:
                // Both scan launches pass the same ids and the current list; only scan_query_type
                // differs, "0" for ll_delete and "1" for ll_add.
                Intent intentDelete = new Intent(this, NewMipcaActivityCapture.class);
                intentDelete.putExtra("from_intent", NewMipcaActivityCapture.FROM_OUT);
                intentDelete.putExtra("scan_query_type", "0");
                intentDelete.putExtra("orderId", orderId);
                intentDelete.putExtra("recordId", recordId);
                // The cast holds because the field is always an ArrayList.
                intentDelete.putExtra("tpDatas", (Serializable) mOutBoundListModel);
                startActivity(intentDelete);
                break;
            case R.id.ll_add:
                Intent intentAdd = new Intent(this, NewMipcaActivityCapture.class);
                intentAdd.putExtra("from_intent", NewMipcaActivityCapture.FROM_OUT);
                intentAdd.putExtra("scan_query_type", "1");
                intentAdd.putExtra("orderId", orderId);
                intentAdd.putExtra("recordId", recordId);
                intentAdd.putExtra("tpDatas", (Serializable) mOutBoundListModel);
                startActivity(intentAdd);
                break;
        }
    }


    /**
     * Submits the record with its order, batch and record ids; the screen closes on success, and
     * on failure it stays open and shows the error message.
     */
    public void upLoadOrderComfrim() {
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.OUT_BOUND_COMFRIM))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("orderId", orderId)
                .params("orderBatchId", orderBatchId)
                .params("recordId", recordId)
                .execute(new DialogCallback<LzyResponse<String>>(this, "加载中..") {
            @Override
            public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {


                // The response body is not read; any success closes the screen.
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ShowToast.tCustom(OutBoundDetailsActivity.this, e.getMessage());
            }
        });
    }

    /**
     * Sends only the record id; it is called from the confirmation dialogs for the back button and
     * the back key in mode "1".
     */
    public void returnData() {
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.OUT_IN_NO_CONFRIM))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("recordId", recordId)
                .execute(new DialogCallback<LzyResponse<String>>(this, "加载中..") {
            @Override
            public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                finish();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ShowToast.tCustom(OutBoundDetailsActivity.this, e.getMessage());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (from != null && "1".equals(from)) {
            // Returning true consumes the back key, so the activity stays open until returnData
            // succeeds.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                new PromptHintCancel(this) {
                    @Override
                    protected void onOk() {
                        returnData();

                    }
                }.show("确认要退出吗?");
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For other values back calls finish() before the default handling.
            finish();
        }


        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request in this activity is tagged with it, so this cancels any still running and
        // their callbacks do not touch the views after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
