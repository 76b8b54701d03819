/*
 * Listener that ignores every upload callback; the manager passes it for server-requested uploads,
 * where no caller waits for the result.
 */
package logupload;

public class NoOpUploadListener implements UploadListener {

    public final LogUploadManager2 manager;

    public NoOpUploadListener(LogUploadManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onSuccess(String responseUrl) {
    }
}
