// Stand-in for Banner (com.youth.banner, not served by any registry here): a view of the home
// screen's layout that shows one image at a time, each put into its ImageView by the app's
// ImageLoader, turning to the next every few seconds.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stacks one ImageView per image, filled by the ImageLoader in start(), shows one and hides the
 * rest, and steps on every 3000 ms while attached with two or more; unlike the library's
 * ViewPager-based Banner, it has no swiping, indicators or page animation.
 */
public class Banner extends FrameLayout {

    private static final long DELAY = 3000;

    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private int current;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner start() {
        removeCallbacks(turn);
        removeAllViews();
        for (Object image : images) {
            ImageView imageView = new ImageView(getContext());
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), image, imageView);
            }
        }
        show(0);
        if (getChildCount() > 1 && isAttachedToWindow()) {
            postDelayed(turn, DELAY);
        }
        return this;
    }

    private void show(int index) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        current = index % count;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        if (getChildCount() > 1) {
            postDelayed(turn, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
