/*
 * Shows a centered popup with an order's branch name, branch address and branch telephone. It
 * follows the same flow as the transport popup: on the first call it inflates pop_order_by_wd
 * through createPW and binds the views with ButterKnife. Each call then dims the activity to 0.8
 * alpha, shows the window in the middle of the location view's window and writes the branch fields
 * into the text views. The close icon dismisses the window, which is kept for reuse.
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

public class ItemWdInfoPopwindow extends PWUtil implements View.OnClickListener {

    private OrderListModel mInfoListModels;
    private BaseFragment mFragment;


    @BindView(R.id.tv_branches_name)
    TextView mTvBranchesName;

    @BindView(R.id.tv_branches_address)
    TextView mTvBranchesAddress;

    @BindView(R.id.tv_branches_num)
    TextView mTvBranchesNum;


    @BindView(R.id.iv_close_pop)
    ImageView mIvClosePop;



    /**
     * Any null argument makes this a no-op. A popup that is already visible is not moved or
     * refreshed.
     */
    public void showPW(BaseFragment fragment, OrderListModel viewData, View locationView) {
        if (fragment == null||viewData==null||locationView==null){
            return;
        }
        this.mFragment = fragment;
        if (popupWindow == null) {
            View view = createPW(fragment.getActivity(), R.layout.pop_order_by_wd);
            ButterKnife.bind(this, view);
        }
        mIvClosePop.setOnClickListener(this);
        // The viewData check repeats the guard above, so only isShowing decides whether the window
        // is shown.
        if (!popupWindow.isShowing() && viewData != null) {
            mInfoListModels = viewData;
            setBackgroundAlpha(fragment.getActivity(), 0.8f);
            popupWindow.showAtLocation(locationView, Gravity.CENTER, 0, 0);
            setData();
        }
    }

    /*设置数据*/
    private void setData() {
        mTvBranchesName.setText(mInfoListModels.getBranchName());
        mTvBranchesAddress.setText(mInfoListModels.getBranchAddress());
        // The branch telephone goes into the view bound as mTvBranchesNum.
        mTvBranchesNum.setText(mInfoListModels.getBranchTelephone());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_pop:
                popupWindow.dismiss();
                break;
        }
    }
}
