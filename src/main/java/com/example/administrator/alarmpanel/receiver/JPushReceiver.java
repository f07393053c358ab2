/*
 * Handles two push broadcasts and ignores any other action. When an alarm notification arrives it
 * starts the looping alarm sound and vibration and posts a MessageEvent. When the user opens the
 * notification it starts AlarmDetailActivity with the push's extras.
 */
package com.example.administrator.alarmpanel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.alarmpanel.moudle.alarm.AlarmDetailActivity;
import com.example.administrator.alarmpanel.utils.MediaPlayerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送接收：收到报警通知时响铃、震动并通知报警列表刷新；点击通知时打开报警详情。
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras may be null; they are used only when the notification is opened.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //报警铃声，循环播放直到详情页点击误报
            MediaPlayerUtils.getInstance(context.getApplicationContext()).play();
            //震动，重复直到详情页取消
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Wait 500 ms, vibrate 1000 ms, and with repeat index 0 loop the 1.5 s cycle until the
            // vibration is cancelled.
            vibrator.vibrate(new long[]{500, 1000}, 0);
            //刷新报警列表
            EventBus.getDefault().post(new MessageEvent(true));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //打开报警详情，带上通知的标题和附加字段
            Intent detail = new Intent(context, AlarmDetailActivity.class);
            if (bundle != null) {
                detail.putExtras(bundle);
            }
            // Extras copied above do not overwrite this value, since it is put afterwards.
            detail.putExtra("intentType", 1);
            // A receiver's context is not an activity, so the detail screen must start in a new
            // task.
            detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(detail);
        }
    }
}
