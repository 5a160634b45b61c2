/*
 * Package-visible fields for a popup's branch-number text and close icon, filled by id lookup in
 * the binding class.
 */
package com.selmevex.service.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selmevex.service.R;

/**
 * The two views of the service-number popup, as ItemKFInfoPopwindow_ViewBinding binds them.
 * Nothing shows the popup.
 */
public class ItemKFInfoPopwindow {

    @BindView(R.id.tv_branches_num)
    TextView mTvBranchesNum;

    @BindView(R.id.iv_close_pop)
    ImageView mIvClosePop;
}
