/*
 * A ViewPager whose swipe paging stays off until setScroll(true) is called; pages still change
 * through setCurrentItem.
 */
package com.example.administrator.alarmpanel.moudle.main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so swiping starts out disabled.
     */
    private boolean isScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll){
            return super.onInterceptTouchEvent(ev);
        } else {
            // With swiping off it never intercepts, so child views still receive their touches.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (isScroll){
            return super.onTouchEvent(ev);
        } else {
            // Consumes the touch without passing it to the pager, so no drag can start.
            return true;
        }

    }

    public void setScroll(boolean isScroll){
        this.isScroll = isScroll;
    }
}
