/*
 * Scanning screen that reads pallet codes from the camera and checks each one with the server for
 * one of four flows, chosen by the "from_intent" extra. In the three row flows, each code goes
 * through onScanQRCodeSuccess, then the duplicate check, then scanSearch; once the server accepts
 * it, addCode counts it on a copy of the caller's rows. The confirm button then sends every
 * accepted code at once through scanConfirm. In the damage flow a single code is looked up, the
 * damage form is opened for it, and the scanner closes. Camera spotting stops after each decode,
 * so every path ends in restartSpot or finish.
 */
package com.selmevex.service.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseActivity;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.DamagedModel;
import com.selmevex.service.model.OutBoundDetailsModel;
import com.selmevex.service.model.PalletModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.adapter.OutBoundDetailsAdapter;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.UrlTools;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The scanner: takes pallet codes from the camera (ZXingView) and checks each with the scanSearch
 * endpoint of the flow named by "from_intent"; accepted codes are counted on a copy of the detail
 * rows ("tpDatas") and sent to the flow's scanConfirm endpoint by tv_ok. In the damage flow one
 * code is looked up (DAMAGED_SCAN_SEARCH) and AddDamagedActivity is opened for it.
 */
public class NewMipcaActivityCapture extends BaseActivity implements QRCodeView.Delegate {

    /**
     * from_intent values: inbound details, outbound details, order check, damage record.
     */
    public static final String FROM_IN = "web_intent_in";
    /**
     * Any other or missing value of from_intent is handled as FROM_IN by getSearchUrl and
     * getConfirmUrl.
     */
    public static final String FROM_OUT = "web_intent_out";
    public static final String FROM_RECEIVE = "web_intent_receive";
    public static final String FROM_DAMAGED = "web_intent_damaged";

