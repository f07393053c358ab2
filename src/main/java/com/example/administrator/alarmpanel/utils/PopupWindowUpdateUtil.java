/*
 * A centered popup with cancel and update buttons that reports which one was tapped through an
 * IPopWindowCallBack. The constructor stores the context and callback before building the window,
 * so the callback is set before any click can arrive. showPopupWindow toggles the window on and
 * off. Clicks only forward to the callback and do not dismiss the window.
 */
package com.example.administrator.alarmpanel.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.example.administrator.alarmpanel.R;

public class PopupWindowUpdateUtil extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View contentView;
    private IPopWindowCallBack iPopWindowCallBack;

    public PopupWindowUpdateUtil(Context context, IPopWindowCallBack iPopWindowCallBack) {
        this.context = context;
        this.iPopWindowCallBack = iPopWindowCallBack;
        initPop();
    }


    private void initPop() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_update, null);
        contentView.findViewById(R.id.tv_pop_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pop_update).setOnClickListener(this);
        setContentView(contentView);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int displayWidth = windowManager.getDefaultDisplay().getWidth();
        // The window is two thirds of the screen width, with the division done first: 1080 gives
        // 720, and 1000 gives 333 * 2 = 666.
        setWidth(displayWidth / 3 * 2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // The alpha byte 00 makes this background fully transparent.
        ColorDrawable dw = new ColorDrawable(0x000CB4E5);
        setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
    }




    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Calling this again while the window is shown closes it instead of showing it twice.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pop_cancel:
                iPopWindowCallBack.onCancel();
                break;
            case R.id.tv_pop_update:
                iPopWindowCallBack.onConfirm();
                break;
        }
    }


    /**
     * Implemented by the caller; each method runs when its matching button is clicked, and the
     * caller decides whether to dismiss the window.
     */
    public interface IPopWindowCallBack {
        void onCancel();

        void onConfirm();
    }
}
