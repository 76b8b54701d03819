/*
 * Declares the step that gets a length from the download chain.
 */
package app.download.chain;

import java.io.IOException;

import com.liulishuo.okdownload.core.download.DownloadChain;

public interface LengthProvider {
    long length(DownloadChain chain) throws IOException;
}
