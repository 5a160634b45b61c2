/*
 * Lets the user create an inbound stock order by picking a product model, entering a quantity and
 * picking a planned date, then posting the order to the server. On creation the date field is set
 * to today, and the model list is fetched once to fill in the first model as a default. Tapping
 * the model field fetches the list again and opens a picker. The fetched PalletModel list is kept
 * in mCarTypeModels so that, on submit, getValueByName can turn the displayed model name back into
 * its id. All requests are tagged with the activity and cancelled in onDestroy.
 */
package com.selmevex.service.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseHeaderBarActivity;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.PalletModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.UrlTools;
import com.selmevex.service.widget.pickerview.TimePickerView;
import com.selmevex.service.widget.pickerview.utils.PickerViewHelper;
import com.selmevex.service.widget.pickerview.utils.TimeHelper;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新增入库单
 */

public class AddInOrderActivity extends BaseHeaderBarActivity {

    /**
     * ButterKnife.bind in onCreate injects these views. The model and date fields are TextViews
     * filled only from pickers, while the quantity is typed into an EditText.
     */
    @BindView(R.id.tv_carmodel)
    TextView mTvCarmodel;
    @BindView(R.id.et_carmodel)
    TextView mEtCarmodel;
    @BindView(R.id.tv_carnum)
    TextView mTvCarnum;
    @BindView(R.id.et_carnum)
    EditText mEtCarnum;
    @BindView(R.id.tv_plan_in_time)
    TextView mTvPlanInTime;
    @BindView(R.id.et_plan_in_time)
    TextView mEtPlanInTime;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    /**
     * Display names of the fetched models, in the same order as mCarTypeModels, so a picker index
     * selects the matching name. It is rebuilt on every successful fetch.
     */
    private ArrayList<String> carList;
    /**
     * Last fetched model list. It is null until a fetch succeeds, and getValueByName reads it when
     * the order is submitted.
     */
    private List<PalletModel> mCarTypeModels;
    private String modelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_in_order);
        // Binding must come before any field access below, since the date field and the request
        // callbacks write into bound views.
        ButterKnife.bind(this);
        setHeaderTitle("新增入库单");
        //默认获取当前日期
        String date= TimeHelper.getCurrentTime("yyyy-MM-dd");
        // The default date uses yyyy-MM-dd, the same pattern the date picker parses and
        // addEnterStock sends.
        mEtPlanInTime.setText(date);
        // Prefetches the models so the model field shows the first one without the user opening
        // the picker.
        getCarFirstType();
    }

    @OnClick({R.id.et_carmodel, R.id.et_plan_in_time, R.id.bt_confirm})
    public void onViewClicked(View view) {
        // All three bound click targets route here. The confirm button submits only once
        // isHaveExitOk passes.
        switch (view.getId()) {
            case R.id.et_carmodel:
                getCarType();
                break;
            case R.id.et_plan_in_time:
                // The picker opens on the date currently shown, parsed back from yyyy-MM-dd, and
                // writes the chosen day back in the same pattern.
                PickerViewHelper.showDate(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, TimeHelper.strToDateLong(mEtPlanInTime.getText().toString()
                        .trim(), "yyyy-MM-dd"), new PickerViewHelper.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String timeDate = TimeHelper.getTimeFromDate("yyyy-MM-dd", date);
                        mEtPlanInTime.setText(timeDate);
                    }
                });
                break;
            case R.id.bt_confirm:
                if (isHaveExitOk()){
                    addEnterStock();
                }
                break;
        }
    }

    /**
     * Linear search for the first model whose display name equals name. It returns that model's
     * id, or null when nothing matches, and the result is sent as the plateModel parameter.
     */
    private String getValueByName(String name) {
        for (PalletModel models : mCarTypeModels) {
           if (name.equals(models.getPalletModel())){
               return models.getModelId();
           }
        }
        return null;
    }

    /**
     * Lets anonymous listeners and callbacks reach the activity, where a bare this would mean the
     * inner object.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * 获取商品型号
     */
    public void getCarType() {

        // With no network, only a toast is shown and no request is made. The same guard opens each
        // request method in this class.
        if (NetUtil.getNetWorkState(getActivity()) == NetUtil.NETWORK_NONE) {
            ShowToast.toastTime(getActivity(), getActivity().getResources().getString(R.string.net_error), 3);
        } else {
            // start 0 with length Integer.MAX_VALUE asks for the whole model list in a single
            // page.
            OkGo.get(UrlTools.getInterfaceUrl(UrlTools.GET_PALLET_MODEL))
                    .tag(this)
                    .params("token", PreferenceCache.getToken())
                    .params("start", "0")
                    .params("length", Integer.MAX_VALUE)
                    .execute(new DialogCallback<LzyResponse<List<PalletModel>>>(this, "加载中..") {
                        @Override
                        public void onSuccess(LzyResponse<List<PalletModel>> responseData, Call call, Response response) {
                            // carList is replaced before the null check, so a null response still
                            // leaves an empty list.
                            carList = new ArrayList<>();
                            if (responseData != null) {
                                LogUtil.d(responseData.message);
                                mCarTypeModels = responseData.data;
                                for (PalletModel models : mCarTypeModels) {
                                    carList.add(models.getPalletModel());
                                }
                                if (carList != null && carList.size() > 0) {
                                    // The preselected entry is the one at the index
                                    // StringUtil.checkString returns for the current field text,
                                    // so reopening the picker starts on the model already shown.
                                    PickerViewHelper.showOptions(getActivity(),
                                            carList,
                                            carList.get(StringUtil.checkString(carList, mEtCarmodel.getText().toString().trim())),
                                            new PickerViewHelper.OnOptionsSelectListener() {
                                                @Override
                                                public void onOptionsSelect(int options) {
                                                    // options indexes carList, so the field receives a
                                                    // display name. The id is looked up only at submit
                                                    // time.
                                                    mEtCarmodel.setText(carList.get(options));
                                                }
                                            });
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // super.onError runs first so DialogCallback can do its own error
                            // handling before the message toast.
                            super.onError(call, response, e);
                            //toast提示请求失败的错误
                            ShowToast.tCustom(getActivity(), e.getMessage());
                        }
                    });
        }
    }

    /**
     * 获取商品型号（默认取得一个）
     */
    public void getCarFirstType() {

        if (NetUtil.getNetWorkState(getActivity()) == NetUtil.NETWORK_NONE) {
            ShowToast.toastTime(getActivity(), getActivity().getResources().getString(R.string.net_error), 3);
        } else {
            OkGo.get(UrlTools.getInterfaceUrl(UrlTools.GET_PALLET_MODEL))
                    .tag(this)
                    .params("token", PreferenceCache.getToken())
                    .params("start", "0")
                    .params("length", Integer.MAX_VALUE)
                    .execute(new DialogCallback<LzyResponse<List<PalletModel>>>(this, "加载中..") {
                        @Override
                        public void onSuccess(LzyResponse<List<PalletModel>> responseData, Call call, Response response) {
                            carList = new ArrayList<>();
                            if (responseData != null) {
                                LogUtil.d(responseData.message);
                                mCarTypeModels = responseData.data;
                                //默认显示第一个型号
                                    for (PalletModel models : mCarTypeModels) {
                                        carList.add(models.getPalletModel());
                                    }
                                // Defaults to the first model only when the list is non-empty.
                                // Otherwise the field stays empty and isHaveExitOk blocks
                                // submission.
                                if (carList.size() > 0) {
                                    mEtCarmodel.setText(carList.get(0));
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            //toast提示请求失败的错误
                            ShowToast.tCustom(getActivity(), e.getMessage());
                        }
                    });
        }
    }

    /**
     * 提交入库单
     */
    public void addEnterStock() {

        if (NetUtil.getNetWorkState(getActivity()) == NetUtil.NETWORK_NONE) {
            ShowToast.toastTime(getActivity(), getActivity().getResources().getString(R.string.net_error), 3);
        } else {
            // The date is sent as the picked day with a midnight suffix, so a yyyy-MM-dd value
            // becomes yyyy-MM-dd 00:00:00. plateModel is the model id found by name, and quantity
            // is the raw trimmed text.
            OkGo.post(UrlTools.getInterfaceUrl(UrlTools.ADD_ENTER_STOCK))
                    .tag(this)
                    .params("token", PreferenceCache.getToken())
                    .params("date", mEtPlanInTime.getText().toString().trim()+" 00:00:00")
                    .params("plateModel", getValueByName(mEtCarmodel.getText().toString().trim()))
                    .params("quantity", mEtCarnum.getText().toString().trim())
                    .execute(new DialogCallback<LzyResponse<List<PalletModel>>>(this, "加载中..") {
                        @Override
                        public void onSuccess(LzyResponse<List<PalletModel>> responseData, Call call, Response response) {
                            ShowToast.tCustom(getActivity(),responseData.message);
                            // Closing the activity after a successful submit returns the user to
                            // the previous screen.
                            finish();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            //toast提示请求失败的错误
                            ShowToast.tCustom(getActivity(), e.getMessage());
                        }
                    });
        }
    }

    /**
     * Checks run in order and only the first failure is toasted: no model, an empty quantity, or a
     * quantity whose trimmed text is exactly "0". It returns true only when all three checks pass.
     */
    private boolean isHaveExitOk() {
        if (StringUtil.isEmpty(mEtCarmodel.getText().toString().trim())) {
            showToast("请选择商品型号");
        } else if (StringUtil.isEmpty(mEtCarnum.getText().toString().trim())){
            showToast("请输入商品数量");
        }else if (mEtCarnum.getText().toString().trim().equals("0")){
            showToast("请输入正确的商品数量");
        }else{
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity so its callbacks no longer update
        // these views.
        OkGo.getInstance().cancelTag(this);
    }
}
