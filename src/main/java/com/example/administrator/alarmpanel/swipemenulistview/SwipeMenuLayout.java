package com.example.administrator.alarmpanel.swipemenulistview;

import android.view.View;
import android.view.ViewGroup;

/**
 * One list row: the adapter's own row view, with the row's menu laid out just past its right
 * edge. Swiping scrolls the row left so the menu slides into view.
 */
public class SwipeMenuLayout extends ViewGroup {

    private View mContentView;
    private SwipeMenuView mMenuView;
    private int position;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        mContentView = contentView;
        mMenuView = menuView;
        mMenuView.setLayout(this);
        addView(contentView);
        addView(menuView);
    }

    public View getContentView() {
        return mContentView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getMenuWidth() {
        return mMenuView.getMenuWidth();
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Shows offset pixels of the menu, kept between closed and fully open.
     */
    public void swipe(int offset) {
        scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    /**
     * Whether x (in this row's coordinates, as the list sees it) falls on the shown menu.
     */
    public boolean isOnMenu(float x) {
        return x + getScrollX() >= getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = mContentView.getLayoutParams();
        int lpHeight = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
        mContentView.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, 0, lpHeight));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        mContentView.layout(0, 0, width, height);
        mMenuView.layout(width, 0, width + getMenuWidth(), height);
    }
}
