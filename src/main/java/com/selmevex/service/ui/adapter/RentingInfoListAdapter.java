/*
 * Backs a grid of rental offers. Each cell shows an image, name, branch, rent period, rental
 * price, available count and the chosen count, with minus and plus buttons. Clicks never change
 * the model. They work out a proposed count and pass it to the OnClickPlanRepayItem listener. The
 * host then calls updataView with the new model, which replaces the entry and redraws the grid.
 * setOnClickImageItem must be called before any cell is clicked, because the listeners call
 * imageItem directly.
 */
package com.selmevex.service.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmevex.service.R;
import com.selmevex.service.loader.GlideImageLoader;
import com.selmevex.service.model.RentingInfoListModel;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.ToolsHelper;

import java.util.List;

/**
 * ＧridView展示租入信息的适配器
 */
public class RentingInfoListAdapter extends BaseAdapter {
    private List<RentingInfoListModel> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnClickPlanRepayItem imageItem;
    private GlideImageLoader mImageLoader;
    /**
     * This is shared across getView calls and holds only the holder bound last. Each cell's own
     * holder lives in its view tag.
     */
    private ViewHolder vh;

    public RentingInfoListAdapter(Context context, List<RentingInfoListModel> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
        mImageLoader = new GlideImageLoader();

    }

    /**
     * 用新数据刷新position位置的条目
     *
     * @param position 位置
     * @param model    新数据
     */
    public void updataView(int position, RentingInfoListModel model) {
        // The entry is replaced in the caller's list (held by reference), so the position must be
        // below getCount. The whole grid is then redrawn, and the cell shows the new chosen count.
        mData.set(position, model);
        notifyDataSetChanged();
    }

    /**
     * Each callback gets the cell position and a quantity: the current count for a text tap,
     * count+1 for add, and count-1 for subtract.
     */
    public interface OnClickPlanRepayItem {
        void myImageEtClick(int position, int quantity);

        void myImageaddClick(int position, int quantity);

        void myImagesubtractClick(int position, int quantity);
    }

    public void setOnClickImageItem(OnClickPlanRepayItem imageItem) {
        this.imageItem = imageItem;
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

        if (convertView == null) {
            // The cell is inflated with no parent, so the root layout parameters are not applied.
            convertView = mInflater.inflate(R.layout.item_gritview, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.setData(mData.get(position), position);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_tuopan_kind)
        ImageView mIvTuopanKind;//托盘Logo
        @BindView(R.id.tv_kind)
        TextView mTvKind;//托盘的标题
        @BindView(R.id.tv_wd_name)
        TextView mTvWdName;//网点名
        @BindView(R.id.tv_rent_time)
        TextView mTvRentTime;//租期
        @BindView(R.id.tv_rent_money)
        TextView mTvRentMoney;//租金
        @BindView(R.id.tv_rent_num)
        TextView mTvRentNum;//数量
        @BindView(R.id.tv_subtract_num)
        TextView mTvSubtractNum;//减少托盘
        @BindView(R.id.tv_product_num)
        TextView mTvProductNum;//选择的托盘数量
        @BindView(R.id.tv_add_num)
        TextView mTvAddNum;//增加托盘

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        /**
         * The parameters are final so the three click listeners below can capture this cell's
         * model and position.
         */
        void setData(final RentingInfoListModel singleData, final int position) {
            String tmpImageUrl = singleData.getPicPath();
            mImageLoader.displayImage(mContext, tmpImageUrl, mIvTuopanKind, R.mipmap.icon_de_kind);
            mTvKind.setText(singleData.getPalletName());
            mTvWdName.setText("网点 : " + singleData.getBranchName());
            mTvRentTime.setText("租期 : " + singleData.getRentDayNum() + "天");
            mTvRentMoney.setText("租金 : ¥" + singleData.getRental());
            mTvRentNum.setText(singleData.getPalletCnt() + "片");
            // Appending "" turns the count into text, because setText with an int would treat the
            // value as a resource id.
            mTvProductNum.setText(singleData.getCheckPalletCnt() + "");
            //减
            mTvSubtractNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read from the model at click time. Until updataView swaps in a
                    // new model, repeated taps report the same value: with a count of 3, every tap
                    // reports 2. At a count of 0, a toast is shown and the listener is not called.
                    int num = singleData.getCheckPalletCnt();
                    if (num >= 1) {
                        --num;
                        imageItem.myImagesubtractClick(position, num);
                        LogUtil.d(" 减 : " + num);
                    } else {
                        ShowToast.showToast("数目最少为0", mContext);
                    }
                }
            });
            //文本框
            mTvProductNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This passes the current count unchanged, so the host can offer direct entry.
                    imageItem.myImageEtClick(position, singleData.getCheckPalletCnt());
                }
            });
            //加
            mTvAddNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = singleData.getCheckPalletCnt();
                    // The upper bound is the available count parsed from its text form. With
                    // palletCnt "5", a count of 4 reports 5, while a count of 5 shows "数目最大为5" and
                    // the listener is not called.
                    if (num < ToolsHelper.stringTOint(singleData.getPalletCnt())) {
                        ++num;
                        imageItem.myImageaddClick(position, num);
                        LogUtil.d(" 加 : " + num);
                    } else {
                        ShowToast.showToast("数目最大为" + singleData.getPalletCnt(), mContext);
                    }

                }
            });

        }
    }
}
