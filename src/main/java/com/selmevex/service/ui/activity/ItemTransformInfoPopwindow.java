/*
 * Shows a centered popup with one order's company name, receiver name, receiver mobile and
 * receiver address, using the popupWindow inherited from PWUtil. When popupWindow is still null,
 * showPW inflates the pop_order_by_transport layout through createPW and binds its views with
 * ButterKnife. It then dims the activity to 0.8 alpha, shows the popup and fills the text fields
 * from the model. The window and its bound views are kept and reused by later calls. The close
 * icon dismisses the popup.
 */
package com.selmevex.service.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseFragment;
import com.selmevex.service.model.OrderListModel;
import com.selmevex.service.utils.PWUtil;

public class ItemTransformInfoPopwindow extends PWUtil implements View.OnClickListener {

    private OrderListModel mInfoListModels;
    private BaseFragment mFragment;


    @BindView(R.id.tv_tenant_name)
    TextView mTvTenantName;

    @BindView(R.id.tv_motorman_name)
    TextView mTvMotormanName;

    @BindView(R.id.tv_people_phone_num)
    TextView mTvPeoplePhoneNum;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.iv_close_pop)
    ImageView mIvClosePop;



    /**
     * Returns silently if any argument is null. If the popup is already showing, the stored model,
     * position and texts stay unchanged.
     */
    public void showPW(BaseFragment fragment, OrderListModel viewData, View locationView) {
        if (fragment == null||viewData==null||locationView==null){
            return;
        }
        this.mFragment = fragment;
        // Inflation and binding happen only on the first call that finds no window; later calls
        // reuse the same views.
        if (popupWindow == null) {
            View view = createPW(fragment.getActivity(), R.layout.pop_order_by_transport);
            ButterKnife.bind(this, view);
        }
        // Runs on every call; it registers this same object as the listener again.
        mIvClosePop.setOnClickListener(this);
        if (!popupWindow.isShowing() && viewData != null) {
            mInfoListModels = viewData;
            setBackgroundAlpha(fragment.getActivity(), 0.8f);
            popupWindow.showAtLocation(locationView, Gravity.CENTER, 0, 0);
            // Fills the views only after the window is shown and after mInfoListModels has been
            // set, since setData reads that field.
            setData();
        }
    }

    /*设置数据*/
    private void setData() {
        mTvMotormanName.setText(mInfoListModels.getReceiveName());
        mTvPeoplePhoneNum.setText(mInfoListModels.getReceiveMobile());
        mTvTenantName.setText(mInfoListModels.getCompanyName());
        mTvAddress.setText(mInfoListModels.getReceiveAddress());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the close icon's id is handled; clicks from any other view fall through with no
            // effect.
            case R.id.iv_close_pop:
                popupWindow.dismiss();
                break;
        }
    }
}
