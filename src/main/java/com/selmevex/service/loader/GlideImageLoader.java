/*
 * Loads an image from any source Glide accepts into an ImageView, caching both original and
 * resized data on disk and showing a tenth-size thumbnail before cross-fading to the full image.
 */
package com.selmevex.service.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

//Image加载框架Glide
public class GlideImageLoader extends ImageLoader {

  @Override
  public void displayImage(Context context, Object path, ImageView imageView, int loadingImage) {
    // A loadingImage of 0 means no placeholder; any other value is a resource shown until the load
    // ends.
    if (loadingImage != 0) {
      // The application context ties the request to the app's lifecycle rather than to a screen.
      Glide.with(context.getApplicationContext())
            .load(path)
            .placeholder(loadingImage)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .thumbnail(0.1f)
            .crossFade()
            .into(imageView);
    } else {
      Glide.with(context.getApplicationContext())
              .load(path)
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .thumbnail(0.1f)
              .crossFade()
              .into(imageView);
    }
  }
}
