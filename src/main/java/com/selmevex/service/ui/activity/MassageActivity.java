/*
 * Shows the message list in pages of 10 inside a pull-to-refresh list. Every resume and every
 * pull-down loads from the start and replaces the list, while a pull-up asks for the next page.
 * The server's start parameter is the count of pages loaded, not a row offset. setRefreshList is
 * where every page arrives: it sets the end flag from the page size, shows or hides the no-data
 * view, appends rows and updates pageIndex. A short page turns the pull-up labels into "no more"
 * and stops further requests.
 */
package com.selmevex.service.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseHeaderBarActivity;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.MassageModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.adapter.MassageAdapter;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.UrlTools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The message center: MASSAGE_LIST in pages of 10, the no-data view when there is none.
 */
public class MassageActivity extends BaseHeaderBarActivity {

    @BindView(R.id.lv_massagelist)
    PullToRefreshListView lvMassagelist;
    @BindView(R.id.im_no_date)
    LinearLayout imNoDate;

    private MassageAdapter mAdapter;
    /**
     * Set when the last page had fewer than 10 rows; pull-up then sends no request.
     */
    private boolean end = false;
    /**
     * Pages loaded since the last reset, sent as start on pull-up.
     */
    private int pageIndex = 0;
    /**
     * Every row loaded since the last reset; the whole list is handed to the adapter on each
     * update.
     */
    private List<MassageModel> mMassageModels = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massage);
        // Binding must come before any use of lvMassagelist or imNoDate below.
        ButterKnife.bind(this);
        setHeaderTitle("消息中心");
        // The no-data text lookup may find nothing, so it is null-checked before the text is set.
        TextView noDataText = (TextView) imNoDate.findViewById(R.id.tv_hide_massage_title);
        if (noDataText != null) {
            noDataText.setText("暂时没有消息哦~");
        }
        mAdapter = new MassageAdapter(mContext);
        // The adapter sits on the inner ListView that the pull-to-refresh wrapper holds.
        lvMassagelist.getRefreshableView().setAdapter(mAdapter);
        initPtrFrame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads the first page and replaces
        // the list.
        getData(true, true);
    }

    private void initPtrFrame() {
        lvMassagelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied before the request starts, so it stays blank while the first
                // page loads.
                pageIndex = 0;
                if (mMassageModels != null) {
                    mMassageModels.clear();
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
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {//网络判断
            if (lvMassagelist != null && lvMassagelist.isRefreshing()) {
                lvMassagelist.onRefreshComplete();
            }
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);
        } else {
            String firstIdx = "0";
            String maxCount = String.valueOf(10);
            // Only a pull-up uses end and pageIndex; a pull-down always sends start 0.
            if (!isPullDown) {
                if (end) {
                    // Once the end is reached no request is made; passing an empty page still ends
                    // the pull-up animation and keeps the "no more" labels.
                    setRefreshList(isPullDown, new ArrayList<MassageModel>());
                    return;
                } else {
                    // start is the page count, not a row offset
                    firstIdx = String.valueOf(pageIndex);
                }
            }
            LogUtil.d("token : " + PreferenceCache.getToken());
            OkGo.get(UrlTools.getInterfaceUrl(UrlTools.MASSAGE_LIST))
                    .tag(this)
                    .params("token", PreferenceCache.getToken())
                    .params("start", firstIdx)
                    .params("length", maxCount)
                    .execute(new DialogCallback<LzyResponse<List<MassageModel>>>(this, "加载中..") {
                        @Override
                        public void onSuccess(LzyResponse<List<MassageModel>> responseData, Call call, Response response) {
                            // The refresh indicator is stopped before the list changes.
                            if (lvMassagelist != null && lvMassagelist.isRefreshing()) {
                                lvMassagelist.onRefreshComplete();
                            }
                            // A null reply changes nothing; a null data list counts as an empty
                            // page.
                            if (responseData != null) {
                                setRefreshList(isPullDown, responseData.data == null ? new ArrayList<MassageModel>() : responseData.data);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (lvMassagelist != null && lvMassagelist.isRefreshing()) {
                                lvMassagelist.onRefreshComplete();
                            }
                            ShowToast.tCustom(MassageActivity.this, e.getMessage());
                        }
                    });
        }
    }

    /**
     * 加载成功设置下拉刷新和上拉加载
     */
    private void setRefreshList(boolean isPullDown, List<MassageModel> result) {
        // A page under 10 rows ends paging: 7 rows sets end true, while exactly 10 leaves end
        // false, so one more pull-up may return 0 rows.
        if (result.size() < 10) {//小于十个将停止加载
            end = true;
            // the no-data view only for an empty first page; a pull-up leaves it as it is
            if (isPullDown && result.size() == 0) {
                imNoDate.setVisibility(View.VISIBLE);
            } else if (isPullDown) {
                imNoDate.setVisibility(View.GONE);
            }
            lvMassagelist.setPullLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            lvMassagelist.setReleaseLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            lvMassagelist.setRefreshingLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            end = false;
            imNoDate.setVisibility(View.GONE);
            lvMassagelist.setPullLabel("上拉刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            lvMassagelist.setReleaseLabel("放开以刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            lvMassagelist.setRefreshingLabel("正在载入", PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // A pull-down result replaces everything; a pull-up result is appended to what is already
        // loaded.
        if (isPullDown) {
            pageIndex = 0;
            mMassageModels.clear();
            mAdapter.removeAll();
        }
        // Example: a first page of 10 gives pageIndex 1, the next pull-up sends start 1, and its
        // 10 rows give pageIndex 2.
        pageIndex++;
        for (int i = 0; i < result.size(); i++) {
            mMassageModels.add(result.get(i));
        }
        // The adapter gets the whole accumulated list, not just the new page.
        mAdapter.updata(mMassageModels);
        mAdapter.notifyDataSetChanged();
        lvMassagelist.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a list request still running under this activity's tag.
        OkGo.getInstance().cancelTag(this);
    }
}
