package com.example.administrator.alarmpanel.net.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.alarmpanel.R;

/**
 * 确认对话框: a message with 确定 and 取消; the buttons only call back, the caller dismisses.
 */
public class ResultDialog extends Dialog implements View.OnClickListener {

    private IDialogCallback callback;
    private TextView tvMessage;

    public ResultDialog(Context context, int themeResId, IDialogCallback callback) {
        super(context, themeResId);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_dialog);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * The views exist once the dialog has been shown, so this is called after show().
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                callback.OnSure();
                break;
            case R.id.tv_cancel:
                callback.OnCancel();
                break;
        }
    }
}
