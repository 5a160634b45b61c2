/*
 * Lets the user add a vehicle or edit an existing one. On start it loads the vehicle types, and
 * when the intent extra carFrom is "0" it then loads that vehicle's details into the form. Types
 * come as name/value pairs kept in mCarTypeModels: the form shows names, and saving maps the
 * chosen name back to its value. Tapping the type field reloads the types and opens a picker. The
 * confirm button runs checkInput and posts the form only if it passes, closing the screen on
 * success. Every request is tagged with the activity so onDestroy can cancel any that are still
 * pending.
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
import com.selmevex.service.model.CarManagementModel;
import com.selmevex.service.model.CarTypeModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.StringUtils;
import com.selmevex.service.utils.UrlTools;
import com.selmevex.service.widget.pickerview.utils.PickerViewHelper;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新增编辑车辆
 */
public class AddAndEditCarActivity extends BaseHeaderBarActivity {

    @BindView(R.id.tv_carname)
    TextView tvCarname;
    @BindView(R.id.et_carname)
    EditText etCarname;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.tv_carmodel)
    TextView tvCarmodel;
    @BindView(R.id.et_carmodel)
    TextView etCarmodel;
    @BindView(R.id.tv_carnum)
    TextView tvCarnum;
    @BindView(R.id.et_carnum)
    EditText etCarnum;
    @BindView(R.id.tv_carlength)
    TextView tvCarlength;
    @BindView(R.id.et_carlength)
    EditText etCarlength;
    @BindView(R.id.tv_carload)
    TextView tvCarload;
    @BindView(R.id.et_carload)
    EditText etCarload;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Type entries from the server, shared by both type loaders and by the two name/value lookups;
     * null until a type load succeeds.
     */
    private List<CarTypeModel> mCarTypeModels;
    /**
     * Display names of mCarTypeModels in the same order, so a picker index into this list matches
     * the same entry there; it is rebuilt on every type load.
     */
    private ArrayList<String> carList;
    /**
     * Vehicle id taken from the intent; it is used both to load details and as branchVehicleId
     * when saving, where null is sent as an empty string.
     */
    String branchId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addeditcar);
        ButterKnife.bind(this);
        // Only the exact string "0" selects edit mode; any other value, including a missing extra,
        // gives the add title and skips the details load.
        String from = getIntent().getStringExtra("carFrom");
        branchId = getIntent().getStringExtra("branchId");
        // The type list must be loaded before a type value can be shown by name or a name can be
        // mapped back to a value, so in edit mode the details are asked for once it has arrived.
        getCarFirstType();
        if ("0".equals(from)) {
            setHeaderTitle("编辑车辆");
        } else {
            setHeaderTitle("新增车辆");
        }
    }

    /**
     * Returns the activity itself, so anonymous callbacks can pass it where an Activity is
     * required.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * 添加车辆信息
     */
    public void addCarData() {
        NetUtil.checkNetWorkState(mContext);
        // Sends every form field in one post; the type is sent as its value from getValueByName,
        // which is null when the text matches no loaded type name, for example when the types
        // never loaded.
        OkGo.post(UrlTools.getInterfaceUrl(UrlTools.ADD_EDIT_CAR))
                .tag(this)
                .params("token", PreferenceCache.getToken())//token
                .params("branchVehicleId", branchId == null ? "" : branchId)//车辆id
                .params("branchVehicleName", etCarname.getText().toString().trim())//车辆司机名字
                .params("branchVehicleMobile", etPhonenum.getText().toString().trim())//车辆司机电话
                .params("branchVehicleType", getValueByName(etCarmodel.getText().toString().trim()))//车辆类型
                .params("branchVehicleNo", etCarnum.getText().toString().trim())//车辆号牌
                .params("branchVehicleLength", etCarlength.getText().toString().trim())//车辆长度
                .params("branchVehicleLoad", etCarload.getText().toString().trim())//车辆载重
                .execute(new DialogCallback<LzyResponse<String>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
                        // On success the server message is shown and the screen closes, returning
                        // to whatever opened it.
                        showToast(responseData.message);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The exception message may be null, so it goes through
                        // StringUtils.NullToStr before being toasted.
                        ShowToast.tCustom(AddAndEditCarActivity.this, StringUtils.NullToStr(e.getMessage()));
                    }
                });
    }

    /**
     * 获取车辆类型
     */
    public void getCarType() {
        NetUtil.checkNetWorkState(mContext);
        OkGo.get(UrlTools.getInterfaceUrl(UrlTools.GET_CAR_TYPE))
                .tag(this)
                .params("token", PreferenceCache.getToken())//token
                .execute(new DialogCallback<LzyResponse<List<CarTypeModel>>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<List<CarTypeModel>> responseData, Call call, Response response) {
                        // A fresh list replaces the old one on each load, so tapping the field
                        // again does not append duplicate names.
                        carList = new ArrayList<>();
                        if (responseData != null) {
                            LogUtil.d(responseData.message);
                            mCarTypeModels = responseData.data;
                            for (CarTypeModel models : mCarTypeModels) {
                                carList.add(models.getName());
                            }
                            // The picker opens only when at least one type exists; its preselected
                            // entry is carList at the index StringUtil.checkString returns for the
                            // field's current text.
                            if (carList != null && carList.size() > 0) {
                                PickerViewHelper.showOptions(getActivity(), carList,
                                        carList.get(StringUtil.checkString(carList, etCarmodel.getText().toString().trim())), new PickerViewHelper.OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1) {
                                                // The picked index maps straight into carList; only
                                                // the name is stored here, and it is turned back
                                                // into a value when saving.
                                                etCarmodel.setText(carList.get(options1));
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ShowToast.tCustom(AddAndEditCarActivity.this, StringUtils.NullToStr(e.getMessage()));
                    }
                });
    }

    /**
     * 获取车辆类型
     */
    public void getCarFirstType() {
        NetUtil.checkNetWorkState(mContext);
        OkGo.get(UrlTools.getInterfaceUrl(UrlTools.GET_CAR_TYPE))
                .tag(this)
                .params("token", PreferenceCache.getToken())//token
                .execute(new DialogCallback<LzyResponse<List<CarTypeModel>>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<List<CarTypeModel>> responseData, Call call, Response response) {
                        // Same type load as getCarType but without the picker, used once at start
                        // so later lookups have data.
                        carList = new ArrayList<>();
                        if (responseData != null) {
                            LogUtil.d(responseData.message);
                            mCarTypeModels = responseData.data;
                            for (CarTypeModel models : mCarTypeModels) {
                                carList.add(models.getName());
                            }
                        }
                        // Details are requested only after the types arrive, so getNameByValue can
                        // resolve the type name; if this type load fails, onError runs instead and
                        // the edit form stays empty.
                        if ("0".equals(getIntent().getStringExtra("carFrom"))) {
                            getCarDetails();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ShowToast.tCustom(AddAndEditCarActivity.this, StringUtils.NullToStr(e.getMessage()));
                    }
                });
    }

    /**
     * 获取车辆详情
     */
    public void getCarDetails() {
        // Reached only from getCarFirstType's success path in edit mode, with branchId as the
        // vehicle to load.
        OkGo.get(UrlTools.getInterfaceUrl(UrlTools.GET_CAR_DETAILS))
                .tag(this)
                .params("token", PreferenceCache.getToken())//token
                .params("branchVehicleId", branchId)//车辆id
                .execute(new DialogCallback<LzyResponse<CarManagementModel>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<CarManagementModel> responseData, Call call, Response response) {
                        if (responseData != null) {
                            etCarname.setText(responseData.bean.getBranchVehicleName());
                            etPhonenum.setText(responseData.bean.getBranchVehicleMobile());
                            // The numeric type is made a string by concatenation and mapped to its
                            // display name; an unmatched value gives null, which leaves the field
                            // showing empty text.
                            etCarmodel.setText(getNameByValue(responseData.bean.getBranchVehicleType() + ""));
                            etCarnum.setText(responseData.bean.getBranchVehicleNo());
                            // Length and load are shown with two decimals, e.g. 4.2 is shown as
                            // "4.20", and that text is sent back unchanged on save.
                            etCarlength.setText(doubleToString(responseData.bean.getBranchVehicleLength()));
                            etCarload.setText(doubleToString(responseData.bean.getBranchVehicleLoad()));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ShowToast.tCustom(AddAndEditCarActivity.this, StringUtils.NullToStr(e.getMessage()));
                    }
                });
    }

    /**
     * 根据name 获取value
     */
    private String getValueByName(String name) {
        // Linear scan; the first matching name wins, so duplicate names resolve to the earliest
        // entry, and null comes back when nothing is loaded or nothing matches.
        if (mCarTypeModels != null) {
            for (CarTypeModel models : mCarTypeModels) {
                if (name.equals(models.getName())) {
                    return models.getValue();
                }
            }
        }
        return null;
    }

    /**
     * 根据value 获取name
     */
    private String getNameByValue(String value) {
        // Mirror of getValueByName: the first matching value wins, with null when the list is
        // unset or no value matches.
        if (mCarTypeModels != null) {
            for (CarTypeModel models : mCarTypeModels) {
                if (value.equals(models.getValue())) {
                    return models.getName();
                }
            }
        }
        return null;
    }

    /**
     * 保留两位小数
     */
    public static String doubleToString(double num) {
        // The pattern always keeps two decimals and at least one integer digit, e.g. 0.5 gives
        // "0.50" and 3.456 gives "3.46"; the decimal separator follows the default locale.
        return (new DecimalFormat("0.00")).format(num);
    }

    /**
     * 检查数据
     *
     * @return boolean
     */
    public boolean checkInput() {

        // Checks run in the order name, phone, plate, length, load and stop at the first failure,
        // so only one message is shown; the vehicle type is not checked.
        boolean result = false;
        if (StringUtil.isEmpty(etCarname.getText().toString().trim())) {
            showToast("请输入司机姓名");
            return result;
        }
        String phone = etPhonenum.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ShowToast.toastTime(AddAndEditCarActivity.this, R.string.edit_phone, 3);
            return result;
        }

        // The phone must be exactly 11 characters after trimming; only the length is checked, not
        // the characters.
        if (phone.length() != 11) {
            ShowToast.toastTime(AddAndEditCarActivity.this, R.string.phone_error, 3);
            return result;
        }

        if (StringUtil.isEmpty(etCarnum.getText().toString().trim())) {
            ShowToast.toastTime(AddAndEditCarActivity.this, R.string.edit_car_num, 3);
            return result;
        }
        if (StringUtil.isEmpty(etCarlength.getText().toString().trim())) {
            ShowToast.toastTime(AddAndEditCarActivity.this, R.string.edit_car_length, 3);
            return result;
        }
        if (StringUtil.isEmpty(etCarload.getText().toString().trim())) {
            ShowToast.toastTime(AddAndEditCarActivity.this, R.string.edit_car_load, 3);
            return result;
        }
        return true;
    }


    /**
     * Both clicks arrive here; tapping the type field fetches the types from the server again each
     * time before the picker opens.
     */
    @OnClick({R.id.et_carmodel, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_carmodel:
                getCarType();
                break;
            case R.id.bt_confirm://添加车辆
                if (checkInput()) {
                    addCarData();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消本页面的网络请求
        OkGo.getInstance().cancelTag(this);
    }
}
