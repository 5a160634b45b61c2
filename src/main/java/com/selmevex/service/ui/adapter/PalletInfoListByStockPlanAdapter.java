/*
 * Lists the pallets of one stock plan in item_pallet_info rows, keeping the list as it was given
 * to the constructor. getView reuses rows through ViewHolder, and setData fills the icon, name,
 * model and quantity. Then bindRow gets the row, its holder and its item so a subclass can change
 * the row; here it hides the deposit and rent fields.
 */
package com.selmevex.service.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmevex.service.R;
import com.selmevex.service.loader.GlideImageLoader;
import com.selmevex.service.model.PalletInfoListModel;
import com.selmevex.service.utils.StringUtils;

import java.util.List;

/**
 * The pallets of one stock plan row (StockPlanListNewAdapter): icon, name, model and quantity.
 * The rows set no click listener, so the plan row's item listener receives the taps.
 */
public class PalletInfoListByStockPlanAdapter extends BaseAdapter {
    protected Context mContext;
    private List<PalletInfoListModel> mData;
    private LayoutInflater mInflater;
    private GlideImageLoader mImageLoader;

    public PalletInfoListByStockPlanAdapter(Context context, List<PalletInfoListModel> data) {
        this.mContext = context;
        this.mData = data;
        mInflater = LayoutInflater.from(context);
        mImageLoader = new GlideImageLoader();
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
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
            // New rows are inflated only when none is offered for reuse. The tag keeps the holder
            // for later binds.
            convertView = mInflater.inflate(R.layout.item_pallet_info, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.setData(mData.get(position));
        // Runs after setData so a subclass's bindRow sees the base texts already in place and can
        // override them.
        bindRow(convertView, vh, mData.get(position));
        return convertView;
    }

    /**
     * A plan shows no money.
     */
    protected void bindRow(View row, ViewHolder vh, PalletInfoListModel singleData) {
        // Hidden on every bind rather than once, which keeps both fields gone on reused rows as
        // well.
        vh.tvPalletDeposit.setVisibility(View.GONE);
        vh.tvPalletRent.setVisibility(View.GONE);
    }

    protected class ViewHolder {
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

        void setData(PalletInfoListModel singleData) {
            // The thumbnail is requested on each bind, so a reused row shows this pallet's image,
            // not the previous one.
            mImageLoader.displayImage(mContext, singleData.getThumbnail(), ivPalletIcon, R.mipmap.icon_de_kind);
            tvPalletName.setText(StringUtils.NullToStr(singleData.getPalletName()));
            tvPalletModel.setText("型号 : " + StringUtils.NullToStr(singleData.getPalletModel()));
            // The × sign comes before the quantity, so a quantity of 5 reads ×5.
            tvPalletNum.setText("×" + StringUtils.NullToStr(singleData.getQuantity()));
        }
    }
}