    @BindView(R.id.zbarview)
    ZXingView mZBarView;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_hide)
    TextView mTvHide;
    @BindView(R.id.tv_open_flashlight)
    TextView mTvOpenFlashlight;
    @BindView(R.id.my_listview)
    ListView mMyListview;
    @BindView(R.id.tv_scan_status_name)
    TextView mTvScanStatusName;
    @BindView(R.id.tv_scan_status_num)
    TextView mTvScanStatusNum;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.l_tp_info)
    LinearLayout mLTpInfo;

    /**
     * One of the FROM_* values, or null; compared with equals from the constant side, so null is
     * safe and means inbound.
     */
    private String fromIntent;
    /**
     * "1" 添加, "0" 移除
     */
    private String scanQueryType;
    /**
     * recordId, stockType and palletModel are passed through to the server unchanged;
     * ReceiveTpActivity sends them as empty strings.
     */
    private String orderId;
    private String recordId;
    private String stockType;
    private String palletModel;
    /**
     * A copy of the detail rows: enterStockQuantity and stockDetailList hold only this session's
     * accepted codes, so the caller's rows are never changed.
     */
    private List<OutBoundDetailsModel.DataBean> mScanList = new ArrayList<OutBoundDetailsModel.DataBean>();
    /**
     * What each row of mScanList still needs: its quantity less the codes recorded before.
     */
    private List<Integer> mRoom = new ArrayList<Integer>();
    private OutBoundDetailsAdapter mAdapter;
    /**
     * Codes the server accepted in this session, in scan order.
     */
    private List<String> mCodes = new ArrayList<String>();
    /**
     * The code being checked by the server, null when none.
     */
    private String mPendingCode;
    /**
     * Tracks whether the light is on, so the toggle label always names the next action.
     */
    private boolean isOpenLight = false;
    /**
     * Between onStart and onStop: only then is the camera spotting.
     */
    private boolean isStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        // scan_query_type decides both the label and the add cap in addCode: "0" is removal, and
        // any other value, null included, is adding.
        fromIntent = getIntent().getStringExtra("from_intent");
        scanQueryType = getIntent().getStringExtra("scan_query_type");
        orderId = getIntent().getStringExtra("orderId");
        recordId = getIntent().getStringExtra("recordId");
        stockType = getIntent().getStringExtra("stockType");
        palletModel = getIntent().getStringExtra("palletModel");
        // The cast is unchecked; a missing extra gives an empty row list, and the screen still
        // works by counting codes only.
        copyRows((List<OutBoundDetailsModel.DataBean>) getIntent().getSerializableExtra("tpDatas"));

        mZBarView.setDelegate(this);
        mTvOpenFlashlight.setText("打开闪光灯");
        // In the damage flow mAdapter stays null and the list is hidden, which is why addCode
        // checks mAdapter before notifying.
        if (FROM_DAMAGED.equals(fromIntent)) {
            // Damage flow: one pallet, no rows and no confirm
            mTvHide.setText("扫描托盘二维码, 登记破损");
            mLTpInfo.setVisibility(View.GONE);
        } else {
            mTvHide.setText("将二维码放入框内, 即可自动扫描");
            if ("0".equals(scanQueryType)) {
                mTvScanStatusName.setText("本次移除数量:");
            } else {
                mTvScanStatusName.setText("本次添加数量:");
            }
            mTvScanStatusNum.setText("0");
            mAdapter = new OutBoundDetailsAdapter(this, "1");
            // The adapter is given mScanList itself, and addCode edits those rows before calling
            // notifyDataSetChanged.
            mAdapter.updata(mScanList);
            mMyListview.setAdapter(mAdapter);
        }
    }

    /**
     * Copies the rows with the counts of this session set to zero.
     */
    private void copyRows(List<OutBoundDetailsModel.DataBean> rows) {
        // Rows and their room are added in the same loop, so the index of a row in mScanList is
        // also the index of its entry in mRoom.
        mScanList.clear();
        if (rows == null) {
            return;
        }
        for (OutBoundDetailsModel.DataBean row : rows) {
            OutBoundDetailsModel.DataBean copy = new OutBoundDetailsModel.DataBean();
            copy.setPalletName(row.getPalletName());
            copy.setPalletModel(row.getPalletModel());
            copy.setModelId(row.getModelId());
            copy.setThumbnail(row.getThumbnail());
            copy.setBond(row.getBond());
            copy.setDailyrents(row.getDailyrents());
            copy.setProductType(row.getProductType());
            copy.setQuantity(row.getQuantity());
            copy.setEnterStockQuantity("0");
            copy.setStockDetailList(new ArrayList<OutBoundDetailsModel.DataBean.StockDetailListBean>());
            mScanList.add(copy);
            // Example: quantity "5" with enterStockQuantity "3" gives a room of 2, so at most two
            // codes can be added to that row in this session.
            mRoom.add(StringUtil.String2int(row.getQuantity()) - StringUtil.String2int(row.getEnterStockQuantity()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is set before spotting starts, so restartSpot accepts responses that arrive from
        // now on.
        isStarted = true;
        // 打开相机并开始识别
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // stopCamera also puts the light out
        isStarted = false;
        mZBarView.stopCamera();
        // The light is off after stopCamera, so the flag and the label are reset to match when the
        // screen comes back.
        isOpenLight = false;
        if (mTvOpenFlashlight != null) {
            mTvOpenFlashlight.setText("打开闪光灯");
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        // Cancels every request tagged with this activity, so their callbacks do not run after the
        // screen is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Spotting stops after each decode; this lets the next code in.
     */
    private void restartSpot() {
        // A response can arrive after onStop or while the screen is closing; in either case
        // spotting is not restarted.
        if (mZBarView != null && isStarted && !isFinishing()) {
            mZBarView.startSpotAndShowRect();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtil.d("scan : " + result);
        // An empty decode is ignored, and spotting resumes at once.
        if (StringUtil.isEmpty(result)) {
            restartSpot();
            return;
        }
        // The code is trimmed before the duplicate check and the request, so codes that differ
        // only by outer spaces count as the same code.
        final String code = result.trim();
        if (FROM_DAMAGED.equals(fromIntent)) {
            // The damage flow skips the duplicate check, because any success closes the scanner.
            searchDamaged(code);
            return;
        }
        // 同一次扫描中重复的托盘码不再提交
        if (mCodes.contains(code) || code.equals(mPendingCode)) {
            ShowToast.tCustom(this, "该托盘已扫描");
            restartSpot();
            return;
        }
        scanSearch(code);
    }

    /**
     * scanSearch of the flow for one code; the answer names the pallet's model.
     */
    private void scanSearch(final String code) {
        // When offline no request is sent and mPendingCode stays unset, so the same code can be
        // scanned again later.
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);
            restartSpot();
            return;
        }
        // Set before the request and cleared in both callbacks, so at most one code is pending at
        // a time.
        mPendingCode = code;
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.get(UrlTools.getInterfaceUrl(getSearchUrl()))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("recordId", recordId)
                .params("orderId", orderId)
                .params("stockType", stockType)
                .params("palletModel", palletModel)
                .params("scanType", scanQueryType)
                .params("palletCode", code)
                .execute(new DialogCallback<LzyResponse<PalletModel>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<PalletModel> responseData, Call call, Response response) {
                        // Cleared before addCode so that a code refused by the room cap can be
                        // scanned again.
                        mPendingCode = null;
                        // A null response or bean still counts the code overall, but on no row.
                        addCode(code, responseData == null ? null : responseData.bean);
                        restartSpot();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // After an error the code is in neither mCodes nor mPendingCode, so
                        // rescanning it sends it to the server again.
                        super.onError(call, response, e);
                        mPendingCode = null;
                        // 服务器拒绝的托盘码: 显示原因
                        ShowToast.tCustom(NewMipcaActivityCapture.this, e.getMessage());
                        restartSpot();
                    }
                });
    }

    /**
     * Counts an accepted code on the row of its model (by modelId, else by model name).
     */
    private void addCode(String code, PalletModel pallet) {
        // A match on modelId is tried over all rows first; the palletModel name is used only when
        // no modelId matches, and an empty value on the pallet never matches.
        OutBoundDetailsModel.DataBean row = null;
        if (pallet != null) {
            for (OutBoundDetailsModel.DataBean item : mScanList) {
                if (!StringUtil.isEmpty(pallet.getModelId()) && pallet.getModelId().equals(item.getModelId())) {
                    row = item;
                    break;
                }
            }
            if (row == null) {
                for (OutBoundDetailsModel.DataBean item : mScanList) {
                    if (!StringUtil.isEmpty(pallet.getPalletModel()) && pallet.getPalletModel().equals(item.getPalletModel())) {
                        row = item;
                        break;
                    }
                }
            }
        }
        // 添加时不能超过该行还需要的数量
        if (row != null && !"0".equals(scanQueryType)
                && StringUtil.String2int(row.getEnterStockQuantity()) >= mRoom.get(mScanList.indexOf(row))) {
            ShowToast.tCustom(this, "该型号托盘已扫满");
            return;
        }
        // A code with no matching row is still kept and sent by scanConfirm; it only raises the
        // total count.
        mCodes.add(code);
        if (row != null) {
            int count = 0;
            // A count that does not parse, null included, restarts at 0; copyRows sets "0", so
            // parsing normally succeeds.
            try {
                count = Integer.parseInt(row.getEnterStockQuantity());
            } catch (NumberFormatException e) {
                count = 0;
            }
            row.setEnterStockQuantity(String.valueOf(count + 1));
            OutBoundDetailsModel.DataBean.StockDetailListBean detail = new OutBoundDetailsModel.DataBean.StockDetailListBean();
            detail.setPalletCode(code);
            if (row.getStockDetailList() == null) {
                row.setStockDetailList(new ArrayList<OutBoundDetailsModel.DataBean.StockDetailListBean>());
            }
            row.getStockDetailList().add(detail);
        }
        // The label shows how many codes were accepted in this session across all rows, not the
        // count of any one row.
        mTvScanStatusNum.setText(String.valueOf(mCodes.size()));
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Damage flow: looks the pallet up and opens the damage form for it.
     */
    private void searchDamaged(String code) {
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);
            restartSpot();
            return;
        }
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.get(UrlTools.getInterfaceUrl(UrlTools.DAMAGED_SCAN_SEARCH))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("palletCode", code)
                .execute(new DialogCallback<LzyResponse<DamagedModel>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<DamagedModel> responseData, Call call, Response response) {
                        // With a null response the fixed not-found text is shown; with a missing
                        // bean the server's message is shown. Either way, scanning resumes.
                        if (responseData == null || responseData.bean == null) {
                            ShowToast.tCustom(NewMipcaActivityCapture.this, responseData == null ? "未找到该托盘" : responseData.message);
                            restartSpot();
                            return;
                        }
                        Intent intent = new Intent(NewMipcaActivityCapture.this, AddDamagedActivity.class);
                        // The looked-up model goes to AddDamagedActivity as an extra, and the
                        // scanner finishes, so the user does not come back to it.
                        intent.putExtra("damagedModel", responseData.bean);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ShowToast.tCustom(NewMipcaActivityCapture.this, e.getMessage());
                        restartSpot();
                    }
                });
    }

    /**
     * Inbound, outbound and order check each have their own search endpoint; inbound is also the
     * fallback.
     */
    private String getSearchUrl() {
        if (FROM_OUT.equals(fromIntent)) {
            return UrlTools.OUT_BOUND_SCAN_CODE;
        } else if (FROM_RECEIVE.equals(fromIntent)) {
            return UrlTools.RECEIVE_SCAN_CODE;
        }
        return UrlTools.IN_BOUND_SCAN_CODE;
    }

    /**
     * Uses the same flow choice as getSearchUrl, so the confirm always goes to the same flow that
     * checked the codes.
     */
    private String getConfirmUrl() {
        if (FROM_OUT.equals(fromIntent)) {
            return UrlTools.OUT_BOUND_SCAN_CODE_DETERMINE;
        } else if (FROM_RECEIVE.equals(fromIntent)) {
            return UrlTools.RECEIVE_SCAN_CODE_DETERMINE;
        }
        return UrlTools.IN_BOUND_SCAN_CODE_DETERMINE;
    }

    @OnClick({R.id.iv_close, R.id.tv_open_flashlight, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_open_flashlight:
                // The label is set to name the next action: after turning the light on, it offers
                // to turn it off.
                if (isOpenLight) {
                    mZBarView.closeFlashlight();
                    isOpenLight = false;
                    mTvOpenFlashlight.setText("打开闪光灯");
                } else {
                    mZBarView.openFlashlight();
                    isOpenLight = true;
                    mTvOpenFlashlight.setText("关闭闪光灯");
                }
                break;
            case R.id.tv_ok:
                // 没有扫到托盘时直接关闭
                if (mCodes.size() == 0) {
                    finish();
                } else {
                    scanConfirm();
                }
                break;
        }
    }

    /**
     * scanConfirm of the flow: the accepted codes, comma separated. Closes on success.
     */
    private void scanConfirm() {
        // Offline, the screen stays open and mCodes is kept, so the user can press confirm again
        // later.
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);
            return;
        }
        // Codes are joined in scan order with commas and no spaces; for example, "A1" and "B2" are
        // sent as "A1,B2".
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < mCodes.size(); i++) {
            if (i > 0) {
                codes.append(",");
            }
            codes.append(mCodes.get(i));
        }
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.post(UrlTools.getInterfaceUrl(getConfirmUrl()))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("recordId", recordId)
                .params("orderId", orderId)
                .params("stockType", stockType)
                .params("scanType", scanQueryType)
                .params("palletCodes", codes.toString())
                .execute(new DialogCallback<LzyResponse<String>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        if (responseData != null && !StringUtil.isEmpty(responseData.message)) {
                            ShowToast.tCustom(NewMipcaActivityCapture.this, responseData.message);
                        }
                        // After a success the screen closes; ReceiveTpActivity reloads in
                        // onResume, so its counts are refreshed.
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the screen stays open with all codes kept, so confirm can be
                        // retried.
                        super.onError(call, response, e);
                        ShowToast.tCustom(NewMipcaActivityCapture.this, e.getMessage());
                    }
                });
    }
}
