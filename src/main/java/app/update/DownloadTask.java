/*
 * Downloads a file through the system DownloadManager from an AsyncTask and reports progress to a
 * DownloadListener. onPreExecute fires onStart; doInBackground enqueues the request and then polls
 * the download's row in a loop on the background thread, which stays in that loop until the
 * download reaches 100%, fails, disappears or cancel clears running. onProgress and onComplete are
 * therefore called off the UI thread.
 */
package app.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.pelrerel.wlhy.driver.ECarApplication;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    public String url = "";
    public String fileName = "";

    /**
     * Checked on each pass of the poll loop; cancel, a failed download or a missing download sets
     * it false to end the loop.
     */
    public boolean running = true;
    /**
     * Set to -1 once the download completes, so a later cancel does not remove the finished file.
     */
    public long downloadId;
    public DownloadManager downloadManager;
    public DownloadListener listener;

    public String filePath = "";

    public DownloadTask(
            @NonNull String url,
            @NonNull String fileName,
            DownloadListener listener
    ) {
        this.url = url;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public String doInBackground(String... strings) {
        startDownload();
        return "";
    }

    public final void startDownload() {
        // An empty url returns without enqueueing, so the listener gets onStart but never
        // onProgress or onComplete.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("");
        request.setDescription("");
        request.setDestinationInExternalFilesDir(ECarApplication.getAppContext(), Environment.DIRECTORY_DCIM, fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }
        request.setMimeType("application/vnd.android.package-archive");
        downloadManager = (DownloadManager) ECarApplication.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // The id returned by enqueue is used both to query progress and to remove the download on
        // cancel.
        downloadId = downloadManager.enqueue(request);
        pollProgress(downloadManager, downloadId);
    }

    public final void pollProgress(DownloadManager downloadManager, long downloadId) {
        while (running) {
            if (downloadId < 0) {
                break;
            }
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToNext()) {
                int localFilenameIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                int localUriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                int total_size = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                long currentBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long totalSize = cursor.getLong(total_size);
                // Integer percentage, rounded down: 512000 of 2048000 bytes gives 25, reported as
                // "25%".
                int progress = (int) (currentBytes * 100 / totalSize);

                if (listener != null) {
                    listener.onProgress(progress + "%");
                }
                // Only an exact 100 ends the poll as a success, and integer division reaches 100
                // only once currentBytes equals totalSize.
                if (progress == 100) {
                    this.downloadId = -1;
                    if (listener != null) {
                        // Below Android N the path is read from the local-filename column; from N
                        // on it is the path part of the local URI.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            filePath = cursor.getString(localFilenameIndex);
                        } else {
                            Uri downloadFileUri = Uri.parse(cursor.getString(localUriIndex));
                            filePath = downloadFileUri.getPath();
                        }
                        Log.i("test", filePath + "");
                        listener.onComplete(filePath);
                    }
                    // Closed here because the break skips the close at the end of the loop body.
                    cursor.close();
                    break;
                }
                // A failed download never reaches 100, so polling ends here.
                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    running = false;
                }
            } else {
                // The download was removed, so it will never finish.
                running = false;
            }
            // Each pass opens a new cursor, so it must be closed every time or one cursor would
            // leak per poll.
            cursor.close();
        }
    }


    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Removes the enqueued download only while polling is running and an id is held; running is
     * cleared either way, so the loop exits on its next check.
     */
    public void cancel() {
        if (running) {
            if (downloadId >= 0 && null != downloadManager) {
                downloadManager.remove(downloadId);
            }
        }
        running = false;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onStart();
        }
    }
}
