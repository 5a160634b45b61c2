/*
 * Shows damaged-pallet records in a ListView through item_damaged rows. The caller hands over the
 * list with updata. getView reuses rows through ViewHolder, and setData loads the thumbnail with
 * GlideImageLoader and fills the code, model, disposal type, time and description.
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
import com.selmevex.service.model.DamagedModel;

import java.util.List;

/**
 * 破损记录列表
 */
public class DamagedAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private GlideImageLoader mImageLoader;
    /**
     * Kept by reference from updata; removeAll empties the caller's list too.
     */
    private List<DamagedModel> mData;

    /**
     * One image loader is created per adapter and shared by all rows.
     */
    public DamagedAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mImageLoader = new GlideImageLoader();
    }

    /**
     * Call notifyDataSetChanged afterwards.
     */
    public void updata(List<DamagedModel> data) {
        this.mData = data;
    }

    /**
     * 移除所有的
     */
    public void removeAll() {
        // Removing from the last index down keeps the indexes still to visit valid. A null or
        // empty list only triggers the notify.
        if (mData != null && mData.size() > 0) {
            for (int i = mData.size() - 1; i >= 0; i--) {
                mData.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero until updata gives a list, so no row is bound from a null list.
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
            // Rows are inflated only when none can be reused. The holder kept in the tag saves the
            // view lookups on later binds.
            convertView = mInflater.inflate(R.layout.item_damaged, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.setData(mData.get(position));
        return convertView;
    }

    class ViewHolder {
        ImageView ivIcon;
        TextView tvCode;
        TextView tvModel;
        TextView tvType;
        TextView tvTime;
        TextView tvDescription;

        ViewHolder(View view) {
            ivIcon = (ImageView) view.findViewById(R.id.iv_damaged_icon);
            tvCode = (TextView) view.findViewById(R.id.tv_damaged_code);
            tvModel = (TextView) view.findViewById(R.id.tv_damaged_model);
            tvType = (TextView) view.findViewById(R.id.tv_damaged_type);
            tvTime = (TextView) view.findViewById(R.id.tv_damaged_time);
            tvDescription = (TextView) view.findViewById(R.id.tv_damaged_description);
        }

        void setData(DamagedModel singleData) {
            // The image is requested on every bind, so a recycled row gets this record's thumbnail
            // rather than the last one's.
            mImageLoader.displayImage(mContext, singleData.getThumbnail(), ivIcon, R.mipmap.icon_de_kind);
            tvCode.setText(singleData.getPalletCode());
            // A null model shows the bare label rather than the text "null" that string
            // concatenation would produce.
            tvModel.setText("型号 : " + (singleData.getPalletModel() == null ? "" : singleData.getPalletModel()));
            // "1" shows 维修, "2" shows 报废, anything else shows nothing
            if ("1".equals(singleData.getDisposeType())) {
                tvType.setText("维修");
            } else if ("2".equals(singleData.getDisposeType())) {
                tvType.setText("报废");
            } else {
                // The empty text is needed because rows are recycled. Without it, a row that
                // showed 维修 would keep that text for a record with another type.
                tvType.setText("");
            }
            tvTime.setText(singleData.getDamagedTime());
            tvDescription.setText(singleData.getDescription());
        }
    }
}
