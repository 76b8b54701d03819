/*
 * Connects and fetches for the download chain while recording failures in the chain's cache. fetch
 * keeps retrying the connect step until it succeeds, fails for good, or the cache is interrupted.
 * length makes a single attempt.
 */
package app.download.chain;

import com.liulishuo.okdownload.core.exception.InterruptException;
import com.liulishuo.okdownload.core.exception.RetryException;

import java.io.IOException;

import com.liulishuo.okdownload.core.connection.DownloadConnection;
import com.liulishuo.okdownload.core.download.DownloadChain;
import com.liulishuo.okdownload.core.download.DownloadCache;

public class RetryInterceptor implements
    FetchInterceptor, LengthProvider {
    @Override public DownloadConnection.Connected fetch(
        DownloadChain chain) throws IOException {
        final DownloadCache control = chain.getCache();
        while (true) {
            try {
                // The interrupt flag is checked before every connect attempt, including each
                // retry.
                if (control.isInterrupt()) {
                    throw InterruptException.SIGNAL;
                }

                return chain.processConnect();
            } catch (IOException e) {

                // This loop has no attempt limit. It retries as long as processConnect throws
                // RetryException and the cache is not interrupted, resetting the connect state
                // first.
                if (e instanceof RetryException) {
                    chain.resetConnectForRetry();
                    continue;
                }
                // Any other failure is recorded on the cache and marked against this block's index
                // on the output stream before it is rethrown.
                chain.getCache().catchException(e);
                chain.getOutputStream().catchBlockConnectException(chain.getBlockIndex());
                throw e;
            }
        }
    }

    @Override public long length(DownloadChain chain) throws IOException {
        try {
            // Unlike fetch there is no retry here; the exception is recorded on the cache and
            // rethrown.
            return chain.processFetch();
        } catch (IOException e) {

            chain.getCache().catchException(e);
            throw e;
        }
    }
}
