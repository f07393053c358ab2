// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout, not served by any registry
// here): a layout holding one list. Dragging down while the list is at its top pulls in the header;
// let go past the header's height and it stays open and onRefresh is called. Dragging up while the
// list is at its end pulls in the footer the same way and calls onLoadmore, unless load-more is
// disabled or finished. finishRefresh / finishLoadmore close them (finishRefresh after its delay);
// finishRefresh ends a reload of the list, so it also takes load-more again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int REFRESHING = 2;
    private static final int PULL_UP = 3;
    private static final int LOADING = 4;
    /** The header and footer follow the finger at half its distance. */
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;

    private int state = IDLE;
    /** How far the list is moved: down (above 0) for the header, up (below 0) for the footer. */
    private int offset;
    /** Header and footer height, which is also the distance that must be pulled to trigger them. */
    private final int extent;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (state == REFRESHING) {
                reset();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        extent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, extent));
        applyOffset();
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, extent));
        applyOffset();
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        loadmoreFinished = false;
        handler.removeCallbacks(finishRefreshTask);
        if (delayed > 0) {
            handler.postDelayed(finishRefreshTask, delayed);
        } else {
            finishRefreshTask.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (state == LOADING) {
            reset();
        }
        return this;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getX(), ev.getY());
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getX(), ev.getY());
                }
                if (dragging) {
                    dragTo(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragTo(ev.getY());
                    release();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    reset();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(float x, float y) {
        float dy = y - downY;
        if (state != IDLE || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(x - downX)) {
            return;
        }
        if (dy > 0 && !canScroll(-1)) {
            state = PULL_DOWN;
            dragging = true;
        } else if (dy < 0 && enableLoadmore && !loadmoreFinished && !canScroll(1)) {
            state = PULL_UP;
            dragging = true;
        }
    }

    private void dragTo(float y) {
        int distance = (int) ((y - downY) * DRAG_RATE);
        if (state == PULL_DOWN) {
            offset = Math.max(0, distance);
            if (refreshHeader != null) {
                refreshHeader.onStateChanged(offset >= extent ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL);
            }
        } else if (state == PULL_UP) {
            offset = Math.min(0, distance);
            if (refreshFooter != null) {
                refreshFooter.onStateChanged(-offset >= extent ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL);
            }
        }
        applyOffset();
    }

    private void release() {
        if (state == PULL_DOWN && offset >= extent) {
            state = REFRESHING;
            handler.removeCallbacks(finishRefreshTask);
            offset = extent;
            if (refreshHeader != null) {
                refreshHeader.onStateChanged(RefreshHeader.STATE_WORKING);
            }
            applyOffset();
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        } else if (state == PULL_UP && -offset >= extent) {
            state = LOADING;
            offset = -extent;
            if (refreshFooter != null) {
                refreshFooter.onStateChanged(RefreshHeader.STATE_WORKING);
            }
            applyOffset();
            if (onLoadmoreListener != null) {
                onLoadmoreListener.onLoadmore(this);
            }
        } else {
            reset();
        }
    }

    private void reset() {
        state = IDLE;
        offset = 0;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(RefreshHeader.STATE_PULL);
        }
        if (refreshFooter != null) {
            refreshFooter.onStateChanged(RefreshHeader.STATE_PULL);
        }
        applyOffset();
    }

    /** Whether the list can still scroll: up (direction -1) or down (direction 1). */
    private boolean canScroll(int direction) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        View list = findList(content);
        if (list instanceof AbsListView) {
            return ((AbsListView) list).canScrollList(direction);
        }
        return content.canScrollVertically(direction);
    }

    private static View findList(View view) {
        if (view instanceof AbsListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- layout ----

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((refreshHeader == null || child != refreshHeader.getView())
                    && (refreshFooter == null || child != refreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    private void applyOffset() {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (refreshHeader != null) {
            refreshHeader.getView().setTranslationY(offset);
            refreshHeader.getView().setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (refreshFooter != null) {
            refreshFooter.getView().setTranslationY(offset);
            refreshFooter.getView().setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int width;
        int height;
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        } else {
            width = 0;
            height = 0;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int w = width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
            int h = height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
            content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
        }
        int edgeWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int edgeHeight = MeasureSpec.makeMeasureSpec(extent, MeasureSpec.EXACTLY);
        if (refreshHeader != null) {
            refreshHeader.getView().measure(edgeWidth, edgeHeight);
        }
        if (refreshFooter != null) {
            refreshFooter.getView().measure(edgeWidth, edgeHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContent();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (refreshHeader != null) {
            refreshHeader.getView().layout(0, -extent, width, 0);
        }
        if (refreshFooter != null) {
            refreshFooter.getView().layout(0, height, width, height + extent);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
