/*
 * Fetches one theme package per start command into the file ExternalTheme.file picks for the
 * package name, using RequestManager's download call. Each percent reported becomes an
 * ACTION_PROGRESS local broadcast. When the request ends, one finish step records the result with
 * DownloadRecorder, sends ACTION_STATUS and stops the service for that start. Several downloads
 * can run at once, each with its own startId.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.request.RequestManager;

import java.io.File;

import download.DownloadRecorder;
import externaltheme.ExternalTheme;
import network.RequestCallbackKey;

/**
 * Downloads a theme package from the server to where the theme configuration finds it
 * (ExternalTheme.file), telling the app by local broadcasts, each with the package's "url": the
 * percent ("progress"), then the "status": 1 done, 3 failed (with "show_tip").
 */
public final class PackThemeDownloadService extends Service {
    /**
     * Receivers must register through LocalBroadcastManager to hear these, and the broadcasts
     * never leave the process.
     */
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";

    public static void startDownload(Context context, String name, String url, String packageName) {
        Intent intent = new Intent(context, PackThemeDownloadService.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        intent.putExtra("package_name", packageName);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String packageName = intent.getStringExtra("package_name");
        File target = ExternalTheme.file(this, packageName);
        RequestManager.getInstance().download(url, target, percent -> send(new Intent(ACTION_PROGRESS).putExtra("url", url).putExtra("progress", percent)))
                .enqueue(new RequestManager.Callback<File>() {
                    @Override
                    public void onSuccess(RequestCallbackKey<File> key, File result) {
                        finish(1);
                    }

                    @Override
                    public void onError() {
                        finish(3);
                    }

                    // The recorder is updated before listeners hear the status. stopSelf(startId)
                    // ends the service only if no later start has arrived, so a second download
                    // that is still running keeps it alive. Example: status 3 records false and
                    // sends show_tip true.
                    private void finish(int status) {
                        DownloadRecorder.getInstance().finish(packageName, status == 1);
                        send(new Intent(ACTION_STATUS).putExtra("url", url).putExtra("status", status).putExtra("show_tip", status == 3));
                        stopSelf(startId);
                    }
                });
        // Not sticky: if the process dies mid-download, the service is not restarted and no status
        // broadcast follows.
        return START_NOT_STICKY;
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
