/*
 * Pages through the user's damage records in a pull-to-refresh list, and sends the user to the
 * scanner to add one. onResume and pull-down both load the first page; pull-up asks for the next
 * page unless the previous one was short. Every request carries the stored token, a start of
 * pageIndex and a length of 10. Its callback passes the rows to setRefreshList, which decides
 * whether more pages remain, toggles the empty view and appends to mDamagedModels. The requests
 * are tagged with the fragment and cancelled in onDestroyView.
 */
package com.selmevex.service.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseFragment;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.DamagedModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.activity.NewMipcaActivityCapture;
import com.selmevex.service.ui.adapter.DamagedAdapter;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtils;
import com.selmevex.service.utils.UrlTools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @module 破损记录
 * Damage records: DAMAGED_LIST in pages of 10; both add buttons open the scanner for one pallet
 * (DAMAGED_SCAN_SEARCH, then AddDamagedActivity).
 */
public class DamagedFragment extends BaseFragment {

    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.im_icon_no_data)
    ImageView imIconNoData;
    @BindView(R.id.tv_massage)
    TextView tvMassage;
    @BindView(R.id.bt_add_damaged)
    Button btAddDamaged;
    /**
     * The empty-state block is shown only after a first page with no rows, and the bottom add
     * button is hidden while it shows.
     */
    @BindView(R.id.im_no_date)
    LinearLayout imNoDate;
    @BindView(R.id.bt_add_damaged_bottom)
    Button btAddDamagedBottom;

    /**
     * Created in initView, which therefore must run before any load reaches setRefreshList.
     */
    private DamagedAdapter mAdapter;
    /**
     * Set when the last page had fewer than 10 rows; pull-up then sends no request.
     */
    private boolean end = false;
    /**
     * Pages loaded since the last reset, sent as start on pull-up.
     */
    private int pageIndex = 0;
    /**
     * Holds all rows loaded since the last reset; the adapter is handed this same list after each
     * page.
     */
    private List<DamagedModel> mDamagedModels = new ArrayList<>();

    @Override
    protected int bindView() {
        return R.layout.fragment_damaged;
    }

    @Override
    protected void initView() {
        tvMassage.setText("暂时没有破损记录哦~");
        mAdapter = new DamagedAdapter(mContext);
        lvList.getRefreshableView().setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        initPtrFrame();
    }

    /**
     * Nothing is loaded here; onResume starts the first load.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page, so a record added in AddDamagedActivity shows on return.
        getData(true, true);
    }

    private void initPtrFrame() {
        // OnRefreshListener2 gives separate callbacks for the two pull directions.
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied before the request is sent, so a failed reload leaves an
                // empty list rather than old rows.
                pageIndex = 0;
                if (mDamagedModels != null) {
                    mDamagedModels.clear();
                    mAdapter.removeAll();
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
     * 获取数据
     */
    public void getData(boolean first, final boolean isPullDown) {
        // Without a network no request is made. A refresh already in progress is ended so the
        // spinner does not stay up.
        if (NetUtil.getNetWorkState(getActivity()) == NetUtil.NETWORK_NONE) {//网络判断
            if (lvList != null && lvList.isRefreshing()) {
                lvList.onRefreshComplete();
            }
            ShowToast.toastTime(getActivity(), getActivity().getResources().getString(R.string.net_error), 3);
        } else {
            String firstIdx = "0";
            // The page size of 10 matches the short-page test in setRefreshList.
            String maxCount = String.valueOf(10);
            if (!isPullDown) {
                if (end) {
                    // Once the last page has arrived, a pull-up goes straight to setRefreshList
                    // with no rows. That keeps end set, leaves the empty view alone and ends the
                    // refresh.
                    setRefreshList(isPullDown, new ArrayList<DamagedModel>());
                    return;
                } else {
                    // start is the page count, not a row offset
                    firstIdx = String.valueOf(pageIndex);
                }
            }
            LogUtil.d("token : " + PreferenceCache.getToken());
            // tag(this) ties the request to this fragment for cancelTag in onDestroyView.
            OkGo.get(UrlTools.getInterfaceUrl(UrlTools.DAMAGED_LIST))
                    .tag(this)
                    .params("token", PreferenceCache.getToken())
                    .params("start", firstIdx)
                    .params("length", maxCount)
                    .execute(new DialogCallback<LzyResponse<List<DamagedModel>>>(getActivity(), "加载中..") {
                        @Override
                        public void onSuccess(LzyResponse<List<DamagedModel>> responseData, Call call, Response response) {
                            // the bindings are cleared once the view is gone
                            if (lvList == null) {
                                return;
                            }
                            if (lvList.isRefreshing()) {
                                lvList.onRefreshComplete();
                            }
                            // A null body changes nothing, while a body with null data counts as
                            // an empty page.
                            if (responseData != null) {
                                setRefreshList(isPullDown, responseData.data == null ? new ArrayList<DamagedModel>() : responseData.data);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (lvList != null && lvList.isRefreshing()) {
                                lvList.onRefreshComplete();
                            }
                            // A null exception message becomes "", which still reaches tCustom
                            // because only null is rejected there.
                            ShowToast.tCustom(getActivity(), StringUtils.NullToStr(e.getMessage()));
                        }
                    });
        }
    }

    /**
     * 加载成功设置下拉刷新和上拉加载
     */
    private void setRefreshList(boolean isPullDown, List<DamagedModel> result) {
        // Trace: a pull-down returning 10 rows sets end false and pageIndex to 1, so the next
        // pull-up sends start "1". If that returns 4 rows, end becomes true, the pull-up labels
        // read "没有更多数据", pageIndex becomes 2 and the list holds 14 rows.
        if (result.size() < 10) {//小于十个将停止加载
            end = true;
            // the no-data view only for an empty first page; a pull-up leaves it as it is
            if (isPullDown && result.size() == 0) {
                imNoDate.setVisibility(View.VISIBLE);
                btAddDamagedBottom.setVisibility(View.GONE);
            } else if (isPullDown) {
                imNoDate.setVisibility(View.GONE);
                btAddDamagedBottom.setVisibility(View.VISIBLE);
            }
            lvList.setPullLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            lvList.setReleaseLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            lvList.setRefreshingLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            end = false;
            imNoDate.setVisibility(View.GONE);
            btAddDamagedBottom.setVisibility(View.VISIBLE);
            lvList.setPullLabel("上拉刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            lvList.setReleaseLabel("放开以刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            lvList.setRefreshingLabel("正在载入", PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // A pull-down has already emptied the list, but onResume loads with isPullDown true and no
        // prior clear. This reset keeps a resumed screen from doubling its rows.
        if (isPullDown) {
            pageIndex = 0;
            mDamagedModels.clear();
            mAdapter.removeAll();
        }
        pageIndex++;
        for (int i = 0; i < result.size(); i++) {
            mDamagedModels.add(result.get(i));
        }
        // The adapter receives the accumulated list, not just the new page.
        mAdapter.updata(mDamagedModels);
        mAdapter.notifyDataSetChanged();
        // Always ends the refresh, which also covers loads that were not started by a pull.
        lvList.onRefreshComplete();
    }

    @OnClick(R.id.bt_add_damaged)
    public void onBtAddDamagedClicked() {
        scanDamaged();
    }

    @OnClick(R.id.bt_add_damaged_bottom)
    public void onBtAddDamagedBottomClicked() {
        scanDamaged();
    }

    /**
     * 扫描一个托盘, 查到后进入新增破损
     */
    private void scanDamaged() {
        // Both add buttons share this path. The extras tell the scanner which screen opened it and
        // which query type to use.
        Intent intent = new Intent(getActivity(), NewMipcaActivityCapture.class);
        intent.putExtra("from_intent", NewMipcaActivityCapture.FROM_DAMAGED);
        intent.putExtra("scan_query_type", "1");
        startActivity(intent);
    }

    /**
     * Cancels every request tagged with this fragment, so pending requests do not call back into
     * the destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
    }
}
