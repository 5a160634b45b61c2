/*
 * Shows the user's vehicles in a pull-to-refresh list loaded from the server in pages of 10, with
 * buttons to add a vehicle and per-row actions to edit or delete one. onResume reloads from the
 * first page each time the screen returns. Pull-down restarts from the first page, and pull-up
 * asks for the next page unless the last page came back short. setRefreshList handles every
 * result: it sets the end flag, footer labels and empty view, advances pageIndex and hands the
 * accumulated mManagementModel to the adapter. Deletion goes through a confirmation dialog and
 * then reloads the list.
 */
package com.selmevex.service.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseHeaderBarActivity;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.CarManagementModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.adapter.CarManagementAdapter;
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
 * 车辆管理
 */

public class CarManagementActivity extends BaseHeaderBarActivity implements CarManagementAdapter.OnClickBtItem {

    @BindView(R.id.lv_carlist)
    PullToRefreshListView lvCarlist;
    @BindView(R.id.bt_newaddcar)
    TextView btNewaddcar;
    @BindView(R.id.im_no_date)
    LinearLayout imNoDate;
    @BindView(R.id.im_icon_no_data)
    ImageView imIconNoData;
    @BindView(R.id.tv_massage)
    TextView tvMassage;
    @BindView(R.id.bt_newaddcar_bottom)
    TextView btNewaddcarBottom;
    /**
     * Registered as the row-action listener through OnClickBtItem, so row buttons call back
     * myJumpClick and myDeleteClick.
     */
    private CarManagementAdapter mAdapter;
    /**
     * Set when a page returned fewer than 10 rows. Pull-up then skips the request.
     */
    private boolean end = false;
    /**
     * Number of batches loaded since the last reset. It is used as the start parameter for pull-up
     * requests.
     */
    private int pageIndex = 0;
    /**
     * All rows loaded so far. Each page is appended here, and the whole list is handed to the
     * adapter.
     */
    private List<CarManagementModel> mManagementModel = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_manage);
        ButterKnife.bind(this);
        setHeaderTitle("车辆管理");
        mAdapter = new CarManagementAdapter(mContext);
        // PullToRefreshListView wraps a ListView, so the adapter goes on the inner refreshable
        // view.
        lvCarlist.getRefreshableView().setAdapter(mAdapter);
        mAdapter.OnClickBtItem(this);
        initPtrFrame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the add or edit screen, so changes
        // made there show up.
        getData(true, true);
    }

    private void initPtrFrame() {
        lvCarlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets the page counter and empties both the stored rows and the adapter before
                // asking for the first page again.
                pageIndex = 0;
                if (mManagementModel != null) {
                    mManagementModel.clear();
                    mAdapter.removeAll();
                    LogUtil.d("清除成功!!");
                }
                getData(false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the current rows and asks for the next batch.
                getData(false, false);
            }
        });
    }

    /**
     * 获取数据
     */
    public void getData(boolean first, final boolean isPullDown) {
        // Without a network the refresh spinner is stopped, since the list would otherwise stay in
        // its refreshing state. Only a toast is shown.
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {//网络判断
            if (lvCarlist != null && lvCarlist.isRefreshing()) {
                lvCarlist.onRefreshComplete();
            }
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);
        } else {
            String firstIdx = "0";
            String maxCount = String.valueOf(10);
            // Pull-down always starts at 0. Pull-up either finishes at once when end is set, or
            // starts at pageIndex.
            if (!isPullDown) {
                if (end) {
                    // Passing an empty list reuses setRefreshList to keep the no-more-data labels
                    // and complete the pull-up without a network call.
                    setRefreshList(isPullDown, new ArrayList<CarManagementModel>());
                    return;
                } else {
                    firstIdx = String.valueOf(pageIndex);
                }
            }
            LogUtil.d("token : " + PreferenceCache.getToken());
            OkGo.get(UrlTools.getInterfaceUrl(UrlTools.CAR_MANAGEMENT))
                    .tag(this)
                    .params("token", PreferenceCache.getToken())
                    .params("start", firstIdx)
                    .params("length", maxCount)
                    .execute(new DialogCallback<LzyResponse<List<CarManagementModel>>>(this, "加载中..") {
                        @Override
                        public void onSuccess(LzyResponse<List<CarManagementModel>> responseData, Call call, Response response) {
                            // The spinner is stopped on both the success and error paths, so a
                            // failed load does not leave it spinning.
                            if (lvCarlist != null && lvCarlist.isRefreshing()) {
                                lvCarlist.onRefreshComplete();
                            }
                            if (responseData != null) {
                                LogUtil.d(mManagementModel);
                                setRefreshList(isPullDown, responseData.data);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (lvCarlist != null && lvCarlist.isRefreshing()) {
                                lvCarlist.onRefreshComplete();
                            }
                            //toast提示请求失败的错误
                            ShowToast.tCustom(CarManagementActivity.this, e.getMessage());
                        }
                    });
        }
    }

    /**
     * 加载成功设置下拉刷新和上拉加载
     */
    private void setRefreshList(boolean isPullDown, List<CarManagementModel> result) {
        // Fewer than 10 rows means there is nothing more to load. For example, a page of 7 sets
        // end to true and switches the bottom labels to the no-more-data text. A full page of 10
        // clears end and restores the normal pull-up labels.
        if (result.size() < 10) {//小于十个将停止加载，并没有更多数据了
            end = true;
            // The empty view appears only for an empty first-page load. In every other case the
            // list stays visible with the bottom add button.
            if (isPullDown && result.size() == 0) {
                imNoDate.setVisibility(View.VISIBLE);
                btNewaddcarBottom.setVisibility(View.GONE);
            } else {
                imNoDate.setVisibility(View.GONE);
                btNewaddcarBottom.setVisibility(View.VISIBLE);
            }
            lvCarlist.setPullLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            lvCarlist.setReleaseLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            lvCarlist.setRefreshingLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            end = false;
            lvCarlist.setPullLabel("上拉刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            lvCarlist.setReleaseLabel("放开以刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            lvCarlist.setRefreshingLabel("正在载入", PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // A first-page load resets the counter to 0 and clears the adapter's rows, so after the
        // increment below pageIndex is 1.
        if (isPullDown) {
            pageIndex = 0;
            mAdapter.removeAll();
        }
        pageIndex++;
        for (int i = 0; i < result.size(); i++) {
            mManagementModel.add(result.get(i));
        }
        // The adapter receives the whole accumulated list rather than just the new page, and is
        // then told to redraw.
        mAdapter.updata(mManagementModel);
        mAdapter.notifyDataSetChanged();
        // Ends the refresh state of the pull that triggered this load.
        lvCarlist.onRefreshComplete();
    }

    /**
     * Both add buttons do the same thing: they open the add/edit screen with carFrom "1".
     */
    @OnClick({R.id.bt_newaddcar, R.id.bt_newaddcar_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_newaddcar:
                Intent intent = new Intent(this, AddAndEditCarActivity.class);
                intent.putExtra("carFrom", "1");
                startActivity(intent);
                break;
            case R.id.bt_newaddcar_bottom:
                Intent intent2 = new Intent(this, AddAndEditCarActivity.class);
                intent2.putExtra("carFrom", "1");
                startActivity(intent2);
                break;
        }
    }

    /**
     * 编辑车辆
     */
    @Override
    public void myJumpClick(int position, String branchId, String name, String phone, String type, String num, double length, double load) {
        Intent intent = new Intent(this, AddAndEditCarActivity.class);
        // carFrom "0" plus the vehicle's branchId opens the add/edit screen for editing. Only
        // branchId is forwarded, not the other row values.
        intent.putExtra("carFrom", "0");
        intent.putExtra("branchId", branchId);
        startActivity(intent);
    }

    /**
     * 删除车辆
     */
    @Override
    public void myDeleteClick(int position, String branchVId) {
        // Deletion waits for the user to confirm in the dialog rather than happening immediately.
        dialogShow(branchVId);
    }

    /**
     * 删除车辆
     */
    public void deleteCar(String branchId) {

        LogUtil.d("token : " + PreferenceCache.getToken());
        // Posts the vehicle id as branchVehicleId. On success a toast is shown and the list is
        // reloaded from the first page.
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.DELETE_CAR))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .params("branchVehicleId", branchId)
                .execute(new DialogCallback<LzyResponse<String>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        showToast("操作成功");
                        getData(true, true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        //toast提示请求失败的错误
                        ShowToast.tCustom(CarManagementActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * 删除确认弹窗
     */
    private void dialogShow(final String branchId) {
        final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_exit);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText("您确定要删除吗?");
        dialog.findViewById(R.id.dialog_cancleRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Returning false leaves every key event to the dialog's default handling, so the back key
        // still dismisses it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        // 确认删除
        dialog.findViewById(R.id.dialog_goRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the dialog first, then sends the delete request for the chosen
                // vehicle.
                dialog.dismiss();
                deleteCar(branchId);
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this activity's pending requests so their callbacks do not touch the destroyed
        // views.
        OkGo.getInstance().cancelTag(this);
    }
}
