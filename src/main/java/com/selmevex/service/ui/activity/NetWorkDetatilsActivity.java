/*
 * Shows one service point's details, fetched from the server when the screen opens. onCreate
 * inflates the layout, binds the views and sets the header, then calls getData. getData sends a
 * GET request with the cached token and tags it with this activity. On success the response bean's
 * seven fields fill the text views; on failure a toast shows the error message. onDestroy cancels
 * every request under the same tag, so a late reply does not reach a finished screen.
 */
package com.selmevex.service.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseHeaderBarActivity;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.NetWorkDetatilsModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtils;
import com.selmevex.service.utils.UrlTools;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 网点详情
 */
public class NetWorkDetatilsActivity extends BaseHeaderBarActivity {
    @BindView(R.id.tv_networkName)
    TextView tvNetworkName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phoneNmu)
    TextView tvPhoneNmu;
    @BindView(R.id.tv_workTime)
    TextView tvWorkTime;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networkdetatils);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout; bound earlier, the fields would be null.
        ButterKnife.bind(this);
        setHeaderTitle("网点信息");
        // Called only after binding, since the success callback writes straight into the bound
        // TextViews.
        getData();
    }

    public void getData() {
        LogUtil.d("token : " + PreferenceCache.getToken());
        // The activity instance is the request tag, which lets onDestroy cancel exactly this
        // screen's requests.
        OkGo.get(UrlTools.getInterfaceUrl(UrlTools.NET_WORK_DETATILS))
                .tag(this)
                .params("token", PreferenceCache.getToken())
                .execute(new DialogCallback<LzyResponse<NetWorkDetatilsModel>>(this, "加载中..") {
                    @Override
                    public void onSuccess(LzyResponse<NetWorkDetatilsModel> responseData, Call call, Response response) {
                        //防止null数据出现
                        tvNetworkName.setText(StringUtils.NullToStr(responseData.bean.getBranchName()));
                        // Each value goes through NullToStr, so a missing field from the server
                        // sets a string instead of passing null to setText.
                        tvLocation.setText(StringUtils.NullToStr(responseData.bean.getProvince()));
                        tvCity.setText(StringUtils.NullToStr(responseData.bean.getCity()));
                        tvArea.setText(StringUtils.NullToStr(responseData.bean.getArea()));
                        tvAddress.setText(StringUtils.NullToStr(responseData.bean.getAddress()));
                        tvPhoneNmu.setText(StringUtils.NullToStr(responseData.bean.getTelephone()));
                        tvWorkTime.setText(StringUtils.NullToStr(responseData.bean.getWorkTime()));

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base DialogCallback's error handling runs first, then the toast is
                        // shown on top of it.
                        super.onError(call, response, e);
                        // An exception may carry no message, so NullToStr keeps the toast text
                        // non-null.
                        ShowToast.tCustom(NetWorkDetatilsActivity.this, StringUtils.NullToStr(e.getMessage()));

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelTag(this) pairs with tag(this) in getData.
        OkGo.getInstance().cancelTag(this);
    }
}
