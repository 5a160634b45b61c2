/*
 * Lists the user's vehicles in a pull-to-refresh list, ten per request, and lets one be assigned
 * to an order after confirmation. getData checks connectivity and requests a page from the car
 * management endpoint with the stored token. setRefreshList merges the result into
 * mManagementModel and the adapter while tracking pageIndex and the end flag. The adapter's
 * callbacks lead either to AddAndEditCarActivity or to a confirmation dialog, whose confirm button
 * calls toConfrimCar; that method posts the chosen vehicleId with the order ids from the launching
 * intent and finishes on success. Every request is tagged with this activity so onDestroy can
 * cancel them.
 */
package com.selmevex.service.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.selmevex.service.ui.adapter.ConfigurationVehicleAdapter;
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

public class ConfigurationVehicleActivity extends BaseHeaderBarActivity implements ConfigurationVehicleAdapter.OnClickBtItem {

    @BindView(R.id.lv_carList)
    PullToRefreshListView lvCarList;
    @BindView(R.id.im_icon_no_data)
    ImageView imIconNoData;
    @BindView(R.id.tv_massage)
    TextView tvMassage;
    @BindView(R.id.bt_newaddcar_bottom)
    Button btNewaddcarBottom;
    @BindView(R.id.im_no_date)
    LinearLayout imNoDate;
    private ConfigurationVehicleAdapter mAdapter;
    private String type;
    private String orderId;
    private String orderBatchId;


