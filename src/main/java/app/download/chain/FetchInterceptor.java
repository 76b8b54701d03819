/*
 * Declares the connect step of the download chain: it takes the chain and returns its connected
 * connection.
 */
package app.download.chain;

import java.io.IOException;

import com.liulishuo.okdownload.core.connection.DownloadConnection;
import com.liulishuo.okdownload.core.download.DownloadChain;

public interface FetchInterceptor {
    DownloadConnection.Connected fetch(DownloadChain chain) throws IOException;
}
