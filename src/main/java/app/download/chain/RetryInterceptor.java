package app.download.chain;

import com.liulishuo.okdownload.core.exception.InterruptException;
import com.liulishuo.okdownload.core.exception.RetryException;

import java.io.IOException;

import connection.ConnectionModel;
import dispatch.InterceptorChain;
import dispatch.TaskControl;

public class RetryInterceptor implements
    FetchInterceptor, LengthProvider {
    @Override public ConnectionModel.ConnectionInfo fetch(
        InterceptorChain chain) throws IOException {
        final TaskControl control = chain.getTaskControl();
        while (true) {
            try {
                // This check runs on every pass, so an interrupt stops the retry loop before the
                // next attempt.
                if (control.isInterrupted()) {
                    throw InterruptException.SIGNAL;
                }

                return chain.proceedFetch();
            } catch (IOException e) {

                // A RetryException resets the chain and loops with no attempt limit. Any other
                // IOException is recorded, its block is marked failed, and it is rethrown.
                if (e instanceof RetryException) {
                    chain.resetForRetry();
                    continue;
                }
                chain.getTaskControl().catchException(e);
                chain.getOutput().markBlockFailed(chain.getBlockIndex());
                throw e;
            }
        }
    }

    @Override public long length(InterceptorChain chain) throws IOException {
        try {
            return chain.proceedLength();
        } catch (IOException e) {

            // Length failures are recorded but never retried, and no block is marked failed.
            chain.getTaskControl().catchException(e);
            throw e;
        }
    }
}
