/*
 * Shows a paged, pull-to-refresh list of outbound stock plans, filtered by the state flag passed
 * to newInstance. Each resume requests the first page; pulling down clears the list and reloads
 * it; pulling up asks for the next 10 rows until a short page marks the end. Rows build up in
 * mStockPlanListModels, which the adapter draws and which the row-click callbacks index by
 * position to fill OutBoundDetailsActivity intents. A row button first queries outbound details
 * and then opens the details screen unless the server returns status "0". Every request is tagged
 * with this fragment and cancelled in onDestroyView.
 */
package com.selmevex.service.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selmevex.service.IntentConstant;
import com.selmevex.service.R;
import com.selmevex.service.base.BaseFragment;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.OutBoundDetailsModel;
import com.selmevex.service.model.StockModel;
import com.selmevex.service.model.StockPlanListModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.activity.OutBoundDetailsActivity;
import com.selmevex.service.ui.adapter.StockPlanListNewAdapter;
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

@SuppressLint("ValidFragment")
public class OutStockPlanFragment extends BaseFragment implements StockPlanListNewAdapter.OnClickBtItem {
    private String Flag_from, branchName;
    private final String URL_TYPE = "url", POST_TYPE = "post";
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    @BindView(R.id.im_no_date)
    LinearLayout mImNoDate;
    @BindView(R.id.tv_hide_massage_title)
    TextView mTvHideMassageTitle;
    Unbinder unbinder;
    /**
     * Set to true when a response holds fewer than 10 rows. While it is true, pull-up requests are
     * answered locally with an empty list; a later full page sets it back to false.
     */
    private boolean end = false;
    /**
     * Counts the calls to setRefreshList since the last reset and is sent unchanged as the "start"
     * parameter. After the first page it is 1, so the next pull-up sends start "1".
     */
    private int pageIndex = 0;
    private StockPlanListNewAdapter mAdapter;
    /**
     * Holds every row loaded so far; the positions reported by row clicks index into this list.
     */
    private List<StockPlanListModel> mStockPlanListModels = new ArrayList<>();
    private StockModel mStockModel;
    @BindView(R.id.im_icon_no_date)
    ImageView mImIconNoDate;

    /**
     * The public no-argument constructor lets the framework recreate the fragment; its state
     * arrives through the Bundle set in newInstance.
     */
    public OutStockPlanFragment() {
    }

    public static Fragment newInstance(String fromIntentFlag) {
        Fragment fragment = new OutStockPlanFragment();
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
        // Without arguments, no adapter is created and Flag_from stays null, so onResume never
        // loads data.
        if (getArguments() != null) {
            Flag_from = getArguments().getString(IntentConstant.FROMINTENTFLAG);
            mAdapter = new StockPlanListNewAdapter(mContext, Flag_from);
            listView.getRefreshableView().setAdapter(mAdapter);
            mAdapter.OnClickBtItem(this);
        }
    }

    @Override
    protected void initData() {
        initPtrFrame();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests the first page as a pull-down whenever a flag was supplied.
        if (Flag_from != null) {
            getData(true, true);
        }
    }

