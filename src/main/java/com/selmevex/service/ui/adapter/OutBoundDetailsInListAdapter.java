package com.selmevex.service.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmevex.service.R;
import com.selmevex.service.model.OutBoundDetailsModel;
import com.selmevex.service.utils.StringUtils;

import java.util.List;

/**
 * The scanned pallet codes under one inbound/outbound detail row, one code per line.
 */
public class OutBoundDetailsInListAdapter extends BaseAdapter {
    private Context mContext;
    private List<OutBoundDetailsModel.DataBean.StockDetailListBean> mData;
    private LayoutInflater mInflater;

    public OutBoundDetailsInListAdapter(Context context, List<OutBoundDetailsModel.DataBean.StockDetailListBean> data) {
        this.mContext = context;
        this.mData = data;
        mInflater = LayoutInflater.from(context);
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
        TextView tvCode;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pallet_code, null);
            tvCode = (TextView) convertView.findViewById(R.id.tv_pallet_code);
            convertView.setTag(tvCode);
        } else {
            tvCode = (TextView) convertView.getTag();
        }
        tvCode.setText(StringUtils.NullToStr(mData.get(position).getPalletCode()));
        return convertView;
    }
}
