/*
 * Shows the deposit and daily rent of each pallet in an order row, and turns a tap on a row into
 * that pallet's history dialog. bindRow writes the two price texts and sets a click listener on
 * the row. The listener calls showPalletDialog. That method looks up a support FragmentManager,
 * first from the rent fragment's activity and then from the adapter's context. It then shows a new
 * MyOrderDialogFragment under DIALOG_TAG. A tap never touches the list data; it only reads the
 * tapped row's model.
 */
package com.selmevex.service.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.selmevex.service.model.PalletInfoListModel;
import com.selmevex.service.ui.fragment.MyOrderDialogFragment;
import com.selmevex.service.ui.fragment.RentOrderNewFragment;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.StringUtils;

import java.util.List;

/**
 * The pallets of one order row (OrderListNewAdapter). Tapping a pallet opens MyOrderDialogFragment,
 * its history pages (租/还/转), on the rent page.
 */
public class PalletInfoListOnlyOneAdapter extends PalletInfoListByStockPlanAdapter {
    /**
     * Tag of the history dialog in the activity's support fragment manager.
     */
    public static final String DIALOG_TAG = "MyOrderDialogFragment";

    /**
     * The rent page is handed to every dialog. When it is null or detached, the adapter's context
     * supplies the FragmentManager instead.
     */
    private RentOrderNewFragment mFragment;
    private View rootView;
    /**
     * The state filter of the order list that made this row.
     */
    private String Flag_from;

    public PalletInfoListOnlyOneAdapter(RentOrderNewFragment fragment, View rootView, Context context, List<PalletInfoListModel> data, String Flag_from) {
        super(context, data);
        this.mFragment = fragment;
        this.rootView = rootView;
        this.Flag_from = Flag_from;
    }

    @Override
    protected void bindRow(View row, ViewHolder vh, final PalletInfoListModel singleData) {
        // The amount and unit are joined with no space: a bond of 50 gives "押金 : 50元/个", and a
        // null bond gives "押金 : 元/个".
        vh.tvPalletDeposit.setText("押金 : " + StringUtils.NullToStr(singleData.getBond()) + StringUtil.getSecurityMoney(singleData.getProductType()));
        vh.tvPalletRent.setText("租金 : " + StringUtils.NullToStr(singleData.getDailyrents()) + StringUtil.getRentMoney(singleData.getProductType()));
        // The order row sets no item listener on its inner list, so the row view takes the tap.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPalletDialog(singleData);
            }
        });
    }

    /**
     * Shows the history dialog of one pallet, first page 租 (from_type 0).
     */
    private void showPalletDialog(PalletInfoListModel singleData) {
        // The rent fragment's activity is preferred. A detached fragment together with a context
        // that is not a FragmentActivity leaves fm null, and the tap then shows nothing.
        FragmentManager fm = null;
        if (mFragment != null && mFragment.getActivity() != null) {
            fm = mFragment.getActivity().getSupportFragmentManager();
        } else if (mContext instanceof FragmentActivity) {
            fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        }
        if (fm == null) {
            return;
        }
        // A new dialog is built on every tap. When the fallback context supplied fm, mFragment may
        // be null here and is passed on as it is.
        MyOrderDialogFragment dialogFragment = new MyOrderDialogFragment(mFragment, singleData, 0);
        dialogFragment.show(fm, DIALOG_TAG);
    }
}
