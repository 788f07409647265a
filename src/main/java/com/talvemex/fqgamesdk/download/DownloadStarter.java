/*
 * Runs on the background thread started by DownloadService.onStartCommand. It reads the download
 * url from the intent extra whose key is a string resource, stores it on the service, and then
 * enqueues the download, so downloadUrl is set before startDownload uses it.
 */
package com.talvemex.fqgamesdk.download;

import android.content.Intent;

import com.talvemex.fqgamesdk.utils.AppUtils;

/**
 * 下载启动器
 */
class DownloadStarter implements Runnable {
    final DownloadService service;
    final Intent intent;

    DownloadStarter(DownloadService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        service.downloadUrl = intent.getStringExtra(AppUtils.getString(
                AppUtils.getResourceId("key_download_url", "string")));
        service.startDownload();
    }
}
