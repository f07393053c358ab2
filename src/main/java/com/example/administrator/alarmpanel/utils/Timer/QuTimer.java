package com.example.administrator.alarmpanel.utils.Timer;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown that mirrors its state on an optional TextView. While running, the view is disabled
 * and shows the remaining count. Afterwards it is clickable again and shows the completion text.
 */
public class QuTimer extends CountDownTimer{

	/**
	 * 按钮状态为开始计时
	 */
	private final int CHANGE_TYPE_STARTING = 1;
    /**
     * 按钮状态为结束计时
     */
    private final int CHANGE_TYPE_FINISHING = 2;
    /**
     * 按钮状态为刷新倒计时
     */
    private final int CHANGE_TYPE_REFRESHING = 3;
    /**
     * 是否正在计时
     */
    private boolean isRunning = false;
    /**
     * 倒计时前缀，默认为空
     */
    private String beforeNumber = "";
    /**
     * 倒计时后缀，默认为:s 如12s
     */
    private String behindNumber = "s";
    /**
     * 计时结束后的按钮显示内容，默认为:重新获取
     */
    private String complete = "重新获取";
    /**
     * 普通状态下的按钮文字颜色
     */
    private int normalTextColor = -1;
    /**
     * 普通状态下的按钮背景颜色
     */
    private int normalBackgroundColor = -1;
    /**
     * 计时中的按钮文字颜色
     */
    private int duringTextColor = -1;
    /**
     * 计时中的按钮背景颜色
     */
    private int duringBackgroundColor = -1;
    /**
     * 需要更新view显示计时状态的view
     */
    private TextView view;
    /**
     * 用于区别不同的timer
     */
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    /**
     * 用于计算当前剩余时间
     */
    private long restMillis;
    /**
     * 记录设定的总时间
     */
    private long totalMillis;
    /**
     * 记录设定的间隔时间
     */
    private long intervalMillis;

    /**
     * @param millisInFuture
     *            总时间
     * @param countDownInterval
     *            间隔
     */
    public QuTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.totalMillis = millisInFuture;
        this.intervalMillis = countDownInterval;
    }

    /**
     * 绑定需要倒数计时的view
     *
     */
    public void bindView(TextView view) {
        // Null strings and colors of -1 mean "keep the current value", so this overload only swaps
        // the view.
        bindView(view, null, null, null, -1, -1, -1, -1);
    }

    /***
     * 绑定需要显示计时状态的TextView
     *
     * @param view
     * @param beforeNumber
     *            前缀
     * @param behindNumber
     *            后缀
     * @param normalTextColor
     * @param normalBackgroundColor
     * @param duringTextColor
     * @param duringBackgroundColor
     * @param complete
     *            计时结束后的显示内容
     */
    public void bindView(TextView view, String beforeNumber, String behindNumber, String complete, int normalTextColor, int normalBackgroundColor, int duringTextColor, int duringBackgroundColor) {
        this.view = view;
        if (beforeNumber != null) {
            this.beforeNumber = beforeNumber;
        }
        if (behindNumber != null) {
            this.behindNumber = behindNumber;
        }
        if (complete != null) {
            this.complete = complete;
        }

        // A color of -1 leaves the field unchanged, and a field still at -1 is never applied to the
        // view. Any other value, such as an opaque ARGB color (a negative int), is taken.
        if (normalTextColor != -1) {
            this.normalTextColor = normalTextColor;
        }
        if (normalBackgroundColor != -1) {
            this.normalBackgroundColor = normalBackgroundColor;
        }
        if (duringTextColor != -1) {
            this.duringTextColor = duringTextColor;
        }
        if (duringBackgroundColor != -1) {
            this.duringBackgroundColor = duringBackgroundColor;
        }
        // When rebinding during a countdown, the new view is disabled, recolored and shown the
        // last count at once instead of waiting for the next tick.
        if (isRunning) {
            changeViewState(CHANGE_TYPE_STARTING);
            changeViewState(CHANGE_TYPE_REFRESHING);
        }
    }

    public void onTick(long millisUntilFinished) {
        // Kept so that a rebind can redraw the count without waiting for a tick.
        restMillis = millisUntilFinished;
        changeViewState(CHANGE_TYPE_REFRESHING);
    }

    public void onFinish() {
        isRunning = false;
        changeViewState(CHANGE_TYPE_FINISHING);
    }

    /**
     * 开始计时（同时修改view的显示状态）
     */
    public void startTimer() {
        start();
        isRunning = true;
        // The starting state only disables and recolors the view; the number first appears on
        // onTick.
        changeViewState(CHANGE_TYPE_STARTING);
    }

    /**
     * 停止计时
     */
    public void finishTimer() {
        // cancel() does not trigger onFinish, so the finished state is applied here by hand.
        cancel();
        isRunning = false;
        changeViewState(CHANGE_TYPE_FINISHING);
    }

    /**
     * 根据计时状态更新view
     *
     * @param changeType
     *            1.开始计时，2结束计时，3更新计时时间
     */
    private void changeViewState(int changeType) {
        // Without a bound view the countdown still runs; only the display updates are skipped.
        if (view == null) {
            return;
        }
        switch (changeType) {
            case CHANGE_TYPE_STARTING:
                view.setClickable(false);
                if (duringTextColor != -1) {
                    view.setTextColor(duringTextColor);
                }
                if (duringBackgroundColor != -1) {
                    view.setBackgroundColor(duringBackgroundColor);
                }
                break;
            case CHANGE_TYPE_FINISHING:
                view.setText(complete);
                view.setClickable(true);
                if (normalTextColor != -1) {
                    view.setTextColor(normalTextColor);
                }
                if (normalBackgroundColor != -1) {
                    view.setBackgroundColor(normalBackgroundColor);
                }
                break;
            case CHANGE_TYPE_REFRESHING:
                // Integer division: 59,990 ms left with a 1000 ms interval shows "59s" with the
                // default prefix and suffix.
                view.setText(beforeNumber + (restMillis / intervalMillis) + behindNumber);
                break;
        }
    }
}
