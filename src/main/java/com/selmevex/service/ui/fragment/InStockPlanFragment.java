/*
 * Shows a paged, pull-to-refresh list of stock plans fetched from the server and filtered by the
 * state flag given to newInstance. onResume and pull-down reload from the start, and pull-up asks
 * for the next page. Each response goes through setRefreshList, which appends rows to
 * mStockPlanListModels, advances pageIndex and uses the page size to decide whether more data
 * remains. The adapter calls back through OnClickBtItem: one callback first checks the plan with
 * the server before opening InBoundDetailsActivity, the other opens it directly for state "3"
 * only. Every request is tagged with the fragment so onDestroyView can cancel them all.
 */
package com.selmevex.service.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.selmevex.service.IntentConstant;
import com.selmevex.service.R;
import com.selmevex.service.base.BaseFragment;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.OutBoundDetailsModel;
import com.selmevex.service.model.StockModel;
import com.selmevex.service.model.StockPlanListModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.activity.InBoundDetailsActivity;
import com.selmevex.service.ui.adapter.StockPlanListNewAdapter;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtil;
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
 * @module 入库计划
 */
@SuppressLint("ValidFragment")
public class InStockPlanFragment extends BaseFragment implements StockPlanListNewAdapter.OnClickBtItem {

    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    @BindView(R.id.im_no_date)
    LinearLayout mImNoDate;


    /**
     * Created in initView only when arguments exist; the refresh and click paths call it without a
     * null check, so the fragment must be built through newInstance.
     */
    private StockPlanListNewAdapter mAdapter;
    private StockModel mStockModel;
    private String branchName;// 顶部名称角标

    private final String URL_TYPE = "url";
    private final String POST_TYPE = "post";
    /**
     * Set by setRefreshList when a page returns fewer than 10 rows; while true, pull-up sends no
     * request.
     */
    private boolean end = false;
    /**
     * Count of pages applied since the last reset; pull-up sends it as the "start" parameter.
     */
    private int pageIndex = 0;
    /**
     * State filter sent as "state" on every list request; "3" also enables the direct details tap.
     */
    private String flagFrom;

    /**
     * Rows shown so far, in server order; checkBaseIntent and myInStockInfoClick index into it
     * with the adapter position, so it must stay in step with the adapter.
     */
    private List<StockPlanListModel> mStockPlanListModels = new ArrayList<>();


    /**
     * Stores the flag in the arguments bundle, where initView reads it.
     */
    public static Fragment newInstance(String fromIntentFlag) {
        Fragment fragment = new InStockPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IntentConstant.FROMINTENTFLAG, fromIntentFlag);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int bindView() {
        return R.layout.activity_common_listview;
    }

    @Override
    protected void initView() {
        // Without arguments neither flagFrom nor the adapter is set, and onResume then skips
        // loading.
        if (getArguments() != null) {
            flagFrom = getArguments().getString(IntentConstant.FROMINTENTFLAG);
            mAdapter = new StockPlanListNewAdapter(mContext, flagFrom);
            listView.getRefreshableView().setAdapter(mAdapter);
            //入库详情
            mAdapter.OnClickBtItem(this);
        }
    }

    @Override
    protected void initData() {
        initPtrFrame();
    }

