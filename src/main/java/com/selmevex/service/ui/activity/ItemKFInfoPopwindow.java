package com.selmevex.service.ui.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseFragment;
import com.selmevex.service.utils.PWUtil;

/**
 * 客服电话弹窗: shows the service number passed in. Each instance keeps one window, inflated and
 * bound on the first showPW call.
 */
public class ItemKFInfoPopwindow extends PWUtil implements View.OnClickListener {

    private String mPhoneNum;

    @BindView(R.id.tv_branches_num)
    TextView mTvBranchesNum;

    @BindView(R.id.iv_close_pop)
    ImageView mIvClosePop;

    /**
     * Does nothing if any argument is null.
     */
    public void showPW(BaseFragment fragment, String phoneNum, View vv) {
        if (fragment == null || phoneNum == null || vv == null) {
            return;
        }
        showPW(fragment.getActivity(), phoneNum, vv);
    }

    /**
     * Does nothing if any argument is null. While the window is showing, the number is not
     * changed.
     */
    public void showPW(Activity activity, String phoneNum, View vv) {
        if (activity == null || phoneNum == null || vv == null) {
            return;
        }
        // Inflation and binding happen only once per instance.
        if (popupWindow == null) {
            View view = createPW(activity, R.layout.pop_kf_info);
            ButterKnife.bind(this, view);
        }
        mIvClosePop.setOnClickListener(this);
        if (!popupWindow.isShowing()) {
            mPhoneNum = phoneNum;
            setBackgroundAlpha(activity, 0.8f);
            popupWindow.showAtLocation(vv, Gravity.CENTER, 0, 0);
            setData();
        }
    }

    /*设置数据*/
    private void setData() {
        mTvBranchesNum.setText(mPhoneNum);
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
