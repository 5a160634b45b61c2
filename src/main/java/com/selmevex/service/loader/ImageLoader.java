/*
 * Partial image-loader base: every subclass gets a plain ImageView built from the given context
 * and only has to implement displayImage.
 */
package com.selmevex.service.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载基类: 子类实现 displayImage, 这里提供默认的 ImageView。
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
