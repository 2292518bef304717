package com.symevel.bcrent.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picked or captured picture from a result Intent, shows it and saves it as a JPEG in the
 * cache folder for upload. Each method returns null when nothing could be read.
 */
public class OperateImg {

    /**
     * Longest side a gallery picture is decoded to. Larger pictures are sampled down.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * The camera was started without an output URI, so its thumbnail comes back as the "data"
     * extra.
     */
    public static File takePhoto(Activity activity, Intent data, ImageView imageView) {
        Bundle extras = data.getExtras();
        Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
        return showAndSave(activity, bitmap, imageView);
    }

    /**
     * The picker returns the picture's content Uri.
     */
    public static File gallery(Activity activity, Intent data, ImageView imageView) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = activity.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (IOException | SecurityException e) {
            return null;
        }
        return showAndSave(activity, bitmap, imageView);
    }

    private static File showAndSave(Activity activity, Bitmap bitmap, ImageView imageView) {
        if (bitmap == null) {
            return null;
        }
        imageView.setImageBitmap(bitmap);
        File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
