/*
 * Shows outbound detail rows for pallets: image, name, model, deposit, rent, ordered quantity, the
 * quantity already entered, and a nested list of stock details. The caller hands in the list with
 * updata. getView reuses row views through a ViewHolder stored in the view tag, and
 * ViewHolder.setData fills the row. setData also builds a fresh nested adapter for the row's stock
 * details and sets a click on rlthree that shows or hides that nested list. mType, fixed at
 * construction, picks the label for the quantity column.
 */
package com.selmevex.service.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmevex.service.R;
import com.selmevex.service.loader.GlideImageLoader;
import com.selmevex.service.model.OutBoundDetailsModel;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.view.CustomListView;

import java.util.List;

/**
 * 出库，详情，数量
 */
public class OutBoundDetailsAdapter extends BaseAdapter {
    /**
     * This is the caller's own list, held by reference, and stays null until updata is called.
     * getCount reports 0 while it is null.
     */
    private List<OutBoundDetailsModel.DataBean> mData;
    private LayoutInflater mInflater;
    public Context mContext;
    private GlideImageLoader mImageLoader;

    /**
     * Only "1" (scanned label) and "2" (outbound label) change tvCksl. The value must be non-null,
     * because setData calls equals on it.
     */
    private String mType;//区分已扫描和出库

    public OutBoundDetailsAdapter(Context context, String type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mImageLoader = new GlideImageLoader();
        mType = type;
    }

    /**
     * This call does not notify the view, so the caller must call notifyDataSetChanged afterwards
     * for the new rows to show.
     */
    public void updata(List<OutBoundDetailsModel.DataBean> data) {
        this.mData = data;

    }

    /**
     * 移除所有的
     */
    public void removeAll() {
        // The list is emptied in place by removing from the last index down to 0, so no index
        // shifts under the loop. This also empties the caller's list. No notify follows, so the
        // caller must refresh the view.
        if (null != mData && mData.size() > 0) {
            for (int index = mData.size() - 1; -1 < index; index--) {
                mData.remove(index);
            }

        }

    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // The list view only asks for positions below getCount, so a null mData is never reached
        // here.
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
            // The row is inflated with no parent, so the layout's root layout parameters are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_outbounddetatils, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The position is passed along so that setData can look up the row's stock detail list in
        // mData.
        vh.setData(position, mData.get(position));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_tuopan_kind)
        ImageView ivTuopanKind;
        @BindView(R.id.tv_tuopan_name)
        TextView tvTuopanName;
        @BindView(R.id.tv_tuopan_kind)
        TextView tvTuopanKind;
        @BindView(R.id.tv_tuopan_Deposit)
        TextView tvTuopanDeposit;
        @BindView(R.id.tv_tuopan_rent)
        TextView tvTuopanRent;
        @BindView(R.id.tv_tuopan_num)
        TextView tvTuopanNum;
        @BindView(R.id.tv_tpType)
        TextView tvTpType;
        @BindView(R.id.tv_tpOutNum)
        TextView tvTpOutNum;
        @BindView(R.id.rltwo)
        RelativeLayout rltwo;
        @BindView(R.id.rlthree)
        RelativeLayout rlthree;
        @BindView(R.id.lv_tpNumList)
        CustomListView lvTpNumList;
        @BindView(R.id.llfour)
        LinearLayout llfour;
        @BindView(R.id.iv_up_down)
        ImageView mIvUpDown;
        @BindView(R.id.tv_tpOrCon)
        TextView tvTpOrCon;
        @BindView(R.id.tv_cksl)
        TextView tvCksl;
        /**
         * This is replaced on every setData, and the rlthree click listener reads this field, so
         * it always toggles the current row's nested adapter.
         */
        private OutBoundDetailsInListAdapter mAdapter;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        void setData(int positions, OutBoundDetailsModel.DataBean singleData) {
            // The icon_de_kind mipmap is passed as the fallback image for the loader.
            mImageLoader.displayImage(mContext, singleData.getThumbnail(), ivTuopanKind, R.mipmap.icon_de_kind);
            tvTuopanName.setText(singleData.getPalletName());
            tvTuopanKind.setText("型号 : " + singleData.getPalletModel());
            // For any other mType, tvCksl keeps whatever text it had before, either from the
            // layout or from an earlier row.
            if (mType.equals("1")) {
                tvCksl.setText("已扫数量:");
            } else if (mType.equals("2")) {
                tvCksl.setText("出库数量:");
            }
            // The unit suffix comes from StringUtil based on the product type, and the same is
            // done for rent on the next line.
            tvTuopanDeposit.setText("押金 : " + singleData.getBond() + StringUtil.getSecurityMoney(singleData.getProductType()));
            tvTuopanRent.setText("租金 : " + singleData.getDailyrents() + StringUtil.getRentMoney(singleData.getProductType()));
            tvTuopanNum.setText("×" + singleData.getQuantity());
            tvTpType.setText(singleData.getPalletModel());
            // A missing or empty enter-stock quantity shows as "0". Any other value is shown as
            // given.
            if (StringUtil.isEmpty(singleData.getEnterStockQuantity()) || singleData.getEnterStockQuantity().equals("") || singleData.getEnterStockQuantity() == null) {
                tvTpOutNum.setText("0");

            } else {
                tvTpOutNum.setText(singleData.getEnterStockQuantity());
            }

            // 二级列表，点击rlthree展开或收起
            mAdapter = new OutBoundDetailsInListAdapter(mContext, mData.get(positions).getStockDetailList());
            // The nested adapter is attached on every bind, so a reused row view shows this row's
            // stock details and not the previous row's.
            lvTpNumList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // A new listener replaces the old one on each bind, so the click always acts on this
            // holder's current adapter.
            rlthree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the list is visible, it collapses to GONE and the arrow turns 180°
                    // around the X axis; when GONE, it expands and the arrow returns to 0°.
                    // INVISIBLE matches neither branch, so a click does nothing in that state.
                    if (llfour.getVisibility() == View.VISIBLE) {
                        lvTpNumList.setAdapter(mAdapter);
                        llfour.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                        mIvUpDown.setRotationX(180f);

                    } else if (llfour.getVisibility() == View.GONE) {
                        lvTpNumList.setAdapter(mAdapter);
                        llfour.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        mIvUpDown.setRotationX(0f);
                    }
                }
            });
        }
    }
}
