package com.selmevex.service.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevex.service.R;
import com.selmevex.service.loader.GlideImageLoader;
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
public class PalletInfoListOnlyOneAdapter extends BaseAdapter {
    /**
     * Tag of the history dialog in the activity's support fragment manager.
     */
    public static final String DIALOG_TAG = "MyOrderDialogFragment";

    private RentOrderNewFragment mActivity;
    private View rootView;
    private Context mContext;
    private List<PalletInfoListModel> mData;
    /**
     * The state filter of the order list that made this row; kept for the row, not read yet.
     */
    private String Flag_from;
    private LayoutInflater mInflater;
    private GlideImageLoader mImageLoader;

    public PalletInfoListOnlyOneAdapter(RentOrderNewFragment activity, View rootView, Context context, List<PalletInfoListModel> data, String Flag_from) {
        this.mActivity = activity;
        this.rootView = rootView;
        this.mContext = context;
        this.mData = data;
        this.Flag_from = Flag_from;
        mInflater = LayoutInflater.from(context);
        mImageLoader = new GlideImageLoader();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pallet_info, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.setData(convertView, mData.get(position));
        return convertView;
    }

    /**
     * Shows the history dialog of one pallet, first page 租 (from_type 0).
     */
    private void showPalletDialog(PalletInfoListModel singleData) {
        FragmentManager fm = null;
        if (mActivity != null && mActivity.getActivity() != null) {
            fm = mActivity.getActivity().getSupportFragmentManager();
        } else if (mContext instanceof FragmentActivity) {
            fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        }
        if (fm == null) {
            return;
        }
        MyOrderDialogFragment dialogFragment = new MyOrderDialogFragment(mActivity, singleData, 0);
        dialogFragment.show(fm, DIALOG_TAG);
    }

    class ViewHolder {
        ImageView ivPalletIcon;
        TextView tvPalletName;
        TextView tvPalletModel;
        TextView tvPalletDeposit;
        TextView tvPalletRent;
        TextView tvPalletNum;

        ViewHolder(View view) {
            ivPalletIcon = (ImageView) view.findViewById(R.id.iv_pallet_icon);
            tvPalletName = (TextView) view.findViewById(R.id.tv_pallet_name);
            tvPalletModel = (TextView) view.findViewById(R.id.tv_pallet_model);
            tvPalletDeposit = (TextView) view.findViewById(R.id.tv_pallet_deposit);
            tvPalletRent = (TextView) view.findViewById(R.id.tv_pallet_rent);
            tvPalletNum = (TextView) view.findViewById(R.id.tv_pallet_num);
        }

        void setData(View row, final PalletInfoListModel singleData) {
            mImageLoader.displayImage(mContext, singleData.getThumbnail(), ivPalletIcon, R.mipmap.icon_de_kind);
            tvPalletName.setText(StringUtils.NullToStr(singleData.getPalletName()));
            tvPalletModel.setText("型号 : " + StringUtils.NullToStr(singleData.getPalletModel()));
            tvPalletDeposit.setText("押金 : " + StringUtils.NullToStr(singleData.getBond()) + StringUtil.getSecurityMoney(singleData.getProductType()));
            tvPalletRent.setText("租金 : " + StringUtils.NullToStr(singleData.getDailyrents()) + StringUtil.getRentMoney(singleData.getProductType()));
            tvPalletNum.setText("×" + StringUtils.NullToStr(singleData.getQuantity()));
            // The order row sets no item listener on its inner list, so the row view takes the tap.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPalletDialog(singleData);
                }
            });
        }
    }
}
