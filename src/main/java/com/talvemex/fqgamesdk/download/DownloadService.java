/*
 * Downloads a file through the system DownloadManager and opens the package installer once it has
 * finished. onStartCommand hands the intent to a DownloadStarter thread, which sets downloadUrl
 * and calls startDownload to enqueue the request and keep its id. The receiver registered in
 * onCreate is built with this service. checkDownloadComplete queries the stored id and, on
 * success, launches the installer and stops the service. It relies on startDownload having run
 * first, because downloadManager is only assigned there.
 */
package com.talvemex.fqgamesdk.download;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.talvemex.fqgamesdk.utils.AppUtils;

import java.io.File;

/**
 * 下载服务
 */
public class DownloadService extends Service {
    String downloadUrl;
    private DownloadManager downloadManager;

    /**
     * Id returned by enqueue; checkDownloadComplete filters its query by it, so only this
     * download's status is read.
     */
    private long downloadId;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the service's whole life and paired with the single unregister in
        // onDestroy.
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(completeReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new DownloadStarter(this, intent)).start();
        // Not restarted after the process dies: a restart brings no intent, so no url to download
        return START_NOT_STICKY;
    }

    final void startDownload() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedOverRoaming(false);
        //设置文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap
                .getFileExtensionFromUrl(downloadUrl));
        request.setMimeType(mimeString);
        //在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);

        //sdcard的目录下的download文件夹
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUrl.substring(downloadUrl.lastIndexOf("/")));
        //将下载请求加入下载队列
        downloadManager = (DownloadManager) AppUtils.getContext().getSystemService(DOWNLOAD_SERVICE);
        //加入下载队列后会给该任务返回一个long型的id，
        //通过该id可以取消任务，重启任务等等
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * 打开安装界面
     *
     * @param file 下载后的file
     */
    private void openInstaller(File file) {
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(AppUtils.getContext(), AppUtils.getContext().getPackageName() + ".fileprovider", file);
                //给目标应用一个临时的授权
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                data = Uri.fromFile(file);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            AppUtils.getContext().startActivity(intent);
        }
    }

    final void checkDownloadComplete() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        Cursor cursor = downloadManager.query(query);
        // The cursor is empty when the id is unknown; nothing is opened then, but the cursor is
        // still closed below.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                //已完成下载的操作
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                        + File.separator + downloadUrl.substring(downloadUrl.lastIndexOf("/"));
                openInstaller(new File(path));
                stopSelf();
            }
        }
        cursor.close();
    }

    /**
     * Created when the service is constructed, so it exists before onCreate registers it.
     */
    private BroadcastReceiver completeReceiver = new DownloadCompleteReceiver(this);
}
