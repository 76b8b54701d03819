/*
 * Asynchronous image download; the callback receives start, the saved path on success, or the URL
 * that failed.
 */
package share;

public interface ImageDownloader
{
    void download(String imageUrl, String savePath, DownloadCallback callback);

    interface DownloadCallback
    {
        void onStart();

        void onSuccess(String savePath);

        void onFailure(String imageUrl);
    }
}
