/*
 * Loads an image from a URL into an ImageView through Glide, whose request follows the given
 * context's lifecycle.
 */
package com.symevel.bcrent.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /**
     * Loads url into imageView.
     */
    public static void commonImageLoding(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
