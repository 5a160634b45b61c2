/*
 * Shows a bottom pop-up with an order's total deposit and its order number, closed by a close
 * icon. showPW checks its arguments, and builds and binds the layout only while no popupWindow
 * exists. It then registers this object as click listener on the close icon and the login button,
 * dims the activity, shows the window anchored at the bottom and fills the text through setData.
 * onClick acts only on the close icon; a tap on the login button reaches the default branch and
 * takes no action.
 */
package com.selmevex.service.ui.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmevex.service.R;
import com.selmevex.service.model.OrderListModel;
import com.selmevex.service.model.PalletInfoListModel;
import com.selmevex.service.ui.adapter.BranchListAdapter;
import com.selmevex.service.utils.PWUtil;

import java.math.BigDecimal;

public class CheckPayTypePopwindow extends PWUtil implements View.OnClickListener {
    @BindView(R.id.iv_close_pop)
    ImageView mIvClosePop;
    @BindView(R.id.radiobutton_1)
    RadioButton mRadiobutton1;
    @BindView(R.id.radiobutton_2)
    RadioButton mRadiobutton2;
    @BindView(R.id.radiobutton_3)
    RadioButton mRadiobutton3;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.login_bt)
    Button mLoginBt;
    @BindView(R.id.l_find_nearby_Branch)
    LinearLayout mLFindNearbyBranch;
    @BindView(R.id.lin_pop)
    LinearLayout mLinPop;

    private Activity mActivity;
    private String from_type;
    private OrderListModel mOrderListModel;
    private BranchListAdapter mAdapter;
    @BindView(R.id.tv_cnt_money)
    TextView mTvCntMoney;
    @BindView(R.id.tv_order_info)
    TextView mTvOrderInfo;

    public void showPW(Activity mContext, OrderListModel viewData, View locationView, String from_type) {
        // Any null argument makes the call return before anything is stored or shown.
        if (mContext == null || viewData == null || locationView == null || from_type == null) {
            return;
        }
        this.from_type = from_type;
        mActivity = mContext;
        View layout = null;

        // Inflation and binding run only while popupWindow is null, so later calls reuse the views
        // bound the first time.
        if (popupWindow == null) {
            layout = createPW(mContext, R.layout.check_pay_type_popuwindow);
            ButterKnife.bind(this, layout);
        }
        mIvClosePop.setOnClickListener(this);
        mLoginBt.setOnClickListener(this);
        // If the window is already open the call returns before mOrderListModel changes, so the
        // order on screen stays the earlier one.
        if (popupWindow.isShowing() || viewData == null) {
            return;
        } else {
            mOrderListModel = viewData;
            setBackgroundAlpha(mContext, 0.8f);
            popupWindow.showAtLocation(locationView, Gravity.BOTTOM, 0, 0);
            // setData reads mOrderListModel, so it has to run after the assignment above.
            setData();
        }
    }

    /**
     * Sums bond times quantity over the order's stock detail list with BigDecimal. Bonds 50 and 20
     * with quantities 3 and 2 give 150 + 40 = 190, shown as ¥190, and an empty list shows ¥0.
     */
    private void setData() {
        //押金 × 数量
        BigDecimal money = BigDecimal.ZERO;
        for (PalletInfoListModel pallet : mOrderListModel.getStockDetailList()) {
            money = money.add(new BigDecimal(pallet.getBond()).multiply(new BigDecimal(pallet.getQuantity())));
        }
        mTvCntMoney.setText("¥" + money);
        mTvOrderInfo.setText("订单编号 :" + mOrderListModel.getOrderNum());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_pop:
                //这个popupWindow的close事件
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

}
