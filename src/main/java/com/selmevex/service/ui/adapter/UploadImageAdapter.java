/*
 * Shows one image per stored path. Paths that do not start with http are resolved through UrlTools
 * before being handed to GlideImageLoader.
 */
package com.selmevex.service.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selmevex.service.R;
import com.selmevex.service.loader.GlideImageLoader;
import com.selmevex.service.utils.UrlTools;

import java.util.List;

/**
 * The uploaded photos (paths answered by IMAGE_UPLOAD).
 */
public class UploadImageAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private GlideImageLoader mImageLoader;
    private List<String> mData;

    public UploadImageAdapter(Context context, List<String> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mImageLoader = new GlideImageLoader();
        // Kept by reference: add to the caller's list, then notifyDataSetChanged.
        mData = data;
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

    /**
     * Recycled rows are reused, but the ImageView is looked up again each time because no holder
     * is kept.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_upload_image, parent, false);
        }
        imageView = (ImageView) convertView.findViewById(R.id.iv_upload_image);
        String path = mData.get(position);
        // A stored path is relative to the server; a full address is loaded as it is.
        if (path != null && !path.startsWith("http")) {
            // One leading slash is dropped before the lookup, so "/upload/a.jpg" becomes
            // "upload/a.jpg". A path starting with http skips this branch, and a null path reaches
            // displayImage unchanged.
            path = UrlTools.getHTMLUrl(path.startsWith("/") ? path.substring(1) : path);
        }
        // The mipmap resource is passed as the loader's last argument for every row.
        mImageLoader.displayImage(mContext, path, imageView, R.mipmap.icon_de_kind);
        return convertView;
    }
}
