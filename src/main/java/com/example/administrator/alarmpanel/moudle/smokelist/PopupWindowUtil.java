/*
 * A popup window offering three ways to add a smoke device, each entry forwarding its tap to one
 * callback method. The layout is inflated and configured once in the constructor and reused on
 * every show; showPopupWindow toggles it between shown and dismissed. The popup does not close
 * itself when an entry is tapped, so the callback is left to call dismiss.
 */
package com.example.administrator.alarmpanel.moudle.smokelist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.example.administrator.alarmpanel.R;

public class PopupWindowUtil extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private Context context;
    private IPopWindowCallBack iPopWindowCallBack;

    /**
     * Called from onClick, one method per popup entry.
     */
    interface IPopWindowCallBack {
        void addMobileSmoke();

        void addTelecomSmoke();

        void addUnicomSmoke();
    }

    /**
     * initPop runs here, so one inflated layout serves every later show.
     */
    public PopupWindowUtil(Context context, IPopWindowCallBack iPopWindowCallBack) {
        this.context = context;
        this.iPopWindowCallBack = iPopWindowCallBack;
        initPop();
    }

    private void initPop() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_add_smoke, null);
        //移动
        contentView.findViewById(R.id.ll_mobile_smoke).setOnClickListener(this);
        //电信
        contentView.findViewById(R.id.ll_telecom_smoke).setOnClickListener(this);
        //联通
        contentView.findViewById(R.id.ll_unicom_smoke).setOnClickListener(this);
        setContentView(contentView);

        //获取屏幕的宽
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //设置窗口宽度为屏幕的2/3
        setWidth(wm.getDefaultDisplay().getWidth() / 3 * 2);

        // 设置window的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        // Being focusable together with outside touchability lets a tap outside the popup close
        // it.
        setFocusable(true);
        // 点击外部可关闭
        setOutsideTouchable(true);
        update();
        // 背景
        ColorDrawable dw = new ColorDrawable(0x0cb4e5);
        // A background drawable is set because on older platform versions a PopupWindow without
        // one does not close on outside touches.
        setBackgroundDrawable(dw);
        //动画
        setAnimationStyle(R.style.AnimationPreview);
    }

    public void showPopupWindow(View parent) {
        // Shows the popup centred on the parent's window when hidden, and closes it when shown.
        if (!this.isShowing()) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);

        } else {
            this.dismiss();
        }

    }

    @Override
    public void onClick(View view) {
        // Taps on any id other than the three entries are ignored.
        switch (view.getId()) {
            case R.id.ll_mobile_smoke:
                iPopWindowCallBack.addMobileSmoke();
                break;
            case R.id.ll_telecom_smoke:
                iPopWindowCallBack.addTelecomSmoke();
                break;
            case R.id.ll_unicom_smoke:
                iPopWindowCallBack.addUnicomSmoke();
                break;
            default:
                break;
        }
    }
}
