// Stand-in for Banner's ImageLoader (com.youth.banner, not served by any registry here): the app
// subclasses it (GlideImageLoader) to put one banner image into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
