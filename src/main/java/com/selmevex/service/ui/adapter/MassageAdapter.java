/*
 * Lists messages in a ListView. updata hands over the list, and getView reuses item_massage rows
 * through ViewHolder and writes each message's title, content and creation time into them.
 */
package com.selmevex.service.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmevex.service.R;
import com.selmevex.service.model.MassageModel;

import java.util.List;

/**
 * 消息列表
 */
public class MassageAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Kept by reference from updata; removeAll empties the caller's list too.
     */
    private List<MassageModel> mData;

    public MassageAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Call notifyDataSetChanged afterwards.
     */
    public void updata(List<MassageModel> data) {
        this.mData = data;
    }

    /**
     * 移除所有的
     */
    public void removeAll() {
        if (mData != null && mData.size() > 0) {
            // Walks from the end so each remove leaves the lower indexes in place. A null or empty
            // list only triggers the notify.
            for (int i = mData.size() - 1; i >= 0; i--) {
                mData.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No rows until updata supplies a list, so nothing reads the null field.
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
        // The holder is kept as the row's tag so reused rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_massage, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MassageModel singleData = mData.get(position);
        // All three texts are written on every bind, so a reused row shows nothing of the previous
        // message.
        vh.tvTitle.setText(singleData.getTitle());
        vh.tvContent.setText(singleData.getContent());
        vh.tvTime.setText(singleData.getCreateTime());
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_massage_title);
            tvContent = (TextView) view.findViewById(R.id.tv_massage_content);
            tvTime = (TextView) view.findViewById(R.id.tv_massage_time);
        }
    }
}