    /**
     * Left empty; loading is driven by onResume instead.
     */
    @Override
    protected void lazyLoad() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, so returning from the details screen refreshes
        // the list.
        if (flagFrom != null) {
            getData(true, true);
        }
    }


    private void initPtrFrame() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied here before the request as well, so old rows vanish at once
                // even if the request fails.
                pageIndex = 0;
                if (mStockPlanListModels != null) {
                    mStockPlanListModels.clear();
                    mAdapter.removeAll();
                    mAdapter.notifyDataSetChanged();
                    LogUtil.d("清除成功!!");
                }
                getData(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉刷新
                getData(false, false);
            }
        });

    }


    /**
     * isPullDown chooses between a reload from the start and fetching the next page; first is not
     * read.
     */
    public void getData(final boolean first, final boolean isPullDown) {

        // With no network, only the refresh spinner is stopped and a toast shown; the list keeps
        // its rows.
        if (NetUtil.getNetWorkState(getActivity()) == NetUtil.NETWORK_NONE) {
            if (listView != null && listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
            ShowToast.toastTime(getActivity(), getActivity().getResources().getString(R.string.net_error), 3);
        } else {
            // Defaults for a reload: start "0" and length "10", the same page size setRefreshList
            // tests against.
            String firstIdx = "0";
            String maxCount = String.valueOf(10);

            if (!isPullDown) {
                // Past the last page, an empty list is passed on so the footer labels and spinner
                // are settled without a request.
                if (end) {
                    setRefreshList(isPullDown, new ArrayList<StockPlanListModel>());
                    return;
                }
                // Example: after a first page of 10 rows pageIndex is 1, so this pull-up sends
                // start "1" with length "10".
                firstIdx = String.valueOf(pageIndex);
            }

            LogUtil.d("token : " + PreferenceCache.getToken());

            // Tagged with this fragment so onDestroyView can cancel it if the view goes away
            // first.
            OkGo.get(UrlTools.getInterfaceUrl(UrlTools.ENTER_STOCK_PLAN))
                    .tag(this)
                    .params("token", PreferenceCache.getToken())
                    .params("start", firstIdx)
                    .params("length", maxCount)
                    .params("state", flagFrom)
                    .execute(new DialogCallback<LzyResponse<List<StockPlanListModel>>>(getActivity(), "加载中..") {
                        @Override
                        public void onSuccess(LzyResponse<List<StockPlanListModel>> responseData, Call call, Response response) {
                            if (listView != null && listView.isRefreshing()) {
                                listView.onRefreshComplete();
                            }
                            // A null response leaves the spinner stopped but the list and paging
                            // unchanged.
                            if (responseData != null) {
                                // Kept in a field because the adapter takes it alongside the full
                                // list in setRefreshList.
                                branchName = responseData.commonFiled;
                                setRefreshList(isPullDown, responseData.data);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (listView != null && listView.isRefreshing()) {
                                listView.onRefreshComplete();
                            }
                            ShowToast.tCustom(getActivity(), StringUtils.NullToStr(e.getMessage()));
                        }
                    });
        }
    }


    /**
     * Applies one page: sets the end flag and footer labels, resets on pull-down, appends rows,
     * advances pageIndex and refreshes the adapter.
     */
    private void setRefreshList(boolean isPullDown, List<StockPlanListModel> result) {
        // A short page marks the end. Example: 7 rows sets end and the "no more data" labels,
        // while 10 rows clears end and restores the pull-up labels.
        if (result.size() < 10) {
            end = true;
            // The empty view is set only for an empty reload; an empty pull-up keeps the rows
            // already shown.
            if (isPullDown && result.size() == 0) {
                View noDateView = bindedView.findViewById(R.id.im_no_date);
                ImageView imageView = (ImageView) noDateView.findViewById(R.id.im_icon_no_date);
                imageView.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_car_nodata));
                TextView textView = (TextView) noDateView.findViewById(R.id.tv_hide_massage_title);
                textView.setText("暂时没有入库计划哦~");
                listView.setEmptyView(noDateView);
            }
            listView.setPullLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setReleaseLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setRefreshingLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            end = false;
            listView.setPullLabel("上拉刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setReleaseLabel("放开以刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setRefreshingLabel("正在载入", PullToRefreshBase.Mode.PULL_FROM_END);
        }

        // A reload restarts paging and drops old rows before the new page is appended.
        if (isPullDown) {
            pageIndex = 0;
            mStockPlanListModels.clear();
            mAdapter.removeAll();
        }
        // Incremented even for an empty page, including the empty list passed on past the end.
        pageIndex += 1;
        for (int i = 0; i < result.size(); i++) {
            mStockPlanListModels.add(result.get(i));
        }
        // The adapter gets the whole accumulated list each time, not just the new page.
        mAdapter.updata(mStockPlanListModels, branchName);
        mAdapter.notifyDataSetChanged();
        // Called again here because the no-data path in getData reaches this method without a
        // response callback.
        listView.onRefreshComplete();
    }


    /**
     * The link argument reaches checkBaseIntent but is not read there.
     */
    @Override
    public void myInStockClick(int position, String link, String orderId, String recordId, String orderNum, String storkType) {
        checkIsRepeat(position, link, orderId, recordId, orderNum, storkType);
    }


    /**
     * 检测入库计划有否关联入库单
     */
    public void checkIsRepeat(final int position, final String link, String orderId, final String recordId, String orderNum, String storkType) {

        // With no network, the tap only shows a toast.
        if (NetUtil.getNetWorkState(getActivity()) == NetUtil.NETWORK_NONE) {
            ShowToast.toastTime(getActivity(), getActivity().getResources().getString(R.string.net_error), 3);
        } else {

            LogUtil.d("token : " + PreferenceCache.getToken());

            // Only storkType "0" or "1" sends a request; empty or any other value makes the tap do
            // nothing.
            if (!StringUtil.isEmpty(storkType)) {
                switch (storkType) {
                    case "0":
                        // Type "0" checks with orderId, recordId and orderNum; type "1" below uses
                        // a different endpoint with recordId only.
                        OkGo.get(UrlTools.getInterfaceUrl(UrlTools.IN_BOUND_DETAILS))
                                .tag(this)
                                .params("token", PreferenceCache.getToken())
                                .params("orderId", orderId)
                                .params("recordId", recordId)
                                .params("orderNum", orderNum)
                                .params("start", 0)
                                .params("length", 10)
                                .params("lookDetail", "1")
                                .execute(new DialogCallback<LzyResponse<OutBoundDetailsModel>>(getActivity(), "加载中..") {
                                    @Override
                                    public void onSuccess(LzyResponse<OutBoundDetailsModel> responseData, Call call, Response response) {
                                        // Only status "0" stops here with the server message; any
                                        // other status opens the details screen.
                                        switch (responseData.status) {
                                            //未关联
                                            case "0":
                                                ShowToast.tCustom(mContext, StringUtils.NullToStr(responseData.message));
                                                break;
                                            //以被关联
                                            case "1":
                                                checkBaseIntent(position, link);
                                                break;
                                            default:
                                                checkBaseIntent(position, link);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        ShowToast.tCustom(getActivity(), e.getMessage());
                                    }
                                });
                        break;
                    // Same status handling as type "0", but against the second endpoint.
                    case "1":
                        OkGo.get(UrlTools.getInterfaceUrl(UrlTools.IN_BOUND_DETAILS_WD))
                                .tag(this)
                                .params("token", PreferenceCache.getToken())
                                .params("recordId", recordId)
                                .params("start", 0)
                                .params("length", 10)
                                .params("lookDetail", "1")
                                .execute(new DialogCallback<LzyResponse<OutBoundDetailsModel>>(getActivity(), "加载中..") {
                                    @Override
                                    public void onSuccess(LzyResponse<OutBoundDetailsModel> responseData, Call call, Response response) {
                                        switch (responseData.status) {
                                            //未关联
                                            case "0":
                                                ShowToast.tCustom(mContext, StringUtils.NullToStr(responseData.message));
                                                break;
                                            //以被关联
                                            case "1":
                                                checkBaseIntent(position, link);
                                                break;
                                            default:
                                                checkBaseIntent(position, link);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        ShowToast.tCustom(getActivity(), StringUtils.NullToStr(e.getMessage()));
                                    }
                                });
                        break;
                }
            }
        }
    }

    /***
     * 跳转入库详情页
     */
    private void checkBaseIntent(int position, String link) {
        // Extras are read from the stored row at position, not from the callback arguments; "from"
        // "1" marks this route.
        Intent intent = new Intent(getActivity(), InBoundDetailsActivity.class);
        intent.putExtra("from", "1");
        intent.putExtra("stockType", mStockPlanListModels.get(position).getStockType());
        intent.putExtra("orderId", mStockPlanListModels.get(position).getOrderId());
        intent.putExtra("orderNum", mStockPlanListModels.get(position).getOrderNum());
        intent.putExtra("recodeId", mStockPlanListModels.get(position).getRecordId());
        startActivity(intent);
    }

    @Override
    public void myInStockInfoClick(int position, String link) {
        // For any other state the tap does nothing; "from" "2" marks this direct route.
        if ("3".equals(flagFrom)) {
            Intent intent = new Intent(getActivity(), InBoundDetailsActivity.class);
            intent.putExtra("from", "2");
            intent.putExtra("stockType", mStockPlanListModels.get(position).getStockType());
            intent.putExtra("orderId", mStockPlanListModels.get(position).getOrderId());
            intent.putExtra("orderNum", mStockPlanListModels.get(position).getOrderNum());
            intent.putExtra("recodeId", mStockPlanListModels.get(position).getRecordId());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request tagged with this fragment, so callbacks that touch the list do not
        // run after the view is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
