package app.download.chain;

import java.io.IOException;

import connection.ConnectionModel;
import dispatch.InterceptorChain;

/**
 * A fetch step run against its chain; an IOException goes to the caller.
 */
public interface FetchInterceptor {
    ConnectionModel.ConnectionInfo fetch(InterceptorChain chain) throws IOException;
}
