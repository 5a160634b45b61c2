/*
 * Shows a list of ProductModel items, each with a picture loaded by Glide and price, material,
 * count and size text built from string resources. The list is given to the constructor and kept
 * by reference. getView reuses row views through a ViewHolder stored in the view tag, and
 * ViewHolder.setData fills each row from the item at its position.
 */
package com.selmevex.service.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selmevex.service.R;
import com.selmevex.service.model.ProductModel;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * This is held by reference with no setter, so changes the caller makes to this list show up
     * only after notifyDataSetChanged.
     */
    private List<ProductModel> mData;

    public ProductAdapter(Context context, List<ProductModel> data) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mData = data;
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
            // The row is inflated with no parent, so the root layout parameters of item_product
            // are not applied.
            convertView = mInflater.inflate(R.layout.item_product, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.setData(mData.get(position));
        return convertView;
    }

    /**
     * This extends RecyclerView.ViewHolder but is used only as a plain holder kept in the view
     * tag. The super constructor requires a non-null itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvPrice;
        TextView tvMaterial;
        TextView tvCount;
        TextView tvSize;
        View btnLessee;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_item_icon);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_item_price);
            tvMaterial = (TextView) itemView.findViewById(R.id.tv_item_material);
            tvCount = (TextView) itemView.findViewById(R.id.tv_item_count);
            tvSize = (TextView) itemView.findViewById(R.id.tv_item_size);
            btnLessee = itemView.findViewById(R.id.btn_item_lessee);

        }

        void setData(ProductModel singleData) {
            // The same drawable shows while the image loads and if the load fails, so a row never
            // shows a previous row's picture.
            Glide.with(mContext)
                    .load(singleData.getImgPath())
                    .placeholder(R.drawable.ic_recovery_page)
                    .error(R.drawable.ic_recovery_page)
                    .into(ivIcon);

            Resources res = mContext.getResources();
            // Each value is put into a formatted string resource through getString with format
            // arguments, so the layout of the text lives in the resources and not in code.
            tvPrice.setText(res.getString(R.string.price_with_symbol, singleData.getPrice()));
            tvMaterial.setText(res.getString(R.string.product_material, singleData.getMaterial()));
            tvCount.setText(res.getString(R.string.product_count, singleData.getCount()));
            tvSize.setText(res.getString(R.string.product_size, singleData.getSize()));


        }


    }
}