    private void initPtrFrame() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears both the backing list and the adapter before the request, so the first
                // page is not appended to old rows.
                pageIndex = 0;//清空并加载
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
                getData(false, false);
            }
        });
    }

    /**
     * With no network, this stops any running refresh spinner and shows a toast, and no request is
     * sent. A pull-down always asks from start "0". A pull-up asks from pageIndex; once end is set
     * it sends no request and calls setRefreshList with an empty list instead, which keeps the "no
     * more data" labels and stops the spinner.
     */
    public void getData(boolean first, final boolean isPullDown) {
        if (NetUtil.getNetWorkState(getActivity()) == NetUtil.NETWORK_NONE) {
            if (listView != null && listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
            ShowToast.toastTime(getActivity(), getActivity().getResources().getString(R.string.net_error), 3);
        } else {
            String firstIdx = "0";
            String maxCount = String.valueOf(10);
            if (!isPullDown) {
                if (end) {
                    setRefreshList(isPullDown, new ArrayList<>());
                    return;
                } else {
                    firstIdx = String.valueOf(pageIndex);
                }
            }
            // Requests up to 10 plans for the current state flag, authenticated by the cached
            // token; DialogCallback shows a loading dialog while the request runs.
            OkGo.get(UrlTools.getInterfaceUrl(UrlTools.OUT_STOCK_PLAN))
                    .tag(this)
                    .params("token", PreferenceCache.getToken())
                    .params("start", firstIdx)
                    .params("length", maxCount)
                    .params("state", Flag_from)
                    .execute(new DialogCallback<LzyResponse<List<StockPlanListModel>>>(getActivity(), "加载中..") {
                        @Override
                        public void onSuccess(LzyResponse<List<StockPlanListModel>> responseData, Call call, Response response) {
                            // The callback can arrive after unbind has set listView to null, so
                            // the view is checked before it is used.
                            if (listView != null && listView.isRefreshing()) {
                                listView.onRefreshComplete();
                            }
                            if (responseData != null) {
                                // commonFiled is kept as branchName and passed to the adapter
                                // together with the rows.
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
                            ShowToast.tCustom(getActivity(), e.getMessage());
                        }
                    });
        }
    }

    /**
     * The page size of 10 decides end: 7 rows set end and switch the pull-up labels to "no more
     * data", while 10 rows clear end and restore the normal labels. An empty result on a pull-down
     * also installs the no-data block, with its icon and message, as the list's empty view. Every
     * call increments pageIndex once, and the adapter then receives the whole accumulated list.
     */
    private void setRefreshList(boolean isPullDown, List<StockPlanListModel> result) {
        if (result.size() < 10) {
            end = true;
            if (isPullDown && result.size() == 0) {
                // bindedView is the fragment's inflated layout, and im_no_date is the no-data
                // block inside it.
                View nodateView = bindedView.findViewById(R.id.im_no_date);
                ImageView imageView = (ImageView) nodateView.findViewById(R.id.im_icon_no_date);
                imageView.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_out_nodata));
                TextView message = (TextView) nodateView.findViewById(R.id.tv_hide_massage_title);
                message.setText("暂时没有出库计划哦~");
                listView.setEmptyView(nodateView);
            }
            // These labels change only the pull-up end of the list; the pull-down labels stay as
            // they are.
            listView.setPullLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setReleaseLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setRefreshingLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            end = false;
            listView.setPullLabel("上拉刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setReleaseLabel("放开以刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setRefreshingLabel("正在载入", PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // On a pull-down, pageIndex resets to 0 and the increment below brings it to 1, ready for
        // the next pull-up.
        if (isPullDown) {
            pageIndex = 0;
            mAdapter.removeAll();
        }
        pageIndex++;
        for (int i = 0; i < result.size(); i++) {
            mStockPlanListModels.add(result.get(i));
        }
        mAdapter.updata(mStockPlanListModels, branchName);
        mAdapter.notifyDataSetChanged();
        // Ends refreshing even when setRefreshList was called without a network request.
        listView.onRefreshComplete();
    }

    @Override
    public void myInStockClick(int position, String link, String orderId, String recordId, String orderNum, String storkType) {
        checkIsRepeat(position, link, orderId, recordId, orderNum, storkType);
    }

    /**
     * Queries the first 10 outbound detail entries for the order and record before any navigation.
     * With no network, it only shows a toast.
     */
    public void checkIsRepeat(final int position, final String link, final String orderId, String recordId, String orderNum, String storkType) {
        if (NetUtil.getNetWorkState(getActivity()) == NetUtil.NETWORK_NONE) {
            ShowToast.toastTime(getActivity(), getActivity().getResources().getString(R.string.net_error), 3);
        } else {
            OkGo.get(UrlTools.getInterfaceUrl(UrlTools.OUT_BOUND_DETAILS))
                    .tag(this)
                    .params("token", PreferenceCache.getToken())
                    .params("orderId", orderId)
                    .params("recordId", recordId)
                    .params("start", 0)
                    .params("length", 10)
                    .params("lookDetail", "1")
                    .execute(new DialogCallback<LzyResponse<OutBoundDetailsModel>>(getActivity(), "加载中..") {
                        @Override
                        public void onSuccess(LzyResponse<OutBoundDetailsModel> responseData, Call call, Response response) {

                            // Status "0" shows the server's message and stays on the list; "1" and
                            // every other status open the details screen.
                            switch (responseData.status) {
                                case "0":  //表示后台进行中出现逻辑错误
                                    ShowToast.tCustom(mContext, StringUtils.NullToStr(responseData.message));
                                    break;
                                case "1":  //表示不重复出库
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
        }
    }

    /**
     * Fills the intent from the row at position in mStockPlanListModels, not from the click
     * arguments, so position must be within that list's range. "from" is set to "1" here, while
     * myInStockInfoClick sends "2".
     */
    private void checkBaseIntent(final int position, final String link) {
        Intent intent = new Intent(getContext(), OutBoundDetailsActivity.class);
        intent.putExtra("from", "1");
        intent.putExtra("orderId", mStockPlanListModels.get(position).getOrderId());
        intent.putExtra("recordId", mStockPlanListModels.get(position).getRecordId());
        intent.putExtra("orderBatchId", mStockPlanListModels.get(position).getOrderBatchId());
        intent.putExtra("orderNum", mStockPlanListModels.get(position).getOrderNum());
        startActivity(intent);
    }

    /**
     * 出库详情
     */
    @Override
    public void myInStockInfoClick(int position, String link) {
        // For any other flag, the info click does nothing.
        if ("1".equals(Flag_from)) {//1已出库
            Intent intent = new Intent(getContext(), OutBoundDetailsActivity.class);
            intent.putExtra("from", "2");
            intent.putExtra("orderId", mStockPlanListModels.get(position).getOrderId());
            intent.putExtra("recordId", mStockPlanListModels.get(position).getRecordId());
            intent.putExtra("orderBatchId", mStockPlanListModels.get(position).getOrderBatchId());
            intent.putExtra("orderNum", mStockPlanListModels.get(position).getOrderNum());
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment inflates the layout and ButterKnife binds the annotated fields to it. The
        // assert has an effect only when assertions are enabled.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        assert rootView != null;
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind clears the bound views, and cancelling the tagged OkGo requests stops pending
        // callbacks from reaching this fragment. Calling unbind a second time throws.
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
    }
}
