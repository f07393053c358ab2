/*
 * Plays a looping alarm sound from a raw resource through one shared MediaPlayer. getInstance
 * builds the player once and keeps the context from that first call, ignoring later ones. play
 * loads and starts the sound at half volume, and stop halts it until the next play.
 */
package com.example.administrator.alarmpanel.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.example.administrator.alarmpanel.R;

import java.io.IOException;

public class MediaPlayerUtils {

    private static MediaPlayerUtils mInstance;
    private MediaPlayer mp;
    private Context mContext;

    private MediaPlayerUtils(Context context) {
        mp = new MediaPlayer();
        mContext = context;
    }

    public static MediaPlayerUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (new Object()) {
                if (mInstance == null)
                    mInstance = new MediaPlayerUtils(context);
            }
        }
        return mInstance;
    }

    public void play() {
        // reset returns the player to its idle state, so setDataSource is allowed again after an
        // earlier play or stop.
        mp.reset();
        AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(R.raw.baojin);
        try {
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mp.prepare();
            //加载音乐之后一定要关闭它
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //设置音量
        mp.setVolume(0.5f, 0.5f);
        //循环播放
        mp.setLooping(true);
        mp.start();
    }

    public void stop(){
        mp.stop() ;
    }

}