    /**
     * True once a page returned fewer than 10 items; a pull-up then skips the network and only
     * closes the refresh indicator.
     */
    private boolean end = false;
    /**
     * Number of pages handled since the last reset; sent as the start value of the next pull-up
     * request.
     */
    private int pageIndex = 0;
    /**
     * Accumulates every loaded page; the adapter is handed this whole list after each page.
     */
    private List<CarManagementModel> mManagementModel = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setcar);
        ButterKnife.bind(this);

        setHeaderTitle("配置车辆");
        // type decides in toConfrimCar whether orderBatchId is also sent; all three extras come
        // from the launching intent.
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        orderBatchId = getIntent().getStringExtra("orderBatchId");
        getData(true, true);
        mAdapter = new ConfigurationVehicleAdapter(mContext);
        lvCarList.getRefreshableView().setAdapter(mAdapter);
        mAdapter.OnClickBtItem(this);
        initPtrFrame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page each time the screen comes back to the foreground, for example
        // after AddAndEditCarActivity closes. On first launch this means the page is requested
        // both here and in onCreate.
        getData(true, true);
    }


    private void initPtrFrame() {
        lvCarList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets paging and empties both lists before the request, so old rows
                // are not shown while the first page loads.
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
                // Pull-up asks for the next page, or only closes the indicator when end is already
                // set.
                getData(false, false);
            }
        });

    }


    /**
     * isPullDown chooses the first page (start 0) or the next one (start = pageIndex); both ask
     * for 10 items.
     */
    public void getData(final boolean first, final boolean isPullDown) {
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {
            // Without this the refresh indicator would keep spinning, since no response callback
            // will come to close it.
            if (lvCarList != null && lvCarList.isRefreshing()) {
                lvCarList.onRefreshComplete();
            }
            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);
            return;
        }

        // Defaults describe the first page: start 0 and length 10, the same 10 that setRefreshList
        // uses to detect the last page.
        String firstIdx = "0", maxCount = String.valueOf(10);
        if (!isPullDown) {
            if (end) {
                setRefreshList(isPullDown, new ArrayList<CarManagementModel>());
                return;
            } else {
                // start is the page counter itself: after the first page pageIndex is 1, so the
                // next pull-up sends start=1 and length=10.
                firstIdx = String.valueOf(pageIndex);
            }
        }
        LogUtil.d("token : " + PreferenceCache.getToken());
        OkGo.get(UrlTools.getInterfaceUrl(UrlTools.CAR_MANAGEMENT))
                .tag(this).params("token", PreferenceCache.getToken())
                .params("start", firstIdx).params("length", maxCount)
                .execute(new DialogCallback<LzyResponse<List<CarManagementModel>>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<List<CarManagementModel>> responseData, Call call, Response response) {
                        if (lvCarList != null && lvCarList.isRefreshing()) {
                            lvCarList.onRefreshComplete();
                        }
                        // A null response leaves the list as it is; only the indicator has been
                        // closed.
                        if (responseData != null) {
                            LogUtil.d(mManagementModel);
                            setRefreshList(isPullDown, responseData.data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (lvCarList != null && lvCarList.isRefreshing()) {
                            lvCarList.onRefreshComplete();
                        }
                        // Shows the exception text after the superclass has handled the error.
                        ShowToast.tCustom(ConfigurationVehicleActivity.this, e.getMessage());
                    }
                });
    }

    private void setRefreshList(boolean isPullDown, List<CarManagementModel> result) {
        // Fewer than 10 items marks the last page. For example, 7 items set end, while exactly 10
        // keep end false, so the next pull-up makes one more request and an empty reply then sets
        // end.
        if (result.size() < 10) {
            end = true;
            // The empty-state view appears only when a first-page load returns nothing; an empty
            // pull-up reply hides it.
            if (isPullDown && result.size() == 0) {
                imNoDate.setVisibility(View.VISIBLE);
            } else {
                imNoDate.setVisibility(View.GONE);
            }
            // These labels change only the bottom (pull-from-end) indicator, telling the user that
            // further pull-ups load nothing.
            lvCarList.setPullLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            lvCarList.setReleaseLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
            lvCarList.setRefreshingLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            end = false;
            lvCarList.setPullLabel("上拉刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            lvCarList.setReleaseLabel("放开以刷新", PullToRefreshBase.Mode.PULL_FROM_END);
            lvCarList.setRefreshingLabel("正在载入", PullToRefreshBase.Mode.PULL_FROM_END);
        }
        if (isPullDown) {
            pageIndex = 0;
            // a fresh first page replaces the collected list
            mManagementModel.clear();
            mAdapter.removeAll();
        }
        // Counts every pass, including the empty one made when end is set, so after a first page
        // pageIndex is 1.
        pageIndex++;
        for (int i = 0; i < result.size(); i++) {
            mManagementModel.add(result.get(i));
        }
        // The adapter receives the whole accumulated list, not just the new page.
        mAdapter.updata(mManagementModel);
        mAdapter.notifyDataSetChanged();
        lvCarList.onRefreshComplete();
    }


    @OnClick(R.id.bt_newaddcar_bottom)
    public void onViewClicked() {
        Intent intent1 = new Intent(ConfigurationVehicleActivity.this, AddAndEditCarActivity.class);
        intent1.putExtra("carFrom", "1");
        startActivity(intent1);
    }

    @Override
    public void myJumpClick(int position, String branchId, String name, String phone, String type, String num, double length, double load) {

        Intent intent = new Intent(ConfigurationVehicleActivity.this, AddAndEditCarActivity.class);
        intent.putExtra("carFrom", "0");
        intent.putExtra("branchId", branchId);
        startActivity(intent);
    }

    @Override
    public void myDeleteClick(int position, String branchId) {

    }

    @Override
    public void myItemClick(int position, final String carId) {
        dialogShow(carId);

    }


    /**
     * Posts the assignment. With type "1" orderBatchId is included, otherwise only orderId. On
     * success the server's message is shown and the activity finishes; on error the exception text
     * is shown and the screen stays open. When offline, only a toast appears.
     */
    public void toConfrimCar(final String carId) {
        if (NetUtil.getNetWorkState(this) == NetUtil.NETWORK_NONE) {

            ShowToast.toastTime(this, getResources().getString(R.string.net_error), 3);

        } else {
            if (type.equals("1")) {
                LogUtil.d("token : " + PreferenceCache.getToken());
                OkGo.post(UrlTools.getInterfaceUrl(UrlTools.CONFIGURATION_CEHICLE))
                        .tag(this)
                        .params("token", PreferenceCache.getToken())
                        .params("type", type)
                        .params("orderId", orderId)
                        .params("orderBatchId", orderBatchId)
                        .params("vehicleId", carId)
                        .execute(new DialogCallback<LzyResponse<String>>(this, "加载中..") {
                            @Override
                            public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {

                                showToast(responseData.message);

                                finish();
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ShowToast.tCustom(ConfigurationVehicleActivity.this, e.getMessage());

                            }


                        });
            } else {
                LogUtil.d("token : " + PreferenceCache.getToken());
                OkGo.post(UrlTools.getInterfaceUrl(UrlTools.CONFIGURATION_CEHICLE))
                        .tag(this)
                        .params("token", PreferenceCache.getToken())
                        .params("type", type)
                        .params("orderId", orderId)
                        .params("vehicleId", carId)
                        .execute(new DialogCallback<LzyResponse<String>>(this, "加载中..") {
                            @Override
                            public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {

                                showToast(responseData.message);
                                finish();

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ShowToast.tCustom(ConfigurationVehicleActivity.this, e.getMessage());

                            }


                        });
            }

        }
    }

    /**
     * Cancels any request still running that was tagged with this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    private void dialogShow(final String carId) {

        final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_exit);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);

        tvTitle.setText("您确定要配车吗?");
        dialog.findViewById(R.id.dialog_cancleRL).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Returning false leaves every key to the dialog's default handling, so back still behaves
        // as usual.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        View sureRL = dialog.findViewById(R.id.dialog_goRL);
        sureRL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent.
                dialog.dismiss();
                toConfrimCar(carId);


            }
        });
        dialog.show();

    }

}
