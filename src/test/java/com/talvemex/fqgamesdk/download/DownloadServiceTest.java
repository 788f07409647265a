/*
 * Checks DownloadService end to end under Robolectric. Started with a URL, the service queues a
 * DownloadManager request into the public Downloads folder. When the completion broadcast arrives
 * for a successful download, it starts the package installer with a FileProvider URI and stops
 * itself.
 */
package com.talvemex.fqgamesdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.talvemex.fqgamesdk.SdkTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

public class DownloadServiceTest extends SdkTestBase {

    @Test
    public void downloadGoesToThePublicDownloadFolderAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Robolectric keeps the public folders outside its external storage root; a device does not
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
        // The service is created and given one start command carrying key_download_url, with
        // startId 1.
        DownloadService service = Robolectric.buildService(DownloadService.class,
                new Intent().putExtra("key_download_url", "https://cdn.example/game.apk")).create().startCommand(0, 1).get();
        DownloadManager downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(downloadManager);
        // The request is queued asynchronously, so the test polls until the shadow has recorded
        // one.
        waitFor(() -> downloads.getRequestCount() == 1);
        Cursor queued = downloadManager.query(new DownloadManager.Query());
        queued.moveToFirst();
        // The cursor's COLUMN_ID is the id under which the shadow keeps the request.
        DownloadManager.Request request = downloads.getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        queued.close();
        assertEquals("https://cdn.example/game.apk", shadowOf(request).getUri().toString());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "game.apk").getPath(),
                new File(shadowOf(request).getDestination().getPath()).getPath());

        // the download manager has written the file and says so
        dir.mkdirs();
        new File(dir, "game.apk").createNewFile();
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();

        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer gets a content URI under the fileprovider authority, with the Downloads
        // file mapped below the download path.
        assertEquals("content://com.talvemex.fqgamesdk.fileprovider/download/game.apk", installer.getDataString());
        // After starting the installer, the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
