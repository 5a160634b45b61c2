/*
 * Contract for a serializable image loader that builds a view of type T and loads an image into
 * it.
 */
package com.selmevex.service.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView, int loadingImage);

    T createImageView(Context context);
}
