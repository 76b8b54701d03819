/*
 * Downloads nothing: in debuggable builds it throws, otherwise it hands the URL to onSuccess at
 * once without calling onStart.
 */
package share;

import app.device.AppContext;

public class DefaultImageDownloader implements ImageDownloader
{

    @Override
    public void download(String url, String savePath, DownloadCallback callback)
    {
        if (AppContext.isDebuggable())
        {
            throw new RuntimeException("impossible");
        }

        if (callback != null)
        {
            callback.onSuccess(url);
        }
    }
}
