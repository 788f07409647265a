/*
 * Broadcast receiver bound to one DownloadService. When the system reports a finished download it
 * asks that service to check completion, and it ignores any other action.
 */
package com.talvemex.fqgamesdk.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载完成广播接收者
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadService service;

    DownloadCompleteReceiver(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            service.checkDownloadComplete();
        }
    }
}
