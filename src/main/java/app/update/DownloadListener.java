/*
 * DownloadTask reports start, percentage text like "42%", and the finished file path.
 */
package app.update;

public interface DownloadListener {

    void onStart();

    void onProgress(String progress);

    void onComplete(String path);
}
