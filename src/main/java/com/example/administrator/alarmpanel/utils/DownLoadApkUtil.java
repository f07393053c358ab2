/*
 * Downloads an apk through the system DownloadManager into the public Downloads folder. When the
 * download-complete broadcast for that download arrives, it checks the status and either starts
 * the package installer or shows a failure toast. downloadAPK must run first: it sets apkName and
 * downloadId and registers the receiver, which unregisters itself on the matching broadcast. Each
 * call overwrites both fields, so only the latest download is matched.
 */
package com.example.administrator.alarmpanel.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

/**
 * 用系统DownloadManager把新版本apk下载到公共Downloads目录，下载完成后交给系统安装器安装
 */
public class DownLoadApkUtil {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private Context context;
    private DownloadManager downloadManager;
    private long downloadId;
    private String apkName;

    public DownLoadApkUtil(Activity activity) {
        // 下载完成时界面可能已经关闭，广播注册在Application上
        this.context = activity.getApplicationContext ();
    }

    /**
     * 下载apk
     *
     * @param url apk的下载地址
     */
    public void downloadAPK(String url) {
        // The timestamp makes the name differ for each download, so a new file never lands on an
        // earlier one with the same name.
        apkName = "alarmpanel_" + System.currentTimeMillis () + ".apk";
        DownloadManager.Request request = new DownloadManager.Request (Uri.parse (url));
        request.setTitle ("智能烟感");
        request.setDescription ("新版本下载中...");
        request.setMimeType (APK_TYPE);
        // The notification shows while the download runs and stays once it completes.
        request.setNotificationVisibility (DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir (Environment.DIRECTORY_DOWNLOADS, apkName);

        downloadManager = (DownloadManager) context.getSystemService (Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue (request);
        context.registerReceiver (receiver, new IntentFilter (DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Toast.makeText (context, "开始下载新版本", Toast.LENGTH_SHORT).show ();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver () {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 stands for a broadcast that carries no id.
            long id = intent.getLongExtra (DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completions of other downloads are ignored, and the receiver stays registered for
            // ours.
            if (id != downloadId) {
                return;
            }
            // Unregistered before acting, so this download is handled once only.
            DownLoadApkUtil.this.context.unregisterReceiver (receiver);
            if (getStatus () == DownloadManager.STATUS_SUCCESSFUL) {
                installAPK ();
            } else {
                Toast.makeText (DownLoadApkUtil.this.context, "下载失败", Toast.LENGTH_SHORT).show ();
            }
        }
    };

    private int getStatus() {
        // Stays -1 when the query finds no row for the download, and onReceive then treats the
        // download as failed.
        int status = -1;
        Cursor cursor = downloadManager.query (new DownloadManager.Query ().setFilterById (downloadId));
        if (cursor != null) {
            if (cursor.moveToFirst ()) {
                status = cursor.getInt (cursor.getColumnIndex (DownloadManager.COLUMN_STATUS));
            }
            cursor.close ();
        }
        return status;
    }

    /**
     * 交给系统安装器，7.0及以上不能直接给出文件路径，用DownloadManager给的content Uri
     */
    private void installAPK() {
        // Below Android 7.0 the uri points straight at the file, rebuilt from the same folder and
        // apkName that setDestinationInExternalPublicDir used.
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = downloadManager.getUriForDownloadedFile (downloadId);
        } else {
            File apkFile = new File (Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_DOWNLOADS), apkName);
            uri = Uri.fromFile (apkFile);
        }
        // Null when the download manager gives no uri for the id.
        if (uri == null) {
            Toast.makeText (context, "安装包不存在", Toast.LENGTH_SHORT).show ();
            return;
        }
        Intent intent = new Intent (Intent.ACTION_VIEW);
        intent.setDataAndType (uri, APK_TYPE);
        // NEW_TASK is required because context is the application context, not an activity. The
        // read grant lets the installer open the content uri.
        intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity (intent);
    }
}
