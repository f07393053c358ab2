/*
 * Supplies banner images: each call loads the given path into the ImageView through Glide, then
 * also sets it on the view as a parsed URI with FIT_XY scaling.
 */
package com.example.administrator.alarmpanel.moudle.main;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(final Context context, Object path, ImageView imageView) {

    Glide.with(context).load(path).fitCenter().into(imageView);

        Uri uri = Uri.parse((String) path);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageURI(uri);
    }
}
