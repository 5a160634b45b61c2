/*
 * Shows the line items of one inbound record in a pull-to-refresh list, fetched page by page from
 * one of two detail endpoints chosen by the stock type extra. onCreate reads the record
 * identifiers from the launching Intent. getData runs on create, on every resume and on each pull,
 * and setRefreshList merges each page into mOutBoundListModel and the adapter while keeping the
 * end and pageIndex paging state. The bottom buttons either hand the accumulated rows to the
 * scanner screen for adding or removing items, or post a commit. For source "1", the back paths
 * post returnOrderData or returnData before closing. Every request is tagged with the activity so
 * onDestroy can cancel whatever is still pending.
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
import com.selmevex.service.ui.adapter.InBoundDetailsAdapter;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.StringUtils;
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

public class InBoundDetailsActivity extends BaseActivity {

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
    @BindView(R.id.llfirst)
    LinearLayout llfirst;
    @BindView(R.id.lv_outList)
    PullToRefreshListView lvOutList;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Identifiers from the launching Intent, sent as request parameters and forwarded to the
     * scanner screen; recordId is read from the extra key "recodeId" but passed on to the scanner
     * under "recordId".
     */
    private String orderId;
    private String recordId;
    private String orderBatchId;
    /**
     * Source flag: "1" keeps the bottom bar and asks for confirmation on back, "2" hides the
     * bottom bar and the commit button, and any other value leaves the layout as inflated and
     * closes directly on back.
     */
    private String from;
    /**
     * Set by setRefreshList when a page returns fewer than 10 rows; while it is true, pull-up
     * sends no request and an empty page is applied instead. Only a page of 10 or more rows clears
     * it again.
     */
    private boolean end = false;
    /**
     * Counts pages applied since the last pull-down, not rows: setRefreshList resets it to 0 on a
     * pull-down result and adds 1 per page, so after the first page a pull-up sends start "1", and
     * after the second page it sends "2".
     */
    private int pageIndex = 0;
    private InBoundDetailsAdapter mAdapter;
    /**
     * All rows shown so far; the adapter is handed this whole list through updata, and the add and
     * delete buttons pass it to the scanner as tpDatas.
     */
    private List<OutBoundDetailsModel.DataBean> mOutBoundListModel = new ArrayList();
    /**
     * Body of the latest successful detail response; the commit button reads its button flag.
     */
    private OutBoundDetailsModel mInBoundModel;
    private String orderNum;
    /**
     * Stock type from the "stockType" extra: "0" loads from IN_BOUND_DETAILS with order and record
     * identifiers, "1" loads from IN_BOUND_DETAILS_WD keyed by recordId alone; on commit, any
     * value other than "0" uses the _WD endpoint.
     */
    private String storkType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbounddetatils);
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        orderId = getIntent().getStringExtra("orderId");
        recordId = getIntent().getStringExtra("recodeId");
        orderNum = getIntent().getStringExtra("orderNum");
        storkType = getIntent().getStringExtra("stockType");
        // The order number from the Intent stays shown until a detail response replaces it.
        tvOrderNum.setText(orderNum);

        if (StringUtils.stringThreeNotEmpty(from)) {
            switch (from) {
                case "1":
                    tvHeaderTitle.setText("入库详情");
                    break;
                // Source "2" hides llBt and the commit button; the header title is the same as for
                // source "1".
                case "2":
                    tvHeaderTitle.setText("入库详情");
                    llBt.setVisibility(View.GONE);
                    tvCommit.setVisibility(View.GONE);
                    break;
            }
        }

        getData(true, true);
        mAdapter = new InBoundDetailsAdapter(InBoundDetailsActivity.this);
        lvOutList.getRefreshableView().setAdapter(mAdapter);
        initPtrFrame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the activity resumes, which includes right after
        // onCreate and after returning from the scanner screen.
        getData(true, true);
    }

    /**
     * Pull-down discards all rows and reloads from start "0"; pull-up asks for the next page,
     * which getData skips once end is set.
     */
    private void initPtrFrame() {
        lvOutList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Emptying the list here clears the screen while the request runs; setRefreshList
                // clears it again when the pull-down result arrives.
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
                getData(false, false);
            }
        });
    }

    /**
     * Loads one page of up to 10 rows: isPullDown true always requests start "0", while false
     * sends the current pageIndex, or, once end is set, applies an empty page without a request so
     * setRefreshList closes the pull-up indicator.
     */
    public void getData(boolean first, final boolean isPullDown) {
        // With no network nothing is requested; a running pull refresh is completed so its
        // indicator stops, and an error toast is shown.
        if (NetUtil.getNetWorkState(InBoundDetailsActivity.this) == NetUtil.NETWORK_NONE) {
            if (lvOutList != null && lvOutList.isRefreshing()) {
                lvOutList.onRefreshComplete();
            }
            ShowToast.toastTime(InBoundDetailsActivity.this, getResources().getString(R.string.net_error), 3);
        } else {
            String firstIdx = "0";
            String maxCount = String.valueOf(10);
            if (!isPullDown) {
                if (end) {
                    setRefreshList(isPullDown, new ArrayList());
                    return;
                }
                firstIdx = String.valueOf(pageIndex);
            }
            LogUtil.d("token : " + PreferenceCache.getToken());
            // Stock type "0" queries the order-based endpoint and "1" the _WD endpoint; any other
            // value, including null, sends no request.
            if (!StringUtil.isEmpty(storkType) && storkType.equals("0")) {
                OkGo.get(UrlTools.getInterfaceUrl(UrlTools.IN_BOUND_DETAILS))
                        .tag(this)
                        .params("token", PreferenceCache.getToken())
                        .params("orderId", orderId)
                        .params("recordId", recordId)
                        .params("orderNum", orderNum)
                        .params("start", firstIdx)
                        .params("length", maxCount)
                        .params("lookDetail", "0")
                        .execute(new DialogCallback<LzyResponse<OutBoundDetailsModel>>(InBoundDetailsActivity.this, "加载中..") {
                            @Override
                            public void onSuccess(LzyResponse<OutBoundDetailsModel> responseData, Call call, Response response) {
                                // Ends the pull indicator before the list is updated;
                                // setRefreshList calls onRefreshComplete again when a body is
                                // present.
                                if (lvOutList != null && lvOutList.isRefreshing()) {
                                    lvOutList.onRefreshComplete();
                                }
                                if (responseData != null) {
                                    // Stored before the list update so the commit button checks
                                    // the flag from the latest page.
                                    mInBoundModel = responseData.bean;
                                    LogUtil.d(mOutBoundListModel);
                                    setRefreshList(isPullDown, responseData.bean.getData());
                                    // When the response carries no order number, the label
                                    // switches to the record-number text and recordId is shown
                                    // instead.
                                    if (StringUtil.isEmpty(responseData.bean.getOrderNum()) || "".equals(responseData.bean.getOrderNum())) {
                                        tvOrderNumText.setText("入库编号");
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
                                // Shows the exception message after DialogCallback's own error
                                // handling; rows already loaded stay in the list.
                                ShowToast.tCustom(InBoundDetailsActivity.this, e.getMessage());
                            }
                        });
            } else if (!StringUtil.isEmpty(storkType) && "1".equals(storkType)) {
                // Same flow as the stock type "0" request, but this endpoint takes no orderId or
                // orderNum.
                OkGo.get(UrlTools.getInterfaceUrl(UrlTools.IN_BOUND_DETAILS_WD))
                        .tag(this)
                        .params("token", PreferenceCache.getToken())
                        .params("recordId", recordId)
                        .params("start", firstIdx)
                        .params("length", maxCount)
                        .params("lookDetail", "0")
                        .execute(new DialogCallback<LzyResponse<OutBoundDetailsModel>>(InBoundDetailsActivity.this, "加载中..") {
                            @Override
                            public void onSuccess(LzyResponse<OutBoundDetailsModel> responseData, Call call, Response response) {
                                if (lvOutList != null && lvOutList.isRefreshing()) {
                                    lvOutList.onRefreshComplete();
                                }
                                if (responseData != null) {
                                    mInBoundModel = responseData.bean;
                                    LogUtil.d(mOutBoundListModel);
                                    setRefreshList(isPullDown, responseData.bean.getData());
                                    if (StringUtil.isEmpty(responseData.bean.getOrderNum()) || responseData.bean.getOrderNum().equals("")) {
                                        tvOrderNumText.setText("入库编号");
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
                                ShowToast.tCustom(InBoundDetailsActivity.this, e.getMessage());
                            }
                        });
            }

        }
    }

    /**
     * Applies one page: fewer than 10 rows marks the end and switches the pull-from-end labels to
     * the no-more-data text, while a full page clears end and restores the normal pull-up labels.
     * A pull-down result replaces all rows and any other result is appended; for example, pages of
     * 10 and then 4 rows leave 14 rows, end true and pageIndex 2.
     */
    private void setRefreshList(boolean isPullDown, List<OutBoundDetailsModel.DataBean> result) {
        if (result.size() < 10) {
            end = true;
            if (isPullDown && result.size() == 0) {
            }
            lvOutList.setPullLabel("没有更多数据",
                    PullToRefreshBase.Mode.PULL_FROM_END);
            lvOutList.setReleaseLabel("没有更多数据",
                    PullToRefreshBase.Mode.PULL_FROM_END);
            lvOutList.setRefreshingLabel("没有更多数据",
                    PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            end = false;
            lvOutList.setPullLabel("上拉刷新",
                    PullToRefreshBase.Mode.PULL_FROM_END);
            lvOutList.setReleaseLabel("放开以刷新",
                    PullToRefreshBase.Mode.PULL_FROM_END);
            lvOutList.setRefreshingLabel("正在载入",
                    PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // The reset comes before the increment below, so a pull-down page always leaves pageIndex
        // at 1.
        if (isPullDown) {
            pageIndex = 0;
            mOutBoundListModel.clear();
            mAdapter.removeAll();
        }
        // Incremented even for an empty page, including the empty page getData applies once end is
        // set.
        pageIndex++;
        for (int i = 0; i < result.size(); i++) {
            mOutBoundListModel.add(result.get(i));
        }
        // The adapter receives the whole accumulated list after every page, not only the new rows.
        mAdapter.updata(mOutBoundListModel);
        mAdapter.notifyDataSetChanged();
        lvOutList.onRefreshComplete();
    }

    @OnClick({R.id.btn_prev, R.id.tv_commit, R.id.ll_delete, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_prev:
                // Source "1" asks for confirmation; on OK, stock type "0" posts orderId through
                // returnOrderData and any other type posts recordId through returnData, and the
                // screen closes only when that call succeeds. Other sources close at once.
                if (from != null && from.equals("1")) {
                    new PromptHintCancel(InBoundDetailsActivity.this) {
                        @Override
                        protected void onOk() {
                            if (!StringUtil.isEmpty(storkType) && "0".equals(storkType)) {
                                returnOrderData();
                            } else {
                                returnData();
                            }
                        }
                    }.show("确认要退出吗?");
                }else {
                    finish();
                }

                break;
            case R.id.tv_commit:
                // Button flag "0" blocks submission because unscanned items remain. Any other
                // value, including empty or no details loaded yet, submits.
                if (mInBoundModel != null && !StringUtil.isEmpty(mInBoundModel.getButtonFlg()) && "0".equals(mInBoundModel.getButtonFlg())) {
                    showToast("当前有未扫的商品,无法提交");
                } else {
                    if (!StringUtil.isEmpty(storkType) && "0".equals(storkType)) {
                        upLoadComfrim();
                    } else {
                        upLoadWDComfrim();
                    }
                }
                break;
            case R.id.ll_delete:
                // Opens the scanner in FROM_IN mode with scan_query_type "0", passing the
                // identifiers, the current rows and the stock type.
                Intent intent = new Intent(InBoundDetailsActivity.this, NewMipcaActivityCapture.class);
                intent.putExtra("from_intent", NewMipcaActivityCapture.FROM_IN);
                intent.putExtra("scan_query_type", "0");
                intent.putExtra("orderId", orderId);
                intent.putExtra("recordId", recordId);
                intent.putExtra("tpDatas", (Serializable) mOutBoundListModel);
                intent.putExtra("stockType", storkType);
                // Stock type "1" sends the pallet model of the first row. Other types, and a list
                // with no rows yet, send an empty string.
                if (!StringUtil.isEmpty(storkType) && "1".equals(storkType) && mOutBoundListModel.size() > 0) {
                    intent.putExtra("palletModel", mOutBoundListModel.get(0).getPalletModel());
                } else {
                    intent.putExtra("palletModel", "");
                }
                startActivity(intent);
                break;
            case R.id.ll_add:
                // Same extras as the delete branch except scan_query_type "1".
                Intent intent1 = new Intent(InBoundDetailsActivity.this, NewMipcaActivityCapture.class);
                intent1.putExtra("from_intent", NewMipcaActivityCapture.FROM_IN);
                intent1.putExtra("scan_query_type", "1");
                intent1.putExtra("orderId", orderId);
                intent1.putExtra("recordId", recordId);
                intent1.putExtra("tpDatas", (Serializable) mOutBoundListModel);
                intent1.putExtra("stockType", storkType);
                if (!StringUtil.isEmpty(storkType) && "1".equals(storkType) && mOutBoundListModel.size() > 0) {
                    intent1.putExtra("palletModel", mOutBoundListModel.get(0).getPalletModel());
                } else {
                    intent1.putExtra("palletModel", "");
                }
                startActivity(intent1);
                break;

        }
    }

    /**
     * Commit for any stock type other than "0", posting recordId only; success closes the screen,
     * and failure keeps it open and shows the error message.
     */
    public void upLoadWDComfrim() {
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.IN_BOUND_COMFRIM_WD))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("recordId", recordId)
                .execute(new DialogCallback<LzyResponse<String>>(InBoundDetailsActivity.this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ShowToast.tCustom(InBoundDetailsActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Commit for stock type "0", posting both recordId and orderId; success closes the screen.
     */
    public void upLoadComfrim() {
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.IN_BOUND_COMFRIM))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("recordId", recordId)
                .params("orderId", orderId)
                .execute(new DialogCallback<LzyResponse<String>>(InBoundDetailsActivity.this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ShowToast.tCustom(InBoundDetailsActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Runs on a confirmed back when the stock type is not "0"; it posts recordId, and a failed
     * call leaves the user on this screen.
     */
    public void returnData() {
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.OUT_IN_NO_CONFRIM))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("recordId", recordId)
                .execute(new DialogCallback<LzyResponse<String>>(InBoundDetailsActivity.this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ShowToast.tCustom(InBoundDetailsActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Runs on a confirmed back for stock type "0"; it posts orderId only and closes on success.
     */
    public void returnOrderData() {
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.RECEIVE_NO_CONFRIM))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("orderId", orderId)
                .execute(new DialogCallback<LzyResponse<String>>(InBoundDetailsActivity.this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ShowToast.tCustom(InBoundDetailsActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * For source "1", back gets the same confirmation as the header back button. For other sources
     * back runs finish() and the event still goes to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (from != null && "1".equals(from)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                new PromptHintCancel(InBoundDetailsActivity.this) {
                    @Override
                    protected void onOk() {
                        if (!StringUtil.isEmpty(storkType) && "0".equals(storkType)) {
                            returnOrderData();
                        } else {
                            returnData();
                        }
                    }
                }.show("确认要退出吗?");
                // Returning true consumes the key, so the activity stays open until the
                // confirmation is accepted and the call succeeds.
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request in this activity is tagged with it, so cancelling the tag stops pending
        // loads and posts once the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

}
