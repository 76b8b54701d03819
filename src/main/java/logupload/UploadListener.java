/*
 * Callbacks for one upload run, posted to the main thread.
 */
package logupload;

public interface UploadListener {
    void onStart();

    void onProgress(long current, long total);

    void onFailure(int errorCode, String errorMessage);

    void onSuccess(String responseUrl);
}
