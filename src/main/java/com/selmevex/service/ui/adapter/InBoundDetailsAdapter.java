/*
 * A list adapter that shows one row per OutBoundDetailsModel.DataBean. updata stores the list,
 * getCount and getView read it, and each row's ViewHolder fills the texts, loads the thumbnail
 * through GlideImageLoader and attaches a nested list of the bean's stock details. Rows are
 * recycled through the view tag, so setData rewrites every text, the adapter and the listener on
 * each call. The list is kept by reference. updata and removeAll do not call notifyDataSetChanged,
 * so the list redraws only when that is called separately.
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

public class InBoundDetailsAdapter extends BaseAdapter {

    public Context mContext;

    /**
     * Null until updata runs; getCount turns null into zero rows, so getView is not reached before
     * then.
     */
    private List<OutBoundDetailsModel.DataBean> mData;
    private LayoutInflater mInflater;

    private GlideImageLoader mImageLoader;

    public InBoundDetailsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mImageLoader = new GlideImageLoader();
    }


    /**
     * Replaces the backing list by reference; passing null shows zero rows.
     */
    public void updata(List<OutBoundDetailsModel.DataBean> data) {
        this.mData = data;
    }

    /**
     * 清除所有item
     */
    public void removeAll() {
        // Removes from the end down: size 3 removes indexes 2, 1, 0, so no element shifts under
        // the loop. The list must allow removal, and the caller's list is emptied too.
        if (mData != null && mData.size() > 0) {
            for (int i = mData.size() - 1; i >= 0; i--) {
                mData.remove(i);
            }
        }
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
        // The position is used as the id, so ids do not follow items when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // With a null parent, the row root's layout width and height attributes do not become
            // layout params.
            convertView = mInflater.inflate(R.layout.item_outbounddetatils, null);
            vh = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled convertView reuse its bound views
            // instead of looking them up again.
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.setData(position,mData.get(position));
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
        @BindView(R.id.tv_cksl)
        TextView tvCksl;
        @BindView(R.id.tv_tuopan_rent)
        TextView tvTuopanRent;
        @BindView(R.id.tv_tuopan_num)
        TextView tvTuopanNum;
        @BindView(R.id.rltwo)
        RelativeLayout rltwo;
        @BindView(R.id.tv_tpType)
        TextView tvTpType;
        @BindView(R.id.tv_tpOutNum)
        TextView tvTpOutNum;
        @BindView(R.id.rlthree)
        RelativeLayout rlthree;
        @BindView(R.id.lv_tpNumList)
        CustomListView lvTpNumList;
        /**
         * Set anew by each setData; the click listener reads this field when clicked, so it uses
         * the adapter built for the row's latest data.
         */
        private OutBoundDetailsInListAdapter mAdapter;
        @BindView(R.id.llfour)
        LinearLayout llfour;
        @BindView(R.id.iv_up_down)
        ImageView mIvUpDown;
        @BindView(R.id.tv_tpOrCon)
        TextView tvTpOrCon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setData(int positions, final OutBoundDetailsModel.DataBean singleData) {
            //图片路径
            mImageLoader.displayImage(mContext, singleData.getThumbnail(), ivTuopanKind, R.mipmap.icon_de_kind);

            tvTuopanName.setText(singleData.getPalletName());
            tvTuopanKind.setText("型号 : " + singleData.getPalletModel());
            // The bond amount gets a suffix that StringUtil chooses by product type; the rent line
            // adds its own suffix the same way.
            tvTuopanDeposit.setText("押金 : " + singleData.getBond()+StringUtil.getSecurityMoney(singleData.getProductType()));
            tvTuopanRent.setText("租金 : " + singleData.getDailyrents() +StringUtil.getRentMoney(singleData.getProductType()) );
            tvTuopanNum.setText("×" + singleData.getQuantity());
            tvTpType.setText(singleData.getPalletModel());
            tvCksl.setText("入库数量:");
            // Shows 0 when the quantity is null, empty, or accepted by StringUtil.isEmpty;
            // otherwise it shows the text unchanged.
            if(singleData.getEnterStockQuantity()==null||singleData.getEnterStockQuantity().equals("")
                    ||StringUtil.isEmpty(singleData.getEnterStockQuantity())){
                tvTpOutNum.setText("0");
            }else{
                tvTpOutNum.setText(singleData.getEnterStockQuantity());
            }

            // Reads mData at positions; when called from getView this is the same bean as
            // singleData.
            mAdapter = new OutBoundDetailsInListAdapter(mContext, mData.get(positions).getStockDetailList());
            lvTpNumList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            // Each call replaces the earlier listener, so a recycled row toggles using its current
            // views and adapter.
            rlthree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches llfour between VISIBLE and GONE; if it is INVISIBLE, neither branch
                    // runs. The arrow gets rotationX 180 when the list is collapsed and 0 when it
                    // is expanded.
                    if (llfour.getVisibility() == View.VISIBLE) {
                        //让列表不显示
                        lvTpNumList.setAdapter(mAdapter);
                        llfour.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                        mIvUpDown.setRotationX(180);
                    } else if (llfour.getVisibility() == View.GONE) {
                        lvTpNumList.setAdapter(mAdapter);
                        llfour.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        mIvUpDown.setRotationX(0);
                    }

                }
            });
        }
    }
}
